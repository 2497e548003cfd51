/*
 * Tests the real-name page, opened from position 0 of Mine's function grid. It covers entering a
 * name and ID number through input dialogs, uploading front and back photos, submitting, and then
 * seeing the pending and approved record. reopen waits until the app's cached user info holds the
 * same real-name status as the stub before it opens the page. open clears the user's record first,
 * so the page starts as an empty form.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.app.AppConfig;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.stub.BackendStore.User;

import org.junit.Test;

public class NameAuthFragmentTest extends AppTest {

    @Test
    public void submitsNameIdAndPhotosThenShowsTheRecordsStatus() throws Exception {
        User demo = server.store().user(DEMO_MOBILE);
        NameAuthFragment page = open(demo);
        enter(page, R.id.rl_name, "李四");
        enter(page, R.id.rl_id_no, "440306199001010022");
        upload(page, R.id.iv_front);
        upload(page, R.id.iv_back);
        click(page.getView().findViewById(R.id.tv_commit));
        // Submitting returns to the main page and creates a record on the stored user.
        waitFor("submitted", () -> demo.real != null && top() instanceof MainFragment);
        // A fresh submission gets status 1, which the record view later shows as 申请中.
        assertEquals("李四|440306199001010022|1", demo.real.true_name + "|" + demo.real.card_number + "|" + demo.real.status);
        for (String url : new String[]{demo.real.card_true_img, demo.real.card_false_img}) {
            // The URL is passed as the assertion message, so a failure shows it. Each stored photo
            // link must use https.
            assertTrue(url, url.startsWith("https://"));
            // Each link's last segment must be a key of an object the stub stored, which shows the
            // photo was uploaded.
            assertTrue(server.store().objects.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }

        View status = reopen(demo).getView();
        waitFor("pending record", () -> texts(status).containsAll(java.util.Arrays.asList("李四", "440306199001010022", "申请中")));
        // A pending record hides the commit button.
        assertEquals(View.GONE, status.findViewById(R.id.tv_commit).getVisibility());
        // The approval is made in the store. Leaving and reopening then makes reopen wait until
        // the approved status reaches the app before the page is opened again.
        server.store().reviewRealName(demo.id, true);
        click(status.findViewById(R.id.qmui_topbar_item_left_back));
        View approved = reopen(demo).getView();
        waitFor("approved record", () -> texts(approved).contains("审核通过，认证成功！"));
    }

    @Test
    public void refusesAMalformedIdNumber() {
        NameAuthFragment page = open(server.store().user(DEMO_MOBILE));
        enter(page, R.id.rl_id_no, "440306199001010023");
        // The number differs from the accepted one only in its last character, and the page
        // rejects it with a toast.
        assertEquals("身份证号码不合法", lastToast());
        // The refused number is not written into the ID field.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.tv_id_no)).getText().toString());
    }

    /** Logs in as a user without a real-name record and opens the page from Mine's grid. */
    private NameAuthFragment open(User user) {
        // Clearing the record makes the page open as an empty form, and reopen then waits for
        // status 0.
        user.real = null;
        launchLoggedIn();
        return reopen(user);
    }

    /** Opens the page once the app's user info holds the server's real-name status. */
    private NameAuthFragment reopen(User user) {
        // Status 0 stands for no record; otherwise the app must first show the stored record's
        // status.
        int status = user.real == null ? 0 : user.real.status;
        waitFor("user info", () -> top() instanceof MainFragment
                && AppConfig.getInstance().getsUserInfoEntity().getReadlNameStatus() == status);
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        // Grid child 0 opens the real-name page.
        click(grid.getChildAt(0));
        return waitForPage(NameAuthFragment.class);
    }

    /** Taps a row and answers its input dialog. */
    private void enter(NameAuthFragment page, int row, String text) {
        click(page.getView().findViewById(row));
        ((EditText) find(dialog(), EditText.class)).setText(text);
        click(find(dialog(), "确定"));
    }

    /** Taps an image, picks from the gallery and hands back a small file as PictureSelector does. */
    private void upload(NameAuthFragment page, int image) throws Exception {
        click(page.getView().findViewById(image));
        pickImage(page);
    }

}
