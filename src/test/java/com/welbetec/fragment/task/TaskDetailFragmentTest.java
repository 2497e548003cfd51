/*
 * Covers applying for a task from the home list. accountDialog logs in, finds the task on the home
 * list, opens its goods detail and taps apply to get the AccountDialog. apply ticks an account's
 * radio and confirms, and openTask then waits for TaskDetailFragment to show that task. The tests
 * check the new Application in the backend store, copying the pass text, the shop-name check and
 * the required screenshot. They also cover the CommitDialog to CommitSuccessDialog flow, the
 * missing-account path, radio visibility in recycled account rows, and that commit does nothing
 * before the task loads. Dialogs are looked up in the fragment manager under the empty tag.
 */
package com.welbetec.fragment.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.fragment.dialog.AccountDialog;
import com.welbetec.fragment.dialog.CommitDialog;
import com.welbetec.fragment.dialog.CommitSuccessDialog;
import com.welbetec.fragment.mine.AddAccountFragment;
import com.welbetec.fragment.mine.TrialFragment;
import com.welbetec.stub.BackendStore.Application;
import com.welbetec.stub.BackendStore.ShopAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TaskDetailFragmentTest extends AppTest {

    @Test
    public void choosingAnAccountCreatesTheApplicationAndShowsTheTask() {
        View v = openTask(28, "jd_demo").getView(); // 淘口令 task on 京东, no screenshots
        waitFor("task", () -> texts(v).contains("请打开京东，按以下步骤提交申请"));
        assertTrue(texts(v).containsAll(List.of("活动ID：28", "状态：申请中", "￥Bq7Zp1Mn4R￥ 复制打开京东")));
        Application a = last();
        // A fresh application has status 1 and records the account chosen in the dialog.
        assertEquals(List.of(28, 1, "jd_demo"), List.of(a.task_id, a.apply_status, a.account_number));
        click(v.findViewById(R.id.tv_copy_pass));
        assertEquals("复制成功", lastToast());
        // The copy button puts the full pass text on the system clipboard, read back here.
        assertEquals("￥Bq7Zp1Mn4R￥ 复制打开京东",
                activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void accountDialogRefusesApplyWithoutAChoice() {
        int before = server.store().applications.size();
        openTask(28, null);
        // With no radio ticked, apply stays on the dialog with a toast, and the store gains no
        // application.
        assertEquals("请选择下单帐号", lastToast());
        assertEquals(before, server.store().applications.size());
    }

    @Test
    public void applyWithCheckedShopNameAndUploadedScreenshot() throws Exception {
        TaskDetailFragment page = openTask(20, "tb_demo"); // keyword task, one 加入购物车 screenshot
        View v = page.getView();
        checkName("清颜护肤专营店");
        assertEquals("店铺名称正确", lastToast());
        RecyclerView shots = v.findViewById(R.id.recycler_img);
        assertTrue(texts(shots).contains("加入购物车截图"));
        clickRow(shots, 0);
        pickImage(page);
        click(v.findViewById(R.id.tv_commit));
        // Once the checks pass, the page adds CommitDialog under the empty tag, and its mView is
        // read directly.
        CommitDialog commit = (CommitDialog) fm(page).findFragmentByTag("");
        waitFor("account", () -> texts(commit.mView).contains("淘宝：tb_demo"));
        click(commit.mView.findViewById(R.id.tv_apply));
        // Applying in CommitDialog replaces it under the same tag with CommitSuccessDialog, whose
        // dismiss button leads to TrialFragment.
        waitFor("success", () -> fm(page).findFragmentByTag("") instanceof CommitSuccessDialog);
        click(((CommitSuccessDialog) fm(page).findFragmentByTag("")).mView.findViewById(R.id.tv_dismiss));
        waitForPage(TrialFragment.class);
        Application a = last();
        assertEquals(List.of(20, 1), List.of(a.task_id, a.apply_status));
        // The first key among the store's objects is taken as the screenshot, and the
        // application's cart field must be the bucket URL ending in it.
        String key = server.store().objects.keys().nextElement();
        assertEquals("http://img-bucket.example/" + key, a.shopping_cart);
    }

    @Test
    public void applyIsRefusedBeforeTheShopCheckWithoutScreenshotOrAccount() throws Exception {
        TaskDetailFragment page = openTask(20, "tb_demo");
        View v = page.getView();
        click(v.findViewById(R.id.tv_commit));
        // The refusal comes before CommitDialog is added, so nothing holds the empty tag.
        assertNull(fm(page).findFragmentByTag(""));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先核对店铺名称"));
        // A partial shop name is refused; only the full name passes the check.
        checkName("清颜护肤");
        assertEquals("店铺名称错误，请填写正确的店铺名称", lastToast());
        checkName("清颜护肤专营店");
        click(v.findViewById(R.id.tv_commit));
        // Even after the name check passes, a missing screenshot stops the commit with a toast and
        // no dialog.
        assertEquals("请上传加入购物车截图", lastToast());
        assertNull(fm(page).findFragmentByTag(""));
        // with the account deleted on the server the dialog offers to add one
        clickRow(v.findViewById(R.id.recycler_img), 0);
        pickImage(page);
        synchronized (server.store()) {
            // Removing the account on the server after the screenshot is picked means the
            // CommitDialog's account lookup comes back empty.
            server.store().shopAccounts.removeIf(s -> s.account_number.equals("tb_demo"));
        }
        click(v.findViewById(R.id.tv_commit));
        CommitDialog commit = (CommitDialog) fm(page).findFragmentByTag("");
        waitFor("no account", () -> texts(commit.mView).contains("+添加账号"));
        // In that state the account row offers to add an account and opens AddAccountFragment.
        click(commit.mView.findViewById(R.id.tv_account));
        waitForPage(AddAccountFragment.class);
    }

    @Test
    public void recycledAccountRowsKeepTheirRadioAndTheChoice() {
        synchronized (server.store()) {
            // Thirty extra accounts of type 2 make the list long enough for rows to be recycled.
            // Even i get status 1 and odd i get status 2, so usable and unusable rows alternate.
            for (int i = 0; i < 30; i++) {
                ShopAccount a = new ShopAccount();
                a.id = 7000 + i;
                a.user_id = server.store().user(DEMO_MOBILE).id;
                a.type = 2;
                a.status = i % 2 == 0 ? 1 : 2;
                a.account_number = "jd_more" + i;
                server.store().shopAccounts.add(a);
            }
        }
        AccountDialog dialog = accountDialog(28);
        RecyclerView accounts = dialog.mView.findViewById(R.id.recycler_account_list);
        // find returns the account's text view; its parent is the row that holds the radio.
        click(((View) find(accounts, "jd_demo").getParent()).findViewById(R.id.item_account_radio));
        // Scrolling to the end and back to the top rebinds recycled rows both ways. Each visible
        // row must show the radio only for status-2 accounts and the status label otherwise.
        for (int pos : new int[]{accounts.getAdapter().getItemCount() - 1, 0}) {
            accounts.scrollToPosition(pos);
            idle();
            for (int c = 0; c < accounts.getChildCount(); c++) {
                View row = accounts.getChildAt(c);
                // A row's first text is its account number, used to look up that account's status
                // in the store.
                String name = texts(row).get(0);
                boolean usable = server.store().shopAccounts.stream().anyMatch(a -> a.account_number.equals(name) && a.status == 2);
                assertEquals(name, usable ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_account_radio).getVisibility());
                assertEquals(name, usable ? View.GONE : View.VISIBLE, row.findViewById(R.id.item_account_status).getVisibility());
            }
        }
        click(dialog.mView.findViewById(R.id.tv_apply));
        waitForPage(TaskDetailFragment.class);
        // The choice survives recycling: the application is made with jd_demo, ticked before
        // scrolling.
        assertEquals("jd_demo", last().account_number);
    }

    @Test
    public void commitDoesNothingWhileTheTaskHasNotLoaded() {
        // The task request fails once, so the page never receives its task.
        server.store().failNext = "get_task_info";
        apply(28, "jd_demo");
        TaskDetailFragment page = waitForPage(TaskDetailFragment.class);
        waitForRefusal();
        click(page.getView().findViewById(R.id.tv_commit));
        assertNull(fm(page).findFragmentByTag(""));
    }

    /** Applies as {@link #apply} does and, with an account, waits for the task page. */
    private TaskDetailFragment openTask(int taskId, String account) {
        apply(taskId, account);
        // Without an account, apply is refused on the dialog, so no task page opens and null is
        // returned.
        if (account == null) {
            return null;
        }
        TaskDetailFragment page = waitForPage(TaskDetailFragment.class);
        waitFor("task", () -> texts(page.getView()).contains("活动ID：" + taskId));
        return page;
    }

    /** Home list -> goods detail -> AccountDialog, choosing the account (null: none) and applying. */
    private void apply(int taskId, String account) {
        AccountDialog dialog = accountDialog(taskId);
        if (account != null) {
            click(((View) find(dialog.mView.findViewById(R.id.recycler_account_list), account).getParent()).findViewById(R.id.item_account_radio));
        }
        click(dialog.mView.findViewById(R.id.tv_apply));
    }

    /** Logs in, opens the task from the home list and taps apply on its goods detail. */
    private AccountDialog accountDialog(int taskId) {
        launchLoggedIn();
        RecyclerView list = tab(0).getView().findViewById(R.id.recycler_home);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        waitFor("goods", () -> goods.getData().size() > 0);
        int pos = 0;
        while (goods.getData().get(pos).getTask_id() != taskId) pos++;
        clickRow(list, pos);
        click(waitForPage(GoodsDetailFragment.class).getView().findViewById(R.id.tv_apply));
        // The dialog is looked up through the fragment manager of the page now on top, under the
        // empty tag.
        AccountDialog dialog = (AccountDialog) fm(top()).findFragmentByTag("");
        RecyclerView accounts = dialog.mView.findViewById(R.id.recycler_account_list);
        // Waits until the adapter is set and holds rows; idle then lets them lay out before any is
        // clicked.
        waitFor("accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        idle();
        return dialog;
    }

    private void checkName(String name) {
        click(top().getView().findViewById(R.id.tv_check_name));
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(name);
        tapInDialog("确定");
    }

    private Application last() {
        List<Application> all = server.store().applications;
        // The newest application is the one last appended to the store's list.
        return all.get(all.size() - 1);
    }

}
