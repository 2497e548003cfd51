package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.MyTrialAdapter;
import com.welbetec.stub.BackendStore.Application;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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
        pick(page);
        click(v.findViewById(R.id.tv_commit));
        Application a = application(23);
        waitFor("step two", () -> a.apply_status == 4);
        assertEquals("TM20240001", a.write_indent);
        assertUploaded(a.write_indent_image);
        // the order-review tab now lists it, with the order number to copy
        pager().setCurrentItem(3);
        RecyclerView list = list(3);
        waitFor("order review", () -> rows(list).size() == 2);
        int row = 0;
        while (rows(list).get(row).getTask_id() != 23) row++;
        clickRow(list, row);
        View detail = waitForPage(TrialDetailFragment.class).getView();
        waitFor("detail", () -> texts(detail).contains("TM20240001"));
        assertTrue(texts(detail).containsAll(List.of("状态：订单号审核中", "tb_demo")));
        click(detail.findViewById(R.id.p_copy_order_no));
        assertEquals("TM20240001", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        activity.onBackPressed();
        activity.onBackPressed();
        View mine = tab(3).getView();
        waitFor("counters", () -> texts(mine.findViewById(R.id.recycler_trial)).subList(2, 6).equals(List.of("0", "待填订单号", "2", "审核订单号中")));
    }

    @Test
    public void reportNeedsBothScreenshotsThenMovesToRefundReview() throws Exception {
        launchLoggedIn();
        TrialDetailFragment page = open(3); // 待填报告: task 25
        View v = page.getView();
        click(v.findViewById(R.id.iv_evaluate));
        pick(page);
        click(v.findViewById(R.id.tv_commit));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传物流签收截图"));
        Application a = application(25);
        assertEquals(7, a.apply_status);
        click(v.findViewById(R.id.iv_logistics));
        pick(page);
        click(v.findViewById(R.id.tv_commit));
        waitFor("step three", () -> a.apply_status == 8);
        String[] report = a.write_report_material.split("\\|");
        assertEquals(2, report.length);
        for (String url : report) assertUploaded(url);
    }

    /** Taps grid cell i on the Mine tab and the first row of the tab it opens. */
    private TrialDetailFragment open(int cell) {
        clickRow(tab(3).getView().findViewById(R.id.recycler_trial), cell);
        RecyclerView list = list(cell + 1);
        waitFor("rows", () -> rows(list).size() == 1);
        clickRow(list, 0);
        TrialDetailFragment page = waitForPage(TrialDetailFragment.class);
        waitFor("detail", () -> texts(page.getView()).contains("活动ID：" + rows(list).get(0).getTask_id()));
        return page;
    }

    private Application application(int taskId) {
        return server.store().applications.stream().filter(a -> a.task_id == taskId).findFirst().get();
    }

    private ViewPager pager() {
        return waitForPage(TrialFragment.class).getView().findViewById(R.id.vp);
    }

    private RecyclerView list(int i) {
        waitFor("tab " + i, () -> pager().getCurrentItem() == i);
        return ((TrialChildFragment) pager().getAdapter().instantiateItem(pager(), i)).getView().findViewById(R.id.recycler);
    }

    private static List<com.welbetec.entity.TrialEntity> rows(RecyclerView list) {
        return ((MyTrialAdapter) list.getAdapter()).getData();
    }

    private void assertUploaded(String url) {
        assertTrue(url, url.startsWith("http://uploads.example/") && server.store().objects.containsKey(url.substring(23)));
    }

    /** The sheet's album choice, then PictureSelector's result: a small real file; waits for its upload. */
    private void pick(androidx.fragment.app.Fragment page) throws Exception {
        tapInDialog("从手机相册选择");
        File f = new File(activity.getCacheDir(), "shot.png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setAndroidQToPath(f.getPath());
        page.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(m))));
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("upload", () -> !progress.isShowing());
    }

    private void clickRow(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle();
        click(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    private void tapInDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), what);
            if (v != null) return v;
        }
        return null;
    }
}
