/*
 * Drives a search from the home tab's search bar, through the search page, to the result list. It
 * then checks what the result GoodsAdapter holds against the stub backend's task store. search()
 * returns the result RecyclerView, so each test can read its adapter and scroll it.
 */
package com.welbetec.fragment.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.entity.GoodsEntity;

import org.junit.Test;

public class SearchResultFragmentTest extends AppTest {

    private RecyclerView search(String keyword) {
        launch();
        click(tab(0).getView().findViewById(R.id.rl_search));
        View page = waitForPage(SearchFragment.class).getView();
        type(page, R.id.et_search, keyword);
        click(page.findViewById(R.id.tv_search));
        return waitForPage(SearchResultFragment.class).getView().findViewById(R.id.home_recycler_classify);
    }

    @Test
    public void showsTheGoodsNamedByTheKeyword() {
        // The keyword is padded with spaces, yet every result must contain the bare word, so the
        // search must match the trimmed keyword.
        GoodsAdapter goods = (GoodsAdapter) search(" 面膜 ").getAdapter();
        long named = server.store().tasks.stream().filter(t -> t.trial_products_name.contains("面膜")).count();
        // named > 0 keeps the wait from passing on an empty list when the store holds no matching
        // task.
        waitFor("results", () -> named > 0 && goods.getData().size() == named);
        for (GoodsEntity g : goods.getData()) assertTrue(g.getTrial_products_name().contains("面膜"));
    }

    @Test
    public void emptyKeywordListsAllGoodsPaged() {
        RecyclerView list = search("  ");
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        // A blank keyword lists every task, and 20 rows is a full first page.
        waitFor("first page", () -> goods.getData().size() == 20);
        // The stub fails the next page-2 request. The final wait needs every stored task, so the
        // list must ask for page 2 again after that failure.
        server.store().failNext = "get_task_list?page=2";
        list.scrollToPosition(goods.getItemCount() - 1);
        waitFor("second page, asked for again after it failed", () -> goods.getData().size() == server.store().tasks.size());
    }
}
