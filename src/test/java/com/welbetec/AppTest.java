/*
 * Base class for Robolectric tests that start MainActivity and drive real pages against one
 * BackendStub server shared by all tests. Before each test, resetState clears the server's store,
 * the logged-in user, sticky events and a toast timer. Each test then calls launch or
 * launchLoggedIn and uses helpers that click views, type text and find pages or dialog rows.
 * Network replies arrive on other threads, so the helpers that wait poll with waitFor, which keeps
 * draining the main looper until a condition holds or ten seconds pass. closeApp tears the
 * activity down after each test so its lifecycle callbacks run before the next reset.
 */
package com.welbetec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetec.activity.MainActivity;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.fragment.main.MainFragment;
import com.welbetec.stub.BackendStub;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does, against the backend stand-in, and drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server serves every test in the JVM; resetState clears its store instead of
     * restarting it.
     */
    protected static final BackendStub server = BackendStub.startShared();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void resetState() {
        server.store().reset();
        // Clearing the token and user info makes every test start logged out, whatever the
        // previous test did.
        AppConfig.getInstance().setUserToken(null);
        AppConfig.getInstance().setsUserInfoEntity(null);
        // Sticky events outlive a test in the default EventBus, so they are removed to keep one
        // test's posts from reaching the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        // PictureSelector's ToastUtils drops a toast within 1.5 s of the last one; its time is kept
        // across tests while each test's clock starts anew
        try {
            java.lang.reflect.Field last = ToastUtils.class.getDeclaredField("lastToastTime");
            last.setAccessible(true);
            // Setting the last toast time to 0 places it far in the past, so the first toast of
            // each test is shown.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeApp() {
        if (controller != null) {
            // Runs pause, stop and destroy in that order, then drains the looper so work posted
            // during teardown finishes before the next test.
            controller.pause().stop().destroy();
            idle();
        }
    }

    /** Launches MainActivity and accepts the agreement dialog of the first start. */
    protected MainActivity launch() {
        // setup drives the activity from create through resume and makes its window visible; idle
        // then runs the fragment work that was posted along the way.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        DialogFragment protocol = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("protocol");
        // The agreement dialog is optional; when it is absent, the launch continues without a
        // click.
        if (protocol != null) {
            click(protocol.getDialog().findViewById(R.id.tv_accept));
        }
        return activity;
    }

    protected void idle() {
        // Runs the tasks queued on the paused main looper that are due now, including tasks posted
        // by them; delayed tasks whose time has not come stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Uses a wall-clock deadline of 10 s. The 20 ms sleep gives network threads time to post
        // their replies between drains.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, so a caller reaches its next line only if the condition
        // held.
        fail("timed out waiting for " + what);
    }

    protected void click(View view) {
        // performClick runs the listener synchronously, and idle then runs whatever it posted,
        // such as fragment transactions.
        view.performClick();
        idle();
    }

    /** The page on top of the activity's stack. */
    protected Fragment top() {
        // findFragmentById returns the most recently added fragment in that container, which is
        // the page on top.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    protected <T extends Fragment> T waitForPage(Class<T> page) {
        // Also waits for the view, because a fragment can be attached before its onCreateView has
        // run.
        waitFor(page.getSimpleName(), () -> page.isInstance(top()) && top().getView() != null);
        return page.cast(top());
    }

    /** All texts shown under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips an invisible or gone view together with its whole subtree; TextViews with empty
        // text add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static FragmentManager fm(Fragment fragment) {
        return fragment.getChildFragmentManager();
    }

    /** The tab fragment at index 0-3 (Home, Classify, VIP, Mine), after switching to it. */
    protected Fragment tab(int index) {
        MainFragment main = waitForPage(MainFragment.class);
        androidx.viewpager.widget.ViewPager pager = main.getView().findViewById(R.id.main_vp);
        // Switching without smooth scroll and then idling lets the pager attach the page before
        // the adapter is asked for its fragment at that index.
        pager.setCurrentItem(index, false);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    protected void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root that is of the class, or a TextView showing the text. */
    protected static View find(View root, Object what) {
        // A Class argument matches by isInstance; any other argument is compared with equals
        // against a TextView's full text, so partial text never matches. The search is depth-first
        // in child order, so the first match in layout order wins.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the row of the latest dialog that shows the text. */
    protected void tapInDialog(String text) {
        View v = find(dialog(), text);
        // Climbs from the matched text to the nearest clickable ancestor, such as a row whose
        // TextView child takes no clicks itself.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected void clickRow(RecyclerView list, int position) {
        // Scrolls and idles first so RecyclerView binds the row, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(position);
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Picks "从手机相册选择" in the open bottom sheet, hands the page PictureSelector's result (a
     * small image file) and waits until the upload has reached the OSS stand-in and the page has it.
     */
    protected void pickImage(Fragment page) throws Exception {
        // Counts the stored objects first so the wait below can detect exactly one new upload.
        int before = server.store().objects.size();
        tapInDialog("从手机相册选择");
        LocalMedia media = new LocalMedia();
        // Writes a small temp file and sets its path as the media's Android Q path, which is what
        // the page reads back as the picked file.
        media.setAndroidQToPath(Files.write(Files.createTempFile("shot", ".png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}).toString());
        // Calls the page's onActivityResult directly with the intent PictureSelector builds for a
        // result, which skips the picker screen.
        page.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Also waits until the latest dialog has closed, so the page has handled the upload before
        // the test goes on.
        waitFor("upload", () -> server.store().objects.size() == before + 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Asks the page's get-code button for a code and waits until the app has the reply. */
    protected String requestCode(View page, String mobile) {
        click(page.findViewById(R.id.tv_get_code));
        // A non-null lastCode shows that the request reached the server, and the closed dialog
        // shows that the app has processed the reply.
        waitFor("code", () -> server.store().lastCode(mobile) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return server.store().lastCode(mobile);
    }

    /** Logs in on the login page that the Mine tab opens while logged out. */
    protected void login(String mobile, String password) {
        click(tab(3).getView().findViewById(R.id.tv_name));
        View page = waitForPage(LoginFragment.class).getView();
        type(page, R.id.et_user, mobile);
        type(page, R.id.et_password, password);
        // Submits with tv_ensure and returns at once; callers that need the result wait for it
        // themselves, as launchLoggedIn does.
        click(page.findViewById(R.id.tv_ensure));
    }

    /** Waits until the server has refused the call named in failNext and the app has the reply. */
    protected void waitForRefusal() {
        // failNext becomes null once the server has used it on the refused call.
        waitFor("refusal", () -> server.store().failNext == null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** What the layout calls once a pull passes its threshold. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it. setRefreshing(true) never notifies the listener, which is why
        // onRefresh is then called by hand.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Launches the app and logs in as the seed's demo user. */
    protected void launchLoggedIn() {
        launch();
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Waits for the login flag and for MainFragment to be back on top, which means the login
        // page has closed.
        waitFor("login", () -> IApplication.isLogin && top() instanceof MainFragment);
    }

    /**
     * These credentials must match the demo user provided by the server's seed data.
     */
    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";
}
