/*
 * Loads images into ImageViews through Glide after a lifecycle check, and rewrites image addresses
 * so a system property can redirect them. Every load passes its address through url before Glide
 * sees it. Every load also first calls canLoad, which unwraps ContextWrapper layers to find an
 * Activity and refuses if that Activity is finishing or destroyed. GlideEngine and DownloadUtil
 * reuse url, so all image fetches follow the same property.
 */
package com.welbetec.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welbetec.utils.DensityUtils;

/**
 * Glide 图片加载。Context 为 null 或所属 Activity 已销毁时不加载。
 */
public class GlideUtils {

    /**
     * 系统属性：设置后所有 http(s) 图片地址改到这个地址下，如 "http://127.0.0.1:8123/oss/"
     */
    public static final String IMAGE_BASE_PROPERTY = "welbetec.imageBase";

    public static void loadNormalImg(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url(url))
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url(url))
                .into(imageView);
    }

    public static void loadNormalImgRes(Context context, @DrawableRes int resId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * @param radius 圆角，单位 dp
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView, @DrawableRes int placeholder, int radius) {
        if (!canLoad(context)) {
            return;
        }
        // The image is centre-cropped before rounding, so the corners are cut from the cropped
        // image rather than the original. radius is in dp and is converted to pixels with
        // DensityUtils.
        Glide.with(context)
                .load(url(url))
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)))
                .into(imageView);
    }

    /**
     * 设置了系统属性 welbetec.imageBase 时，把 http(s) 地址的协议、主机（和端口）以及开头的 "/oss/"
     * 换成该地址，结果为 imageBase + 对象 key；否则原样返回。
     */
    public static String url(String url) {
        String base = System.getProperty(IMAGE_BASE_PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int hostStart;
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            hostStart = 7;
        } else if (url.regionMatches(true, 0, "https://", 0, 8)) {
            hostStart = 8;
        } else {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart);
        String key = pathStart < 0 ? "" : url.substring(pathStart + 1);
        if (key.startsWith("oss/")) {
            key = key.substring(4);
        }
        // A "/" is appended to base only when it is missing, so a base with or without one gives
        // the same result.
        return (base.endsWith("/") ? base : base + "/") + key;
    }

    private static boolean canLoad(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers until it reaches an Activity. The null or self-referencing
        // base check ends the loop at a wrapper that has no distinct base.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A non-Activity context, such as the application context, is always allowed unless it is
        // null.
        return context != null;
    }
}
