/*
 * Tests the Home tab against the backend's store. It covers the banners and the goods list with
 * paging, retry and pull-to-refresh. It also covers the row badges, a banner tap opening its
 * redirect page in the web explorer, the function grid opening a classify page limited to one task
 * type, and the customer service cell. Each test compares what the views show with the store's
 * data.
 */
package com.welbetec.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.fragment.dialog.CustomerServiceDialog;
import com.welbetec.fragment.mine.QDWebExplorerFragment;
import com.welbetec.stub.BackendStore;
import com.youth.banner.Banner;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void showsBannersAndPagesGoodsFromTheServer() throws Exception {
        launch();
        MainFragment main = waitForPage(MainFragment.class);
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().getFragments().get(0);
        Banner banner = home.getView().findViewById(R.id.home_banner);
        RecyclerView list = home.getView().findViewById(R.id.recycler_home);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        // The banner count and the first page must both be ready; a page holds 20 goods.
        waitFor("first page", () -> goods.getData().size() == 20 && banner.getRealCount() == server.store().banners.size());
        GoodsEntity first = goods.getData().get(0);
        assertEquals(server.store().tasks.stream().filter(t -> t.task_id == first.getTask_id()).findFirst().get().trial_products_name,
                first.getTrial_products_name());

        // Rows exist only once they are scrolled into view, so each of the first 20 positions is
        // scrolled to in turn and every laid-out row is checked.
        for (int i = 0; i < 20; i++) {
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                int pos = list.getChildAdapterPosition(row);
                // getChildAdapterPosition gives -1 for a row with no adapter position, and only
                // positions within the goods have data to check against, so the rest are skipped.
                if (pos >= 0 && pos < goods.getData().size()) {
                    // The type badge must be visible exactly when pass_type is 0 and gone
                    // otherwise.
                    assertEquals("badge of row " + pos, goods.getData().get(pos).getPass_type() == 0 ? View.VISIBLE : View.GONE,
                            row.findViewById(R.id.iv_task_type).getVisibility());
                }
            }
        }
        // The next request for page 2 is set to fail; the list reaching every task in the store
        // shows that page was asked for again.
        server.store().failNext = "get_task_list?page=2";
        list.scrollToPosition(goods.getItemCount() - 1);
        waitFor("second page, asked for again after it failed", () -> goods.getData().size() == server.store().tasks.size());

        list.scrollToPosition(0);
        pullToRefresh(home.getView().findViewById(R.id.swipe_refresh));
        waitFor("first page again", () -> goods.getData().size() == 20);
        // After the refresh the list is back to one page with the same first task.
        assertEquals(first.getTask_id(), goods.getData().get(0).getTask_id());
    }

    @Test
    public void bannerTapOpensItsRedirectPage() {
        launch();
        Banner banner = tab(0).getView().findViewById(R.id.home_banner);
        waitFor("banners", () -> banner.getRealCount() > 0);
        ViewPager2 pager = banner.getViewPager2();
        // The first child of ViewPager2 is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor("banner page", () -> pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()) != null);
        click(pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()));

        WebView web = waitForPage(QDWebExplorerFragment.class).getView().findViewById(R.id.web_view);
        // The web view must load the server's base URL followed by the first banner's redirect_to
        // path.
        assertEquals(server.baseUrl() + server.store().banners.get(0).getAsJsonObject().get("redirect_to").getAsString(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void functionItemOpensItsClassifyTabWithThatTypeOnly() {
        BackendStore.Task first = server.store().tasks.stream().filter(t -> t.task_type == 3).findFirst().get();
        // Twenty copies of the first type-3 task, with ids 9000 to 9019, push type 3 past one page
        // of 20, so a second page is needed.
        for (int i = 0; i < 20; i++) {
            // The Gson round trip makes a separate copy, so setting task_id leaves the original
            // task untouched.
            BackendStore.Task copy = new Gson().fromJson(new Gson().toJson(first), BackendStore.Task.class);
            copy.task_id = 9000 + i;
            server.store().tasks.add(copy);
        }
        launch();
        RecyclerView grid = tab(0).getView().findViewById(R.id.recycler_home_item);
        click(grid.getChildAt(1));

        HomeClassifyFragment classify = waitForPage(HomeClassifyFragment.class);
        ViewPager pager = classify.getView().findViewById(R.id.home_vp);
        assertEquals(1, pager.getCurrentItem());
        HomeClassifyChildFragment child = (HomeClassifyChildFragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = child.getView().findViewById(R.id.home_recycler_classify);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        long reward = server.store().tasks.stream().filter(t -> t.task_type == 3).count();
        waitFor("first page", () -> goods.getData().size() == 20);
        server.store().failNext = "get_task_list?page=2";
        list.scrollToPosition(goods.getItemCount() - 1);
        // The list must end up holding exactly the type-3 tasks, originals plus copies, which
        // needs the failed page 2 to be asked for again.
        waitFor("reward trials, the second page asked for again after it failed", () -> goods.getData().size() == reward);
        for (GoodsEntity g : goods.getData()) {
            assertEquals(3, server.store().task(g.getTask_id()).task_type);
        }
    }

    @Test
    public void customerServiceItemShowsContactsAndRefusesQqChatWithoutQq() {
        launch();
        HomeFragment home = (HomeFragment) tab(0);
        RecyclerView grid = home.getView().findViewById(R.id.recycler_home_item);
        click(grid.getChildAt(4));

        // The dialog is expected as the first fragment of the Home tab's fragment manager.
        DialogFragment dialog = (DialogFragment) fm(home).getFragments().get(0);
        assertTrue(dialog instanceof CustomerServiceDialog);
        View root = dialog.getDialog().findViewById(R.id.tv_qq_1).getRootView();
        String qq = server.store().customerService.get("qq").getAsString();
        waitFor("contacts", () -> texts(root).contains("客服QQ：" + qq));
        click(root.findViewById(R.id.tv_contact_qq_1));
        // No QQ package is installed in this test, so the tap gives the install toast.
        assertEquals("请安装QQ客户端", lastToast());
    }
}
