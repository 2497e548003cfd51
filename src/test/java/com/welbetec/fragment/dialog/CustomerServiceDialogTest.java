/*
 * Tests the customer service dialog opened from a grid cell on Home (position 4) or Mine (position
 * 6). Once the contacts have loaded, copying the WeChat id fills the clipboard. The QQ button
 * opens a QQ chat only if the QQ package is installed. When the contacts failed to load, neither
 * button acts. openFrom does the tapping and waits for both contact lines before a test continues.
 */
package com.welbetec.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;

import org.junit.Test;

import java.util.Arrays;

public class CustomerServiceDialogTest extends AppTest {

    @Test
    public void homeGridShowsContactsCopiesWechatAndOpensQq() {
        launch();
        View dialog = openFrom(tab(0), R.id.recycler_home_item, 4);
        click(dialog.findViewById(R.id.tv_copy_wechat));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("shiyong_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with QQ's package name through the shadow PackageManager makes the
        // app treat QQ as present, so the chat link is opened instead of the install toast.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(dialog.findViewById(R.id.tv_contact_qq_1));
        Intent chat = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The uin in the chat URI is the same number the dialog shows as the QQ contact.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
    }

    @Test
    public void mineGridRefusesToOpenQqWhenItIsNotInstalled() {
        launchLoggedIn();
        View dialog = openFrom(tab(3), R.id.recycler_function, 6);
        click(dialog.findViewById(R.id.tv_contact_qq_1));
        assertEquals("请安装QQ客户端", lastToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void contactButtonsWaitForContactsThatFailedToLoad() {
        launch();
        Fragment home = tab(0);
        // Only the customer service request is made to fail, so the dialog opens but has no
        // contacts to act on.
        server.store().failNext = "get_customer_service";
        click(home.getView().<RecyclerView>findViewById(R.id.recycler_home_item).getChildAt(4));
        View dialog = ((CustomerServiceDialog) fm(home).findFragmentByTag("")).getDialog().getWindow().getDecorView();
        waitForRefusal();
        click(dialog.findViewById(R.id.tv_copy_wechat));
        click(dialog.findViewById(R.id.tv_contact_qq_1));
        assertNull(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
    }

    /** Taps the grid cell and waits for the dialog's contacts. */
    private View openFrom(Fragment tab, int grid, int position) {
        RecyclerView cells = tab.getView().findViewById(grid);
        // The view holder at the position may not exist until the grid has been filled, so the
        // test waits for it before tapping.
        waitFor("grid", () -> cells.findViewHolderForAdapterPosition(position) != null);
        click(cells.findViewHolderForAdapterPosition(position).itemView);
        View dialog = ((CustomerServiceDialog) fm(tab).findFragmentByTag("")).getDialog().getWindow().getDecorView();
        waitFor("contacts", () -> texts(dialog).containsAll(Arrays.asList("客服QQ：800012345", "客服微信：shiyong_kefu")));
        return dialog;
    }
}
