/*
 * Saves a remote image into the device gallery. downloadPicture starts a plain thread that fetches
 * the image as a Bitmap through Glide, with the address passed through GlideUtils.url.
 * saveToGallery then writes the bitmap as a PNG through MediaStore. The outcome is always posted
 * back to the main looper, where a toast is shown and the optional listener runs. Failures in the
 * fetch or the write are logged and reported as false rather than thrown.
 */
package com.welbetec.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welbetec.utils.glide.GlideUtils;

import java.io.OutputStream;

/**
 * 图片保存到相册
 */
public class DownloadUtil {

    /**
     * 保存结束后在主线程回调
     */
    public interface OnDownloadListener {
        void onFinish(boolean success);
    }

    /**
     * 在子线程用 Glide 取图，通过 MediaStore 存入相册，然后在主线程提示 "保存成功" / "保存失败"。
     * 调用前需已获得存储权限。
     *
     * @param listener 可为 null
     */
    public static void downloadPicture(Context context, final String url, final OnDownloadListener listener) {
        // Keeps the application context so that neither the worker thread nor the later toast
        // holds an Activity that may be gone by then.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // submit().get() blocks this worker thread until Glide has decoded the bitmap,
                    // which is why the whole job runs off the main thread.
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(GlideUtils.url(url)).submit().get();
                    ok = saveToGallery(appContext, bitmap);
                } catch (Exception e) {
                    Logger.e("DownloadUtil", e.getMessage());
                }
                // Copied into a final local so the posted Runnable can capture it.
                final boolean success = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, success ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onFinish(success);
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean saveToGallery(Context context, Bitmap bitmap) {
        // On Android 10 (API 29) and later, the row is created under Pictures with IS_PENDING set
        // to 1, so the gallery hides the file until it is fully written. Older versions get
        // neither column.
        boolean pending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        ContentValues values = new ContentValues();
        // The display name is "welbetec_" plus the current time in milliseconds plus ".png",
        // matching the PNG compression below.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "welbetec_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (pending) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        boolean ok = false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            ok = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.e("DownloadUtil", e.getMessage());
        }
        // Any failed write deletes the inserted row, so no empty entry is left in the gallery.
        if (!ok) {
            resolver.delete(uri, null, null);
            return false;
        }
        if (pending) {
            // Clears values so the update sets only IS_PENDING back to 0, which makes the finished
            // image visible.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        return true;
    }
}
