/*
 * Checks the member tags page under settings. It covers the selection loaded for the demo user,
 * changing that selection, saving it to the stub, and seeing the saved selection when the page
 * opens again. openLabels waits until the TagFlowLayout has one child per stored tag, so the
 * selection is read only after the whole list is built.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.AppTest;
import com.welbetec.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class LabelFragmentTest extends AppTest {

    /** 设置 -> 会员标签, once the tags have loaded. */
    private TagFlowLayout openLabels() {
        click(waitForPage(SettingFragment.class).getView().findViewById(R.id.rl_label));
        TagFlowLayout tags = waitForPage(LabelFragment.class).getView().findViewById(R.id.fl_label);
        waitFor("tags", () -> tags.getChildCount() == server.store().tags.size());
        return tags;
    }

    @Test
    public void savesTheSelectedTagsAndShowsThemNextTime() {
        launchLoggedIn();
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        // Grid position 2 opens settings, from which openLabels continues.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        TagFlowLayout tags = openLabels();
        // the demo user has 宝妈 (1) and 上班族 (3)
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), tags.getSelectedList());
        // Selection positions are the stored ids minus one. Tapping position 0 clears id 1, and
        // tapping 5 adds id 6, which leaves positions 2 and 5, stored as ids 3 and 6.
        click(tags.getChildAt(0));
        click(tags.getChildAt(5));
        click(top().getView().findViewById(R.id.tv_save));
        waitFor("saved", () -> new HashSet<>(Arrays.asList(3, 6)).equals(new HashSet<>(server.store().user(DEMO_MOBILE).tags)));
        // The page is opened again from settings, so the selection comes from the saved ids rather
        // than the previous page's state.
        tags = openLabels();
        assertEquals(new HashSet<>(Arrays.asList(2, 5)), tags.getSelectedList());
        assertEquals(true, tags.getChildAt(5).isSelected());
    }
}
