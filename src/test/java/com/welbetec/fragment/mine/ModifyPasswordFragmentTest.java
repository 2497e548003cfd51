/*
 * Tests changing the password from settings with an SMS code. openForm logs in, opens the form
 * through Mine's grid and settings, requests a code and types the new password twice. It leaves
 * the code field for each test to fill or leave empty. tipShown searches every dialog shown so
 * far, so a tip is found even after the page has moved on.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ModifyPasswordFragmentTest extends AppTest {

    /** Opens Mine -> 设置 -> 修改密码 and requests a code for the demo user's mobile. */
    private View openForm() {
        launchLoggedIn();
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        click(waitForPage(SettingFragment.class).getView().findViewById(R.id.rl_modify_pwd));
        View page = waitForPage(ModifyPasswordFragment.class).getView();
        type(page, R.id.et_user, DEMO_MOBILE);
        // The code must be requested here so that lastCode has one to return later.
        requestCode(page, DEMO_MOBILE);
        type(page, R.id.et_password, "newpw1");
        type(page, R.id.et_ensure_password, "newpw1");
        return page;
    }

    private static boolean tipShown(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void changesThePasswordWithTheSmsCode() {
        View page = openForm();
        // lastCode gives the code the stub issued to this mobile.
        type(page, R.id.et_code, server.store().lastCode(DEMO_MOBILE));
        click(page.findViewById(R.id.tv_ensure));
        waitFor("changed", () -> "newpw1".equals(server.store().user(DEMO_MOBILE).password));
        waitFor("back on settings", () -> top() instanceof SettingFragment);
        assertTrue(tipShown("修改成功"));
        // The new password must not appear as a value in the app's shared preferences.
        assertFalse(activity.getSharedPreferences("welbetec", 0).getAll().containsValue("newpw1"));
    }

    @Test
    public void emptyCodeIsRefusedOnThePage() {
        View page = openForm();
        // With the code field empty, the page refuses before any request, so the stored password
        // stays the original.
        click(page.findViewById(R.id.tv_ensure));
        assertTrue(tipShown("验证码为空"));
        assertEquals(DEMO_PASSWORD, server.store().user(DEMO_MOBILE).password);
    }
}
