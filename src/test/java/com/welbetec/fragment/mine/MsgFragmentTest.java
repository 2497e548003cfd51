/*
 * Tests the message list, opened from the image button in Mine's top bar. It covers paging through
 * the stub's messages, retrying a failed second page and opening a message in the in-app web page.
 * It also checks that a logged-out user is refused and gets no messages. button() searches the top
 * bar's view tree depth first and returns the first ImageButton it meets.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.MsgAdapter;
import com.welbetec.stub.BackendStore;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;

public class MsgFragmentTest extends AppTest {

    @Test
    public void pagesMessagesAndOpensOneInTheWebPage() {
        // Twenty extra messages for the demo user, added to those already stored, make the list
        // span two pages.
        for (int i = 0; i < 20; i++) {
            BackendStore.Msg m = new BackendStore.Msg();
            m.user_id = server.store().user(DEMO_MOBILE).id;
            m.title = "旧消息" + i;
            // Small add_time values keep these older than the stored messages, so a stored message
            // stays at position 1.
            m.add_time = 1000 + i;
            server.store().messages.add(m);
        }
        launchLoggedIn();
        MsgAdapter msgs = openMessages();
        waitFor("first page", () -> msgs.getData().size() == 20);
        assertEquals("白金会员权益", msgs.getData().get(1).getTitle());
        RecyclerView list = top().getView().findViewById(R.id.recycler);
        // The page-2 request fails once, and the wait for 25 rows can pass only if the list asks
        // for page 2 again.
        server.store().failNext = "get_user_message?page=2";
        list.scrollToPosition(msgs.getItemCount() - 1);
        // 25 is the 20 added messages plus the 5 the store already held for this user.
        waitFor("second page", () -> msgs.getData().size() == 25);

        list.scrollToPosition(1);
        waitFor("row", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the stored message checked above, and it opens the web page.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        View web = waitForPage(QDWebExplorerFragment.class).getView();
        assertEquals("消息", ((QMUITopBarLayout) web.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // The web view loads the message's page under the stub's base address.
        assertEquals(server.store().base + "page/msg-vip",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void messagesAreRefusedWhileLoggedOut() {
        launch();
        MsgAdapter msgs = openMessages();
        waitFor("refusal", () -> "请先登录".equals(lastToast()));
        // After the refusal the adapter holds no messages.
        assertTrue(msgs.getData().isEmpty());
    }

    private MsgAdapter openMessages() {
        click(button(tab(3).getView().findViewById(R.id.topbar)));
        return (MsgAdapter) ((RecyclerView) waitForPage(MsgFragment.class).getView().findViewById(R.id.recycler)).getAdapter();
    }

    private static View button(View view) {
        // The loop runs only while view is a ViewGroup, so a leaf goes straight to the ImageButton
        // check and a group returns its first matching descendant.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ImageButton ? view : null;
    }
}
