/*
 * Tests the wallet, reached from position 3 of Mine's function grid. It covers the totals, the
 * pending and full withdrawal records with paging and detail pages, the money log filtered by a
 * month picker, and the redirect to login when logged out. Seeded records go straight into the
 * stub's store before the app loads them. Helpers read a BaseQuickAdapter's data, scroll a row
 * into view before clicking it, collect the picker's NumberPicker wheels and turn a wheel by
 * calling its change listener.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.stub.BackendStore;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MyWalletFragmentTest extends AppTest {

    @Test
    public void walletTotalsOpenPagedRecordsAndTheirDetails() {
        BackendStore.User me = server.store().user(DEMO_MOBILE);
        // Twenty 10.00 withdrawals with times counting down from 1000000 are enough to fill a
        // whole first page of the full record list.
        for (int i = 0; i < 20; i++) {
            BackendStore.Withdraw w = new BackendStore.Withdraw();
            w.id = 9000 + i;
            w.user_id = me.id;
            w.status = 2;
            w.payment = 1;
            w.money = "10.00";
            w.time = 1000000 - i;
            server.store().withdrawals.add(w);
        }
        View wallet = openWallet();
        waitFor("totals", () -> texts(wallet).containsAll(Arrays.asList("128.5", "￥50.0", "￥8.0")));

        click(wallet.findViewById(R.id.rl_pending_amount));
        RecyclerView pending = waitForPage(WithdrawRecordFragment.class).getView().findViewById(R.id.recycler);
        // The pending amount row lists only the one withdrawal still under review.
        waitFor("pending record", () -> data(pending).size() == 1);
        clickItem(pending, 0);
        assertTrue(texts(waitForPage(WithdrawDetailFragment.class).getView()).containsAll(Arrays.asList("50.00元", "张三", "13800000000", "审核中")));
        // Two backs leave the detail page and then the pending list, returning to the wallet.
        back();
        back();

        click(waitForPage(MyWalletFragment.class).getView().findViewById(R.id.rl_withdraw_record));
        RecyclerView all = waitForPage(WithdrawRecordFragment.class).getView().findViewById(R.id.recycler);
        waitFor("first page", () -> data(all).size() == 20);
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        // 23 is the 20 added withdrawals plus the 3 the store already held.
        waitFor("second page", () -> data(all).size() == 23);
        // Row 2 is one of the stored records, not one of the 10.00 records added above. Its detail
        // shows a bank payee.
        clickItem(all, 2);
        List<String> bank = texts(waitForPage(WithdrawDetailFragment.class).getView());
        assertTrue(bank.containsAll(Arrays.asList("30.00元", "6222020200001234567", "工商银行杭州分行", "审核未通过")));
        // This bank record's detail must not show the phone number that the pending record's
        // detail showed.
        assertFalse(bank.contains("13800000000"));
    }

    @Test
    public void monthPickerReloadsTheMoneyLogOfTheChosenMonth() {
        Calendar last = Calendar.getInstance();
        // One month before now. Adding -1 to MONTH also rolls the year back when run in January.
        last.add(Calendar.MONTH, -1);
        BackendStore.MoneyLog old = new BackendStore.MoneyLog();
        old.user_id = server.store().user(DEMO_MOBILE).id;
        old.label = "上月奖励";
        old.money = "+1.00";
        // The store keeps times in seconds, while Calendar gives milliseconds.
        old.time = last.getTimeInMillis() / 1000;
        server.store().moneyLog.add(old);
        String thisMonth = MONTH.format(Calendar.getInstance().getTime());

        click(openWallet().findViewById(R.id.rl_money_detail));
        View page = waitForPage(MoneyDetailFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TextView date = page.findViewById(R.id.tv_date);
        // The expected row count comes from the store, filtered by the same yyyy-MM key.
        waitFor("this month", () -> data(list).size() == logCount(thisMonth));

        click(date);
        // Confirming the picker without turning a wheel keeps the current month and reloads the
        // same entries.
        click(activity.findViewById(R.id.tv_finish));
        assertEquals("时间：" + thisMonth, date.getText().toString());
        waitFor("this month again", () -> data(list).size() == logCount(thisMonth));

        click(date);
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in tree order, and the test uses index 0 as the year and index
        // 1 as the month.
        collectWheels(activity.findViewById(R.id.timepicker), wheels);
        turn(wheels.get(0), last.get(Calendar.YEAR));
        // Calendar months are zero-based, so the wheel value is one more.
        turn(wheels.get(1), last.get(Calendar.MONTH) + 1);
        click(activity.findViewById(R.id.tv_finish));
        assertEquals("时间：" + MONTH.format(last.getTime()), date.getText().toString());
        waitFor("last month", () -> data(list).size() == logCount(MONTH.format(last.getTime())) && texts(list).contains("上月奖励"));
    }

    @Test
    public void walletRowOpensLoginWhileLoggedOut() {
        launch();
        // Row 3 opens the wallet for a logged-in user; while logged out it must lead to the login
        // page.
        clickItem(tab(3).getView().findViewById(R.id.recycler_function), 3);
        waitForPage(LoginFragment.class);
    }

    /**
     * The year-month key used both for the date label the page shows and for grouping money log
     * entries.
     */
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("yyyy-MM");

    private static long logCount(String month) {
        // Log times are in seconds. Multiplying by 1000 gives a Long, which DateFormat.format
        // treats as milliseconds since the epoch; for example, time 1000 becomes 1000000 ms.
        return server.store().moneyLog.stream().filter(m -> MONTH.format(m.time * 1000).equals(month)).count();
    }

    private View openWallet() {
        launchLoggedIn();
        clickItem(tab(3).getView().findViewById(R.id.recycler_function), 3);
        return waitForPage(MyWalletFragment.class).getView();
    }

    private void back() {
        click(top().getView().findViewById(R.id.qmui_topbar_item_left_back));
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The view holder exists only once the scroll has laid the row out, so the click waits for
        // it.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // Recurses into every group, so wheels nested at any depth are found in layout order.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with the old and new values. idle() then lets the page react.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        idle();
    }
}
