/*
 * Exercises the profile page, opened by tapping the name on Mine. The main test sets sex, birthday
 * and nickname through their dialogs, saves, and waits for the demo user record to change. It then
 * feeds an avatar back through a faked PictureSelector result and compares the uploaded bytes in
 * the store. After going back, it checks that Mine shows the new name. A second test confirms that
 * an empty nickname is refused with a toast and the shown name is kept.
 */
package com.welbetec.fragment.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.stub.BackendStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class UserInfoFragmentTest extends AppTest {

    private View openProfile() {
        launchLoggedIn();
        click(tab(3).getView().findViewById(R.id.tv_name));
        return waitForPage(UserInfoFragment.class).getView();
    }

    @Test
    public void uploadsAvatarSavesProfileAndMineShowsTheName() throws Exception {
        View page = openProfile();
        BackendStore.User demo = server.store().user(DEMO_MOBILE);
        click(page.findViewById(R.id.rl_sex));
        tapInDialog("女");
        click(page.findViewById(R.id.rl_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 is January and the saved birthday
        // reads 1990-01-02.
        date.updateDate(1990, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(page.findViewById(R.id.rl_name));
        ((EditText) find(dialog(), EditText.class)).setText("新名字");
        tapInDialog("确定");
        click(page.findViewById(R.id.tv_save));
        // Choosing 女 is stored as sex 2 on the server record.
        waitFor("saved", () -> "新名字".equals(demo.name) && demo.sex == 2 && "1990-01-02".equals(demo.birthday));

        click(page.findViewById(R.id.rl_head));
        tapInDialog("从手机相册选择");
        File png = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        // The page reads the picked file from this path. The result intent is built by
        // PictureSelector.putIntentResult, so it has the shape the page expects.
        media.setAndroidQToPath(png.getPath());
        // Robolectric records the activity the page started for result, and receiveResult answers
        // that intent with RESULT_OK and the chosen media.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Requiring no seed/ in the photo URL tells the new upload apart from the user's existing
        // avatar.
        waitFor("avatar", () -> demo.photo.endsWith(".png") && !demo.photo.contains("seed/"));
        // The object key is the last path segment of the photo URL, and the stored bytes must
        // equal what was written to the file.
        String key = demo.photo.substring(demo.photo.lastIndexOf('/') + 1);
        assertArrayEquals(bytes, server.store().objects.get(key));

        click(page.findViewById(R.id.qmui_topbar_item_left_back));
        waitForPage(MainFragment.class);
        View mine = tab(3).getView();
        waitFor("new name", () -> texts(mine).contains("新名字"));
    }

    @Test
    public void emptyNameIsRefused() {
        View page = openProfile();
        click(page.findViewById(R.id.rl_name));
        tapInDialog("确定");
        assertEquals("请填入昵称", lastToast());
        // The dialog was confirmed without typing, so the page keeps the name the demo user
        // already had.
        assertEquals("演示用户", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }
}
