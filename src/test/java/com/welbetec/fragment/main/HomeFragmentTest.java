package com.welbetec.fragment.main;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.entity.GoodsEntity;
import com.youth.banner.Banner;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void showsBannersAndPagesGoodsFromTheServer() {
        launch();
        MainFragment main = waitForPage(MainFragment.class);
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().getFragments().get(0);
        Banner banner = home.getView().findViewById(R.id.home_banner);
        RecyclerView list = home.getView().findViewById(R.id.recycler_home);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        waitFor("first page", () -> goods.getData().size() == 20 && banner.getRealCount() == server.store().banners.size());
        GoodsEntity first = goods.getData().get(0);
        assertEquals(server.store().tasks.stream().filter(t -> t.task_id == first.getTask_id()).findFirst().get().trial_products_name,
                first.getTrial_products_name());

        list.scrollToPosition(goods.getItemCount() - 1);
        waitFor("second page", () -> goods.getData().size() == server.store().tasks.size());
    }
}
