/*
 * Moves trials through the detail page's two submission steps against the backend store. open taps
 * a status cell on Mine's trial grid and waits for the matching TrialFragment tab to hold exactly
 * one row. It then opens that row's detail. Each test fills fields, picks images through pickImage
 * and commits, then waits on the server's Application record for the next apply_status. It also
 * checks that the uploaded files exist in the store's objects. The first test follows the trial
 * into the order-review tab, copies the order number and checks the Mine counters.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.MyTrialAdapter;
import com.welbetec.stub.BackendStore.Application;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TrialDetailFragmentTest extends AppTest {

    @Test
    public void orderNumberAndPurchaseScreenshotMoveTheTrialToOrderReview() throws Exception {
        launchLoggedIn();
        TrialDetailFragment page = open(1); // 待填订单号: task 23
        View v = page.getView();
        assertTrue(texts(v).contains("状态：待填订单号"));
        click(v.findViewById(R.id.rl_order_no));
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("TM20240001");
        tapInDialog("确定");
        click(v.findViewById(R.id.iv_purchased));
        pickImage(page);
        click(v.findViewById(R.id.tv_commit));
        Application a = application(23);
        // The commit is asynchronous, so the test waits on the server record rather than the UI; 4
        // is the status after the order-number step.
        waitFor("step two", () -> a.apply_status == 4);
        assertEquals("TM20240001", a.write_indent);
        assertUploaded(a.write_indent_image);
        // the order-review tab now lists it, with the order number to copy
        pager().setCurrentItem(3);
        RecyclerView list = list(3);
        // Two rows are expected: the trial just moved plus one already in that tab. The loop finds
        // task 23 whatever order they load in, and it would run past the end if the trial were
        // missing.
        waitFor("order review", () -> rows(list).size() == 2);
        int row = 0;
        while (rows(list).get(row).getTask_id() != 23) row++;
        clickRow(list, row);
        View detail = waitForPage(TrialDetailFragment.class).getView();
        waitFor("detail", () -> texts(detail).contains("TM20240001"));
        assertTrue(texts(detail).containsAll(List.of("状态：订单号审核中", "tb_demo")));
        click(detail.findViewById(R.id.p_copy_order_no));
        assertEquals("TM20240001", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // The first back press leaves the detail page and the second leaves the trial list,
        // returning to Mine.
        activity.onBackPressed();
        activity.onBackPressed();
        View mine = tab(3).getView();
        // Texts 2 to 5 of the trial grid are count and label pairs. The to-fill tab drops from its
        // single row to 0, and order review shows 2.
        waitFor("counters", () -> texts(mine.findViewById(R.id.recycler_trial)).subList(2, 6).equals(List.of("0", "待填订单号", "2", "审核订单号中")));
    }

    @Test
    public void reportNeedsBothScreenshotsThenMovesToRefundReview() throws Exception {
        launchLoggedIn();
        TrialDetailFragment page = open(3); // 待填报告: task 25
        View v = page.getView();
        click(v.findViewById(R.id.iv_evaluate));
        pickImage(page);
        click(v.findViewById(R.id.tv_commit));
        // Only the review screenshot was picked, so commit is refused with a dialog asking for the
        // logistics screenshot. The server status stays 7.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传物流签收截图"));
        Application a = application(25);
        assertEquals(7, a.apply_status);
        click(v.findViewById(R.id.iv_logistics));
        pickImage(page);
        click(v.findViewById(R.id.tv_commit));
        waitFor("step three", () -> a.apply_status == 8);
        // Both screenshot URLs are stored in one pipe-separated field. The regex escapes the pipe
        // because a bare | matches the empty string and would split between every character.
        String[] report = a.write_report_material.split("\\|");
        assertEquals(2, report.length);
        for (String url : report) assertUploaded(url);
    }

    /** Taps grid cell i on the Mine tab and the first row of the tab it opens. */
    private TrialDetailFragment open(int cell) {
        // Grid cell i opens pager tab i + 1, since tab 0 is the list of all trials.
        clickRow(tab(3).getView().findViewById(R.id.recycler_trial), cell);
        RecyclerView list = list(cell + 1);
        waitFor("rows", () -> rows(list).size() == 1);
        clickRow(list, 0);
        TrialDetailFragment page = waitForPage(TrialDetailFragment.class);
        // Waiting for the row's task id on the page makes sure the detail request has landed
        // before the test touches the page.
        waitFor("detail", () -> texts(page.getView()).contains("活动ID：" + rows(list).get(0).getTask_id()));
        return page;
    }

    private Application application(int taskId) {
        // get() throws if the store has no application for taskId, so a wrong id fails the test at
        // once.
        return server.store().applications.stream().filter(a -> a.task_id == taskId).findFirst().get();
    }

    private ViewPager pager() {
        return waitForPage(TrialFragment.class).getView().findViewById(R.id.vp);
    }

    private RecyclerView list(int i) {
        waitFor("tab " + i, () -> pager().getCurrentItem() == i);
        // The cast expects the pager's adapter to hand back the TrialChildFragment for position i,
        // whose view holds the list.
        return ((TrialChildFragment) pager().getAdapter().instantiateItem(pager(), i)).getView().findViewById(R.id.recycler);
    }

    private static List<com.welbetec.entity.TrialEntity> rows(RecyclerView list) {
        return ((MyTrialAdapter) list.getAdapter()).getData();
    }

    private void assertUploaded(String url) {
        // 23 is the length of the upload URL prefix, so the rest of the URL is the object key
        // looked up in the store; the URL itself is the failure message.
        assertTrue(url, url.startsWith("http://uploads.example/") && server.store().objects.containsKey(url.substring(23)));
    }

}
