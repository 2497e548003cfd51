// Stand-in for SoulPermission (not served here): checks runtime permissions and asks for the missing ones from the top activity.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();
    private static final String FRAGMENT_TAG = "soul_permission_request";

    private Application mApplication;
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Call from Application.onCreate so requests can find the activity on top. */
    public static void init(Application application) {
        // Nothing here calls init by itself, and checkAndRequestPermissions throws
        // IllegalStateException until init has run, whereas the SoulPermission library initializes
        // itself through its own content provider, so the call is optional there.
        INSTANCE.mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                INSTANCE.mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                INSTANCE.mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (INSTANCE.mTopActivity.get() == activity) {
                    INSTANCE.mTopActivity.clear();
                }
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        Activity top = mTopActivity.get();
        Context context = top != null ? top : mApplication;
        if (context == null) {
            throw new IllegalStateException("SoulPermission.init(Application) was not called");
        }
        final String[] names = permissions.getPermissionNames();
        final Permission[] checked = new Permission[names.length];
        boolean allGranted = true;
        for (int i = 0; i < names.length; i++) {
            boolean granted = ContextCompat.checkSelfPermission(context, names[i]) == PackageManager.PERMISSION_GRANTED;
            checked[i] = new Permission(names[i], granted);
            allGranted &= granted;
        }
        if (allGranted) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onAllPermissionOk(checked);
                }
            });
            return;
        }
        // Only a FragmentActivity on top can host the request in this stub, so with a plain
        // Activity the missing permissions come back as refused and no system dialog is shown,
        // whereas the library can also ask from a plain Activity.
        if (!(top instanceof FragmentActivity) || top.isFinishing()) {
            // nowhere to ask from: report the missing ones as refused
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    deliver(checked, listener);
                }
            });
            return;
        }
        final FragmentActivity activity = (FragmentActivity) top;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                RequestFragment fragment = new RequestFragment();
                fragment.mNames = names;
                fragment.mListener = listener;
                activity.getSupportFragmentManager().beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    static void deliver(Permission[] results, CheckRequestPermissionsListener listener) {
        List<Permission> refused = new ArrayList<>();
        for (Permission permission : results) {
            if (!permission.granted) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(results);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    /** Headless fragment that asks for the permissions and reports back once. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5017;

        String[] mNames;
        CheckRequestPermissionsListener mListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // re-created by the system without a caller: nothing to report to
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mNames, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mListener == null) {
                return;
            }
            Permission[] results = new Permission[mNames.length];
            for (int i = 0; i < mNames.length; i++) {
                boolean granted = false;
                for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
                    if (mNames[i].equals(permissions[j])) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                results[i] = new Permission(mNames[i], granted);
            }
            CheckRequestPermissionsListener listener = mListener;
            mListener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(results, listener);
        }
    }
}
