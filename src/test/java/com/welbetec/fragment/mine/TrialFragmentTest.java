/*
 * Checks the trial list screen reached from Mine's see-all link: its 11-tab pager and opening an
 * audit row. It also covers paged loading with one injected failure, reloading when a tab is
 * revisited, surviving activity recreation and the login redirect when logged out. Each test
 * reaches a tab's RecyclerView through pager() and list(i), which wait for the page and for that
 * tab to be current. Rows are read straight from the MyTrialAdapter data. addApplication writes
 * extra records into the backend store, holding its lock, before the app asks for them.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.MyTrialAdapter;
import com.welbetec.entity.TrialEntity;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.fragment.task.AuditDetailsFragment;
import com.welbetec.stub.BackendStore;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class TrialFragmentTest extends AppTest {

    @Test
    public void seeAllListsEveryTrialAndAnAuditRowOpensItsAuditDetails() {
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_see));
        assertEquals(11, pager().getAdapter().getCount());
        RecyclerView all = list(0);
        waitFor("all", () -> rows(all).size() == 10);
        int audit = 0;
        while (rows(all).get(audit).getApply_status() != 1) audit++;
        clickRow(all, audit);
        AuditDetailsFragment page = waitForPage(AuditDetailsFragment.class);
        waitFor("task_item", () -> texts(page.getView()).contains("下单帐号：tb_demo"));
        assertTrue(texts(page.getView()).containsAll(List.of("状态：审核中", "活动ID：22")));
    }

    @Test
    public void comingBackToAPagedTabReplacesItsFirstPage() {
        synchronized (server.store()) {
            // Fifteen extra applications plus the ten the demo user already lists make 25, one
            // more than a full page. So page 1 holds 20 rows and page 2 brings the last 5.
            for (int i = 0; i < 15; i++) addApplication(i + 1, 100 + i);
        }
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_see));
        RecyclerView all = list(0);
        waitFor("page 1", () -> rows(all).size() == 20);
        // the page asks for page 1 twice on opening (initData and becoming visible): let both land
        int[] calm = {0};
        // The one-element array lets the lambda keep a counter. The condition turns true only on
        // the eleventh poll that sees 20 rows, so a late second page-1 answer has time to arrive.
        waitFor("both first pages", () -> rows(all).size() == 20 && ++calm[0] > 10);
        // The next request matching this text fails, so the first page-2 load fails and the list
        // must ask again to reach 25.
        server.store().failNext = "my_apply?page=2";
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        waitFor("page 2, asked for again after it failed", () -> rows(all).size() == 25);
        // Leaving tab 0 before adding the newest application means the new row can only appear
        // through the reload on return.
        pager().setCurrentItem(1);
        idle();
        BackendStore.Application newest;
        synchronized (server.store()) {
            // hoursAgo 0 makes this the newest application, so it must head the list once tab 0
            // reloads.
            newest = addApplication(2, 0);
        }
        pager().setCurrentItem(0);
        waitFor("reload", () -> rows(all).get(0).getApply_id() == newest.apply_id);
        idle();
        List<Integer> ids = rows(all).stream().map(TrialEntity::getApply_id).collect(Collectors.toList());
        // Distinct ids equal to the list size show that the reload replaced page 1 rather than
        // adding its rows to those already shown.
        assertEquals(ids.size(), ids.stream().distinct().count());
    }

    @Test
    public void listsComeBackAfterTheActivityIsRecreated() {
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_see));
        waitFor("all", () -> rows(list(0)).size() == 10);
        controller.recreate();
        // recreate builds a new activity, so the field is refreshed before the helpers use it
        // again.
        activity = controller.get();
        waitFor("all again", () -> rows(list(0)).size() == 10);
    }

    @Test
    public void myTrialsAskForLoginWhenLoggedOut() {
        launch();
        click(tab(3).getView().findViewById(R.id.tv_see));
        waitForPage(LoginFragment.class);
        activity.onBackPressed();
        // Cell 0 of Mine's trial grid must also lead to login when logged out.
        clickRow(tab(3).getView().findViewById(R.id.recycler_trial), 0);
        waitForPage(LoginFragment.class);
    }

    /** A status-1 application of the demo user, hoursAgo old. */
    private BackendStore.Application addApplication(int taskId, int hoursAgo) {
        BackendStore.Application a = new BackendStore.Application();
        // Ids follow the store size, so each call gets a new number above 5000.
        a.apply_id = 5000 + server.store().applications.size();
        a.user_id = server.store().user(DEMO_MOBILE).id;
        a.task_id = taskId;
        a.apply_status = 1;
        // created is in seconds: the current milliseconds divided by 1000, minus hoursAgo × 3600.
        // For example, hoursAgo 114 is 410400 seconds back, and the long literal keeps the product
        // in long arithmetic.
        a.created = System.currentTimeMillis() / 1000 - hoursAgo * 3600L;
        server.store().applications.add(a);
        return a;
    }

    private ViewPager pager() {
        return waitForPage(TrialFragment.class).getView().findViewById(R.id.vp);
    }

    /** The list of tab i, once it is the current tab. */
    private RecyclerView list(int i) {
        waitFor("tab " + i, () -> pager().getCurrentItem() == i);
        return ((TrialChildFragment) pager().getAdapter().instantiateItem(pager(), i)).getView().findViewById(R.id.recycler);
    }

    private static List<TrialEntity> rows(RecyclerView list) {
        return ((MyTrialAdapter) list.getAdapter()).getData();
    }

}
