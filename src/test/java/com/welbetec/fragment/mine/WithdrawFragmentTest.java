/*
 * Tests the withdraw page opened from Mine. openWithdraw waits for the balance to load. fill taps
 * a row, types into its dialog through the local recursive find and confirms. One test withdraws
 * 20 to a bank card and checks the new server record and the balance on Mine. The other checks
 * that a bad card number, a missing amount and a missing real-name record are each refused without
 * adding a record.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.stub.BackendStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WithdrawFragmentTest extends AppTest {

    @Test
    public void withdrawsToABankCardAndTheBalanceFollows() {
        // With alipay cleared, the test expects the record to carry the bank-card payment type, 2.
        server.store().user(DEMO_MOBILE).alipay = "";
        View page = openWithdraw();
        fill(page, R.id.rl_bank_no, "6228480402564890018");
        fill(page, R.id.rl_bank, "工商银行");
        fill(page, R.id.rl_money, "20");
        click(page.findViewById(R.id.tv_withdrawal));

        waitFor("back on Mine", () -> top() instanceof MainFragment);
        List<BackendStore.Withdraw> all = server.store().withdrawals;
        BackendStore.Withdraw w = all.get(all.size() - 1);
        assertEquals(2, w.payment);
        // The amount comes back with two decimals. The name 张三 is never typed, so it comes from
        // the server side.
        assertEquals("20.00 6228480402564890018 工商银行 张三 1",
                w.money + " " + w.bank_card_number + " " + w.bank_site + " " + w.true_name + " " + w.status);
        // 128.50 before, minus 20, gives 108.5 on Mine, shown without the trailing zero.
        waitFor("balance", () -> texts(tab(3).getView()).contains("￥108.5"));
    }

    @Test
    public void refusesABadCardNumberNoAmountAndNoRealName() {
        server.store().user(DEMO_MOBILE).real = null;
        View page = openWithdraw();
        fill(page, R.id.rl_bank_no, "6228480402564890019");
        // This number differs from the accepted one only in its last digit. The page rejects it
        // with a toast and leaves the field empty.
        assertEquals("请填入合法的银行卡号", lastToast());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_bank_no)).getText().toString());

        click(page.findViewById(R.id.tv_withdrawal));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入提现金额"));
        fill(page, R.id.rl_money, "20");
        click(page.findViewById(R.id.tv_withdrawal));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先进行实名认证"));
        // The count stays at the 3 records the store started with, so none of the refusals reached
        // the server.
        assertEquals(3, server.store().withdrawals.size());
    }

    private View openWithdraw() {
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_withdrawal));
        View page = waitForPage(WithdrawFragment.class).getView();
        waitFor("withdraw info", () -> texts(page).contains("128.50"));
        return page;
    }

    /** Taps the row, types into its dialog and confirms. */
    private void fill(View page, int row, String text) {
        click(page.findViewById(row));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText(text);
        click(find(dialog, TextView.class, "确定"));
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // With text null, the first view of the type matches. With text set, the cast assumes the
        // type is a TextView kind.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Children are searched depth-first in order, and the loop condition stops at once for a
        // view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
