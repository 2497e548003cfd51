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
        assertEquals(List.of(28, 1, "jd_demo"), List.of(a.task_id, a.apply_status, a.account_number));
        click(v.findViewById(R.id.tv_copy_pass));
        assertEquals("复制成功", lastToast());
        assertEquals("￥Bq7Zp1Mn4R￥ 复制打开京东",
                activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void accountDialogRefusesApplyWithoutAChoice() {
        int before = server.store().applications.size();
        openTask(28, null);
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
        CommitDialog commit = (CommitDialog) fm(page).findFragmentByTag("");
        waitFor("account", () -> texts(commit.mView).contains("淘宝：tb_demo"));
        click(commit.mView.findViewById(R.id.tv_apply));
        waitFor("success", () -> fm(page).findFragmentByTag("") instanceof CommitSuccessDialog);
        click(((CommitSuccessDialog) fm(page).findFragmentByTag("")).mView.findViewById(R.id.tv_dismiss));
        waitForPage(TrialFragment.class);
        Application a = last();
        assertEquals(List.of(20, 1), List.of(a.task_id, a.apply_status));
        String key = server.store().objects.keys().nextElement();
        assertEquals("http://img-bucket.example/" + key, a.shopping_cart);
    }

    @Test
    public void applyIsRefusedBeforeTheShopCheckWithoutScreenshotOrAccount() throws Exception {
        TaskDetailFragment page = openTask(20, "tb_demo");
        View v = page.getView();
        click(v.findViewById(R.id.tv_commit));
        assertNull(fm(page).findFragmentByTag(""));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先核对店铺名称"));
        checkName("清颜护肤");
        assertEquals("店铺名称错误，请填写正确的店铺名称", lastToast());
        checkName("清颜护肤专营店");
        click(v.findViewById(R.id.tv_commit));
        assertEquals("请上传加入购物车截图", lastToast());
        assertNull(fm(page).findFragmentByTag(""));
        // with the account deleted on the server the dialog offers to add one
        clickRow(v.findViewById(R.id.recycler_img), 0);
        pickImage(page);
        synchronized (server.store()) {
            server.store().shopAccounts.removeIf(s -> s.account_number.equals("tb_demo"));
        }
        click(v.findViewById(R.id.tv_commit));
        CommitDialog commit = (CommitDialog) fm(page).findFragmentByTag("");
        waitFor("no account", () -> texts(commit.mView).contains("+添加账号"));
        click(commit.mView.findViewById(R.id.tv_account));
        waitForPage(AddAccountFragment.class);
    }

    /** Home list -> goods detail -> AccountDialog, choosing the account (null: none) and applying. */
    private TaskDetailFragment openTask(int taskId, String account) {
        launchLoggedIn();
        RecyclerView list = tab(0).getView().findViewById(R.id.recycler_home);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        waitFor("goods", () -> goods.getData().size() > 0);
        int pos = 0;
        while (goods.getData().get(pos).getTask_id() != taskId) pos++;
        clickRow(list, pos);
        click(waitForPage(GoodsDetailFragment.class).getView().findViewById(R.id.tv_apply));
        AccountDialog dialog = (AccountDialog) fm(top()).findFragmentByTag("");
        RecyclerView accounts = dialog.mView.findViewById(R.id.recycler_account_list);
        waitFor("accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        idle();
        if (account != null) {
            click(((View) find(accounts, account).getParent()).findViewById(R.id.item_account_radio));
        }
        click(dialog.mView.findViewById(R.id.tv_apply));
        if (account == null) {
            return null;
        }
        TaskDetailFragment page = waitForPage(TaskDetailFragment.class);
        waitFor("task", () -> texts(page.getView()).contains("活动ID：" + taskId));
        return page;
    }

    private void checkName(String name) {
        click(top().getView().findViewById(R.id.tv_check_name));
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(name);
        tapInDialog("确定");
    }

    private Application last() {
        List<Application> all = server.store().applications;
        return all.get(all.size() - 1);
    }

}
