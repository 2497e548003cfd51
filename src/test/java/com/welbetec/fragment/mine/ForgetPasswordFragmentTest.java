/*
 * Tests the forgotten-password page, reached from the login page. fill() opens it by tapping
 * Mine's name field and then the forgot link. It requests an SMS code from the stub, types the
 * code the store recorded, and submits with the chosen confirmation. One test confirms with the
 * same password and then logs in with it; the other confirms with a different one and checks that
 * nothing changed.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.app.IApplication;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.fragment.main.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ForgetPasswordFragmentTest extends AppTest {

    /** Opens 忘记密码 from the login page and fills it with the SMS code and the new password twice. */
    private View fill(String ensure) {
        launch();
        click(tab(3).getView().findViewById(R.id.tv_name));
        click(waitForPage(LoginFragment.class).getView().findViewById(R.id.tv_forget));
        View page = waitForPage(ForgetPasswordFragment.class).getView();
        type(page, R.id.et_user, DEMO_MOBILE);
        // The code is requested first so that lastCode has a code to return for this mobile.
        requestCode(page, DEMO_MOBILE);
        type(page, R.id.et_code, server.store().lastCode(DEMO_MOBILE));
        type(page, R.id.et_password, "newpw1");
        type(page, R.id.et_ensure_password, ensure);
        click(page.findViewById(R.id.tv_ensure));
        return page;
    }

    @Test
    public void resetsThePasswordAndLogsInWithIt() {
        fill("newpw1");
        waitFor("back on login", () -> top() instanceof LoginFragment);
        // The new password must not appear as a value in the app's shared preferences.
        assertFalse(activity.getSharedPreferences("welbetec", 0).getAll().containsValue("newpw1"));
        View page = top().getView();
        type(page, R.id.et_user, DEMO_MOBILE);
        type(page, R.id.et_password, "newpw1");
        click(page.findViewById(R.id.tv_ensure));
        // Logging in with the new password proves the stub stored it.
        waitFor("login", () -> IApplication.isLogin && top() instanceof MainFragment);
    }

    @Test
    public void mismatchedPasswordsAreRefusedOnThePage() {
        fill("newpw2");
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> texts(d.getWindow().getDecorView()).contains("两次密码不一致")));
        // The stored password is still the original, so the mismatch was refused before any reset
        // request.
        assertEquals(DEMO_PASSWORD, server.store().user(DEMO_MOBILE).password);
        assertTrue(top() instanceof ForgetPasswordFragment);
    }
}
