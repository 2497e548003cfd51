/*
 * Tests login and registration against the backend's store. It covers registering with the SMS
 * code and an invitation code, and refusal of a wrong code or password with the server's message.
 * It also covers a login that survives a simulated process restart. registerForm reaches the
 * register form from the VIP tab and fills it, using either the right code or one that cannot
 * match.
 */
package com.welbetec.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class LoginFragmentTest extends AppTest {

    private static final String MOBILE = "13900001111";

    /** Opens the login page from the VIP tab, switches it to register and fills the form with the SMS code. */
    private View registerForm(boolean rightCode) {
        launch();
        // While logged out, the VIP tab's upgrade button leads to the login page.
        click(tab(2).getView().findViewById(R.id.iv_button_upgrade));
        View page = waitForPage(LoginFragment.class).getView();
        click(page.findViewById(R.id.tv_switch));
        type(page, R.id.et_user, MOBILE);
        requestCode(page, MOBILE);
        String code = server.store().lastCode(MOBILE);
        // A wrong code is the real one plus one, wrapped to six digits: 123456 becomes 123457 and
        // 999999 becomes 000000, so it never equals the right code.
        type(page, R.id.et_code, rightCode ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        type(page, R.id.et_password, "abc123");
        type(page, R.id.et_ensure_password, "abc123");
        type(page, R.id.et_invite_code, "DEMO88");
        return page;
    }

    @Test
    public void registersWithCodeAndInvitationAndIsLoggedIn() {
        View page = registerForm(true);
        click(page.findViewById(R.id.tv_ensure));
        waitFor("login", () -> IApplication.isLogin && top() instanceof MainFragment);
        // The new user's inviter must be the demo user, whose invitation code DEMO88 was typed in
        // the form.
        assertEquals(server.store().user(DEMO_MOBILE).id, server.store().user(MOBILE).inviter_id);
        // The Mine tab must show the new user's name, which here ends in the mobile's last four
        // digits, 1111.
        assertTrue(texts(tab(3).getView()).contains("用户1111"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        View page = registerForm(false);
        click(page.findViewById(R.id.tv_ensure));
        waitFor("refusal", () -> "验证码错误或已过期".equals(lastToast()));
        // A refused registration must leave no user for the mobile in the store.
        assertNull(server.store().user(MOBILE));
        assertFalse(IApplication.isLogin);
    }

    @Test
    public void logsInShowsTheUserAndSurvivesARestart() {
        launchLoggedIn();
        // A sticky LoginEvent must be kept on the default EventBus after login.
        assertTrue(EventBus.getDefault().getStickyEvent(LoginEvent.class) != null);
        assertEquals(DEMO_MOBILE, AppConfig.getInstance().getsUserInfoEntity().getMobile());
        assertMineShowsDemoUser();
        assertEquals("演示用户", ((android.widget.TextView) tab(2).getView().findViewById(R.id.tv_name)).getText().toString());

        // the process dies: the statics are gone, the saved token and user are restored on start
        closeApp();
        IApplication.isLogin = false;
        AppConfig.getInstance().setUserToken(null);
        AppConfig.getInstance().setsUserInfoEntity(null);
        ((IApplication) RuntimeEnvironment.getApplication()).onCreate();
        launch();
        assertTrue(IApplication.isLogin);
        assertMineShowsDemoUser();
    }

    private void assertMineShowsDemoUser() {
        View mine = tab(3).getView();
        waitFor("mine", () -> texts(mine).contains("演示用户"));
        assertTrue(texts(mine).containsAll(Arrays.asList("普通用户", "邀请码 DEMO88", "￥128.5")));
        // the demo user has one application in each of the ten states
        assertEquals(10, Collections.frequency(texts(mine.findViewById(R.id.recycler_trial)), "1"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStaysLoggedOut() {
        launch();
        // 654321 is not the demo user's password, so the login must be refused.
        login(DEMO_MOBILE, "654321");
        waitFor("refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertFalse(IApplication.isLogin);
        assertTrue(top() instanceof LoginFragment);
    }
}
