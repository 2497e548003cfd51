/*
 * Launches the app, waits for the Home tab's goods to load, then prints the server's address,
 * every text on Home and the bottom tab labels; it asserts nothing, so the printout is its only
 * result.
 */
package com.welbetec;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.fragment.main.HomeFragment;
import com.welbetec.fragment.main.MainFragment;

import org.junit.Test;

/** The start command (see README): opens the launcher activity and prints what its first screen holds. */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.baseUrl());
        launch();
        MainFragment main = waitForPage(MainFragment.class);
        // Home is read as the first child fragment of MainFragment, so this relies on Home being
        // added before the other tabs.
        HomeFragment home = (HomeFragment) main.getChildFragmentManager().getFragments().get(0);
        RecyclerView goods = home.getView().findViewById(R.id.recycler_home);
        waitFor("the goods list", () -> goods.getAdapter().getItemCount() > 1);
        System.out.println("== first screen: Home tab ==");
        for (String text : texts(home.getView())) {
            System.out.println(text);
        }
        System.out.println("== tabs ==");
        System.out.println(texts(main.getView().findViewById(R.id.main_tabs)));
    }
}
