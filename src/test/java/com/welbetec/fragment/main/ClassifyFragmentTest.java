/*
 * Tests the Classify tab against the backend's store. Tab 0 lists every task with paging. A
 * category tab lists only its goods, sorted by the popularity or value buttons and narrowed by the
 * filter popup's trial type. openFirstCategory sets the shared fields cat, page and goods, which
 * count, ids, waitSorted and openFilter then read, so it must run first in each test that uses
 * them. Expected list sizes come from counting the store's tasks.
 */
package com.welbetec.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.entity.GoodsEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

public class ClassifyFragmentTest extends AppTest {

    /**
     * Id of the category opened by openFirstCategory; count filters the store by it.
     */
    private int cat;
    private View page;
    private GoodsAdapter goods;

    /** Opens the Classify tab and taps the first server category (tab 1, after 全部). */
    private void openFirstCategory() {
        launch();
        ClassifyFragment classify = (ClassifyFragment) tab(1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) classify.getView().findViewById(R.id.sl_tb)).getChildAt(0);
        // There is one tab per server category plus 全部 at index 0, so the categories have arrived
        // when the tab count is one more than the store's.
        waitFor("categories", () -> tabs.getChildCount() == server.store().categories.size() + 1);
        JsonObject first = server.store().categories.get(0).getAsJsonObject();
        cat = first.get("id").getAsInt();
        assertEquals("全部", texts(tabs.getChildAt(0)).get(0));
        assertEquals(first.get("cat_name").getAsString(), texts(tabs.getChildAt(1)).get(0));
        click(tabs.getChildAt(1));
        ViewPager pager = classify.getView().findViewById(R.id.vp);
        // Pager page 1 matches tab 1, the first server category.
        page = ((ClassifyChildFragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        goods = (GoodsAdapter) ((RecyclerView) page.findViewById(R.id.recycler_classify)).getAdapter();
        waitFor("the category's goods", () -> ids().size() == count(0));
        for (GoodsEntity g : goods.getData()) assertEquals(cat, server.store().task(g.getTask_id()).cat_id);
    }

    /**
     * Counts the store's tasks in the current category; type 0 means any task type, otherwise only
     * that task_type, so count(2) is the category's type-2 tasks.
     */
    private long count(int type) {
        return server.store().tasks.stream().filter(t -> t.cat_id == cat && (type == 0 || t.task_type == type)).count();
    }

    private List<Integer> ids() {
        // A new list is built on each call, so a result a test keeps, such as newest, is a
        // snapshot that later loads do not change.
        List<Integer> ids = new ArrayList<>();
        for (GoodsEntity g : goods.getData()) ids.add(g.getTask_id());
        return ids;
    }

    private void waitSorted(String what, ToDoubleFunction<GoodsEntity> key) {
        waitFor(what, () -> {
            for (int i = 1; i < goods.getData().size(); i++) {
                // Fails on any adjacent pair whose later key is larger, so the keys must be
                // non-increasing; ties pass.
                if (key.applyAsDouble(goods.getData().get(i - 1)) < key.applyAsDouble(goods.getData().get(i))) return false;
            }
            // Sorted order alone is not enough: the list must also hold the whole category, so a
            // half-loaded list does not pass. An empty list passes only when the category has no
            // tasks.
            return goods.getData().size() == count(0);
        });
    }

    private View openFilter() {
        click(page.findViewById(R.id.rb_filter));
        // rb_filter clears the sort buttons, and RadioGroup reports the cleared button as checked
        // first, so the old sort is asked for once more: let that reply land before the filter's
        int[] calm = {0};
        // The predicate turns true only on its sixteenth call, so this is a fixed number of waits
        // rather than a check of any state.
        waitFor("the repeated sort", () -> ++calm[0] > 15);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void categoryListsItsGoodsSortedAndFiltered() {
        openFirstCategory();
        click(page.findViewById(R.id.rb_popularity));
        waitSorted("most applied first", GoodsEntity::getApplied_num);
        assertTrue(goods.getData().get(0).getApplied_num() > 0);
        click(page.findViewById(R.id.rb_value));
        waitSorted("highest rebate first", g -> Double.parseDouble(g.getTrial_products_rebate()));

        View filter = openFilter();
        click(filter.findViewById(R.id.rb_discount));
        click(filter.findViewById(R.id.tv_ensure));
        // Type 2 is the type rb_discount selects, so the list must shrink to exactly the
        // category's type-2 tasks.
        waitFor("discount trials", () -> ids().size() == count(2));
        for (GoodsEntity g : goods.getData()) assertEquals(2, server.store().task(g.getTask_id()).task_type);

        filter = openFilter();
        assertTrue(((RadioButton) filter.findViewById(R.id.rb_discount)).isChecked());
        click(filter.findViewById(R.id.tv_reset));
        waitFor("whole category", () -> ids().size() == count(0));
    }

    @Test
    public void sortPickedAfterAFilterDropsItForRefreshes() throws Exception {
        openFirstCategory();
        View filter = openFilter();
        click(filter.findViewById(R.id.rb_discount));
        click(filter.findViewById(R.id.tv_ensure));
        waitFor("discount trials", () -> ids().size() == count(2));
        click(page.findViewById(R.id.rb_new));
        // Choosing a sort after the filter drops the filter, so the whole category is listed
        // again.
        waitFor("whole category", () -> ids().size() == count(0));
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        waitFor("refreshed", () -> !swipe.isRefreshing());
        assertEquals(count(0), ids().size());
    }

    @Test
    public void allTabAsksForAFailedPageAgain() {
        launch();
        ClassifyFragment classify = (ClassifyFragment) tab(1);
        ViewPager pager = classify.getView().findViewById(R.id.vp);
        waitFor("categories", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == server.store().categories.size() + 1);
        RecyclerView list = ((ClassifyChildFragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler_classify);
        goods = (GoodsAdapter) list.getAdapter();
        waitFor("first page", () -> goods.getData().size() == 20);
        // The next request for page 2 is set to fail; the list still reaching every task in the
        // store shows the page was asked for again.
        server.store().failNext = "get_task_list?page=2";
        list.scrollToPosition(goods.getItemCount() - 1);
        waitFor("second page, asked for again after it failed", () -> goods.getData().size() == server.store().tasks.size());
    }

    @Test
    public void filterConfirmedWithNoTypeDropsTheSortAndFiltersNothing() {
        openFirstCategory();
        List<Integer> newest = ids();
        click(page.findViewById(R.id.rb_popularity));
        // The order must change while the size stays the same, which shows the popularity sort has
        // been applied.
        waitFor("most applied first", () -> !ids().equals(newest) && ids().size() == newest.size());
        click(openFilter().findViewById(R.id.tv_ensure));
        waitFor("whole category, newest first", () -> ids().equals(newest));
        // A result of -1 from getCheckedRadioButtonId means no sort button is left checked.
        assertEquals(-1, ((RadioGroup) page.findViewById(R.id.rg_filter)).getCheckedRadioButtonId());
    }
}
