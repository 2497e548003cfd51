/*
 * Drives the settings page, reached as cell 2 of the Mine tab's function grid. A logged-in run
 * taps logout and checks that the server's tokens, the stored preference, the in-memory token and
 * the login flag are all cleared. It also checks that a sticky LogoutEvent is left behind and that
 * Mine shows 未登录. A logged-out run is sent to the login page instead.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.event.LogoutEvent;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class SettingFragmentTest extends AppTest {

    private void openSettings() {
        // Tab 3 is Mine, and position 2 of its function grid is the settings entry, so both tests
        // depend on that grid order.
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
    }

    @Test
    public void logsOutAndMineShowsLoggedOut() {
        launchLoggedIn();
        openSettings();
        click(waitForPage(SettingFragment.class).getView().findViewById(R.id.tv_logout));
        waitFor("logout", () -> !IApplication.isLogin && top() instanceof MainFragment);
        assertTrue(server.store().tokens.isEmpty());
        assertEquals("", SPHelper.get(IApplication.getContext(), AppConfig.USER_TOKEN, "x"));
        assertEquals(null, AppConfig.getInstance().getUserToken());
        // The event is read back with getStickyEvent after logout has finished, so it must have
        // been posted sticky for this to be non-null.
        assertNotNull(EventBus.getDefault().getStickyEvent(LogoutEvent.class));
        assertTrue(texts(tab(3).getView()).contains("未登录"));
    }

    @Test
    public void settingsWhileLoggedOutOpensTheLoginPage() {
        launch();
        openSettings();
        waitForPage(LoginFragment.class);
    }
}
