/*
 * Checks the launcher activity under Robolectric. The main page must show four tabs in a fixed
 * order and switch pages on a TabChangeEvent. The agreement dialog tagged protocol must appear on
 * a fresh start and not after a run that has passed it. That dialog must hold two linked titles
 * and close the app when refused. The last two tests build MainActivity themselves, so they see
 * the first start before or after the launch helper runs.
 */
package com.welbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.event.TabChangeEvent;
import com.welbetec.fragment.main.ClassifyFragment;
import com.welbetec.fragment.main.HomeFragment;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.fragment.main.MineFragment;
import com.welbetec.fragment.main.VipFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnFourTabsAndSwitchesToVipOnTabChangeEvent() {
        launch();
        MainFragment main = waitForPage(MainFragment.class);
        ViewPager pager = main.getView().findViewById(R.id.main_vp);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {HomeFragment.class, ClassifyFragment.class, VipFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // instantiateItem returns the fragment the adapter holds for a position, which is how
            // each page's class is read in order from 0 to 3.
            assertTrue(tabs[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
        }
        assertEquals(0, pager.getCurrentItem());

        // Index 2 is the VIP tab in the order checked above; both the pager page and the rb_vip
        // radio button must follow the event.
        EventBus.getDefault().post(new TabChangeEvent(2));
        idle();
        assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof VipFragment);
        assertTrue(main.getView().<android.widget.RadioButton>findViewById(R.id.rb_vip).isChecked());
    }

    @Test
    public void agreementIsAskedOnlyUntilAccepted() {
        launch();
        closeApp();
        // A second MainActivity is built after the first run has closed; the agreement dialog must
        // not be shown on it again.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("protocol"));
    }

    @Test
    public void agreementLinksCoverTheirTitlesAndRefusingClosesTheApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        DialogFragment protocol = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("protocol");
        Spanned text = (Spanned) protocol.getDialog().<TextView>findViewById(R.id.tv_protocol).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // getSpanEnd is exclusive, hence the minus one: each link must run exactly from 《
            // through 》, brackets included.
            assertEquals('《', text.charAt(text.getSpanStart(link)));
            assertEquals('》', text.charAt(text.getSpanEnd(link) - 1));
        }
        click(protocol.getDialog().findViewById(R.id.tv_refuse));
        assertTrue(activity.isFinishing());
    }
}
