/*
 * Tests the shop account list and its add and edit form against the stub's account store.
 * openAccounts opens the list from Mine's grid, add taps a platform row's add button, and edit
 * finds an account's text and taps the edit view beside it. enter answers a row's input dialog,
 * upload drives the image picker, and chooseTag goes through the tags screen. The tests cover a
 * full add, rename and delete, a refusal for a missing value, stored tags with an empty part, and
 * returning to the form after a failed tag list or an activity recreate.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.stub.BackendStore.ShopAccount;

import org.junit.Test;

import java.util.Arrays;

public class ModifyAccountFragmentTest extends AppTest {

    @Test
    public void addsModifiesAndDeletesATaobaoAccount() throws Exception {
        AddAccountFragment list = openAccounts();
        assertTrue(texts(list.getView()).containsAll(Arrays.asList("tb_demo", "审核通过", "tb_demo2", "审核拒绝")));
        // Row 0 adds an account that the store later records with type 1.
        ModifyAccountFragment page = add(list, 0);
        enter(page, R.id.rl_account, "tb_new");
        enter(page, R.id.rl_naughty_value, "666");
        enter(page, R.id.rl_city, "浙江省 宁波市");
        enter(page, R.id.rl_receive_address, "中山路2号");
        upload(page, R.id.rl_grade);
        upload(page, R.id.rl_naughty_img);
        // The tags screen is a separate page; saving there must bring back this same form.
        click(page.getView().findViewById(R.id.account_tag_set));
        View tags = waitForPage(TagsFragment.class).getView();
        waitFor("tags", () -> texts(tags).contains("学生"));
        click(find(tags, "学生"));
        click(find(tags, "吃货"));
        click(tags.findViewById(R.id.tv_save));
        // top() == page proves the tags screen returned to the same form instance, now showing the
        // chosen tags as chips.
        waitFor("tag chips", () -> top() == page && texts(page.getView()).containsAll(Arrays.asList("学生", "吃货")));
        click(page.getView().findViewById(R.id.tv_save));
        waitFor("list again", () -> top() instanceof AddAccountFragment && texts(top().getView()).contains("tb_new"));
        assertTrue(texts(top().getView()).contains("等待审核"));
        ShopAccount added = server.store().shopAccounts.stream().filter(a -> a.account_number.equals("tb_new")).findFirst().get();
        // The fields are joined into one string so a single assertion compares them. The new
        // account starts at status 1, which the list shows as waiting for review. The two chosen
        // tags are stored as the ids 2,6.
        assertEquals("1|1|浙江省 宁波市|中山路2号|666|2,6", added.type + "|" + added.status + "|" + added.receive_city + "|"
                + added.receive_address + "|" + added.naughty + "|" + added.tags);
        for (String url : new String[]{added.grade_image, added.naughty_image}) {
            // Each image URL must end in a key the stub stored, so both images were uploaded
            // before the save.
            assertTrue(server.store().objects.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }

        ModifyAccountFragment modify = edit("tb_new");
        enter(modify, R.id.rl_account, "tb_renamed");
        click(modify.getView().findViewById(R.id.tv_modify));
        waitFor("renamed", () -> top() instanceof AddAccountFragment && texts(top().getView()).contains("tb_renamed"));
        // added is the record found in the store list, so reading it again shows that the modify
        // request renamed it and kept its city and tags.
        assertEquals("tb_renamed|浙江省 宁波市|2,6", added.account_number + "|" + added.receive_city + "|" + added.tags);

        click(edit("tb_renamed").getView().findViewById(R.id.tv_delete));
        click(find(dialog(), "删除"));
        waitFor("deleted", () -> top() instanceof AddAccountFragment && !texts(top().getView()).contains("tb_renamed"));
        // The check uses the id because the account number changed after the record was found.
        assertTrue(server.store().shopAccounts.stream().noneMatch(a -> a.id == added.id));
    }

    @Test
    public void savingAJdAccountWithoutItsValueIsRefused() {
        ModifyAccountFragment page = add(openAccounts(), 1);
        enter(page, R.id.rl_account, "jd_new");
        enter(page, R.id.rl_city, "北京市");
        click(page.getView().findViewById(R.id.tv_save));
        // Row 1's platform needs its value field, and the form refuses the save without it.
        assertTrue(texts(dialog()).contains("请填写京享值"));
        // The count stays at 5, so the refused form sent no add request.
        assertEquals(5, server.store().shopAccounts.size());
    }

    @Test
    public void storedTagsWithAnEmptyPartStillShowTheirChips() {
        // The stored tag string has an empty part between the commas. The form must skip it and
        // still show the chips for ids 2 and 6.
        server.store().shopAccounts.stream().filter(a -> a.account_number.equals("tb_demo")).findFirst().get().tags = "2,,6";
        openAccounts();
        ModifyAccountFragment page = edit("tb_demo");
        waitFor("tag chips", () -> texts(page.getView()).containsAll(Arrays.asList("学生", "吃货")));
    }

    @Test
    public void choosingTagsAfterTheTagListFailedReturnsToTheForm() {
        AddAccountFragment list = openAccounts();
        // The next tag list request fails. Opening the form triggers that request, so
        // waitForRefusal sees the error before the test goes on.
        server.store().failNext = "get_tag_list";
        ModifyAccountFragment page = add(list, 0);
        waitForRefusal();
        // The tags screen loads its own list, so a tag can still be picked. Saving must return to
        // the original form even though the form's tag load failed.
        chooseTag(page, "学生");
        waitFor("back on the form", () -> top() == page && page.getView() != null);
    }

    @Test
    public void savingTagsAfterTheActivityIsRecreatedReturnsToTheForm() {
        // With null the tags screen is opened but not saved, so the recreate happens while it is
        // on top.
        chooseTag(add(openAccounts(), 0), null);
        controller.recreate();
        // After recreate the controller holds a new activity, and activity is pointed at it so
        // later lookups do not reach the destroyed one.
        activity = controller.get();
        View tags = waitForPage(TagsFragment.class).getView();
        waitFor("tags", () -> texts(tags).contains("学生"));
        click(tags.findViewById(R.id.tv_save));
        // Saving from the restored tags screen must still land back on a form page.
        waitForPage(ModifyAccountFragment.class);
    }

    /** Opens the tags screen and, unless tag is null, picks it and saves. */
    private void chooseTag(ModifyAccountFragment page, String tag) {
        click(page.getView().findViewById(R.id.account_tag_set));
        View tags = waitForPage(TagsFragment.class).getView();
        // Waiting for a known tag makes sure the list has loaded before any tap.
        waitFor("tags", () -> texts(tags).contains("学生"));
        if (tag != null) {
            click(find(tags, tag));
            click(tags.findViewById(R.id.tv_save));
        }
    }

    private AddAccountFragment openAccounts() {
        launchLoggedIn();
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        click(grid.getChildAt(1));
        AddAccountFragment list = waitForPage(AddAccountFragment.class);
        waitFor("accounts", () -> texts(list.getView()).contains("tb_demo"));
        return list;
    }

    /** Taps the add button of a platform's row. */
    private ModifyAccountFragment add(AddAccountFragment list, int platform) {
        // The list's rows follow platform order, so the index picks the platform, and the add
        // button sits inside that row.
        click(list.getView().<RecyclerView>findViewById(R.id.recycler_account).getChildAt(platform).findViewById(R.id.tv_add));
        return waitForPage(ModifyAccountFragment.class);
    }

    /** Taps the edit button of an account in the list. */
    private ModifyAccountFragment edit(String account) {
        // The account's text view sits directly in its row, so its parent holds that row's edit
        // view.
        click(((View) find(top().getView(), account).getParent()).findViewById(R.id.v_account_edit));
        return waitForPage(ModifyAccountFragment.class);
    }

    /** Taps a row of the form and answers its input dialog. */
    private void enter(ModifyAccountFragment page, int row, String text) {
        click(page.getView().findViewById(row));
        ((EditText) find(dialog(), EditText.class)).setText(text);
        click(find(dialog(), "确定"));
    }

    /** Taps an image row, picks from the gallery and hands back a small file as PictureSelector does. */
    private void upload(ModifyAccountFragment page, int row) throws Exception {
        click(page.getView().findViewById(row));
        pickImage(page);
    }

}
