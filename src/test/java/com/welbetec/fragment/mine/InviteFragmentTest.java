/*
 * Checks the invite page, opened from position 4 of Mine's function grid. It covers the user and
 * business invite links built from the stub's base URL, the reward amounts and rule text, and
 * copying a link to the clipboard. It also covers the reward record list and the refusal to start
 * a VIP upgrade while a purchase is under review. openInvite waits for the grid row to exist
 * before tapping it.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class InviteFragmentTest extends AppTest {

    @Test
    public void showsLinksAndRulesCopiesALinkAndListsTheRewards() {
        View page = openInvite();
        // Both links are the stub's base address plus a path carrying the demo user's invite code,
        // so they follow whatever base the stub runs on.
        String business = server.store().base + "page/invite?type=business&code=DEMO88";
        waitFor("links, rewards and rules", () -> texts(page).containsAll(Arrays.asList(
                server.store().base + "page/invite?type=user&code=DEMO88", business, "￥4", "￥20", "￥6", "￥50"))
                && texts(page.findViewById(R.id.tv_reward_rule)).size() == 1);

        click(page.findViewById(R.id.tv_copy_invite_business_url));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(business, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy tap also shows a toast, checked as the latest one.
        assertEquals("复制成功", lastToast());

        click(page.findViewById(R.id.tv_invite_reward));
        View record = waitForPage(InviteRewardRecordFragment.class).getView();
        waitFor("invite log", () -> texts(record).containsAll(Arrays.asList("￥8.00", "2", "139****5678", "+4.00", "137****4321")));
    }

    @Test
    public void upgradeIsRefusedWhileAPurchaseIsUnderReview() {
        // Set before launch, so the user info the app loads already marks a purchase under review.
        server.store().user(DEMO_MOBILE).is_buy = 1;
        View page = openInvite();
        // Waiting for a reward amount ensures the user info has arrived before the upgrade tap is
        // judged.
        waitFor("user info", () -> texts(page).contains("￥50"));
        click(page.findViewById(R.id.ib_upgrade_vip));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有订单在审核中"));
        assertTrue(top() instanceof InviteFragment);
    }

    private View openInvite() {
        launchLoggedIn();
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        // findViewHolderForAdapterPosition returns null until the grid has laid out that row, so
        // the click waits for it.
        waitFor("grid", () -> grid.findViewHolderForAdapterPosition(4) != null);
        click(grid.findViewHolderForAdapterPosition(4).itemView);
        return waitForPage(InviteFragment.class).getView();
    }
}
