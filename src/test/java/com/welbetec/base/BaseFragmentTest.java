/*
 * Exercises image handling on a trial detail page reached from the Mine tab. Tapping the goods
 * image opens a full-screen dialog whose long-press menu saves the picture to the media store.
 * Storage permission decides whether anything is written. Tapping a detail image opens a pager at
 * that image. trialDetail navigates to the page and saveGoodsImage drives the save flow, after
 * which each test checks toasts, content-resolver inserts or the viewer's counter.
 */
package com.welbetec.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.MyTrialAdapter;
import com.welbetec.app.EnvironmentConfig;
import com.welbetec.fragment.mine.TrialChildFragment;
import com.welbetec.fragment.mine.TrialDetailFragment;
import com.welbetec.fragment.mine.TrialFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

public class BaseFragmentTest extends AppTest {

    /** Mine -> see all trials -> the trial whose report was accepted (status 8). */
    private View trialDetail() {
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_see));
        ViewPager pager = waitForPage(TrialFragment.class).getView().findViewById(R.id.vp);
        RecyclerView list = ((TrialChildFragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler);
        MyTrialAdapter trials = (MyTrialAdapter) list.getAdapter();
        // A status-8 trial must be present before the search below, otherwise the while loop would
        // index past the end of the data.
        waitFor("my trials", () -> trials.getData().stream().anyMatch(t -> t.getApply_status() == 8));
        int pos = 0;
        while (trials.getData().get(pos).getApply_status() != 8) pos++;
        // findViewByPosition only returns views that are laid out, so the row is scrolled into
        // view and the UI allowed to settle before the tap.
        list.scrollToPosition(pos);
        idle();
        click(list.getLayoutManager().findViewByPosition(pos));
        return waitForPage(TrialDetailFragment.class).getView();
    }

    /** Taps the goods image, long-presses the full-screen copy and picks the save item. */
    private void saveGoodsImage() {
        click(trialDetail().findViewById(R.id.iv_goods_img));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ImageView image = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
        image.performLongClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the longClick string array is the one picked below, so position 0 is
        // the save item.
        assertEquals(activity.getResources().getStringArray(R.array.longClick)[0], menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        idle();
    }

    @Test
    public void smallImageOpensFullScreenAndLongPressSavesIt() {
        // Granting storage beforehand means no permission prompt interrupts the save.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(EnvironmentConfig.PERMS_STORAGE);
        ShadowContentResolver resolver = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Output to the media-store image with id 1 is captured in file, so the test expects the
        // app's insert to come back as id 1.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file);
        saveGoodsImage();
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Bytes 1 to 3 of any PNG file spell PNG after the leading signature byte, so this checks
        // that the written data is a PNG image and not only that the MIME value says so.
        assertEquals("PNG", new String(file.toByteArray(), 1, 3));
    }

    @Test
    public void refusedStoragePermissionSavesNothing() {
        saveGoodsImage();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Two denial results are fed back, one for each of the two permissions the test expects
        // the app to have asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("用户授权失败", lastToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void detailImagesOpenInThePagerAtTheTappedOne() {
        RecyclerView images = trialDetail().findViewById(R.id.recycler_print_img);
        waitFor("detail images", () -> images.getChildCount() > 1);
        click(images.getChildAt(1));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's counter is one-based: tapping child 1, the second image, must show 2/N,
        // where N is the number of detail images.
        assertEquals("2/" + images.getAdapter().getItemCount(), texts(viewer.getWindow().getDecorView()).get(0));
    }
}
