/*
 * Wraps Glide requests for an ImageView in a few fixed styles: plain, round avatar, no animation,
 * and center-crop with rounded corners. Each method first passes canLoad, then builds a request
 * bound to the given context, so Glide ties the load to that context's lifecycle. The
 * rounded-corner variants share one options builder. The placeholder variants use the same
 * drawable for loading, error and a null url.
 */
package com.sollevel.common.commonutils.glidutil;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sollevel.common.commonutils.DisplayUtil;

/**
 * Image loading through Glide. Nothing is loaded for a null context or view, or for an activity
 * that is closing.
 */
public class ImageLoaderUtils {
    /**
     * Corner radius in dp, turned into pixels by DisplayUtil.dip2px each time the options are
     * built.
     */
    private static final int CORNER_DP = 4;

    public static void display(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, ImageView imageView, int resId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Round avatar; placeholderRes shows while loading and when the url is empty or fails.
     */
    public static void displayHead(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CircleCrop())
                        .placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes))
                .into(imageView);
    }

    /**
     * Without a placeholder: the view keeps its current image until the new one arrives.
     */
    public static void displayNoPlaceLoad(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // dontAnimate skips the crossfade, so the new image replaces the old one at once.
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

    /**
     * Center-cropped with rounded corners (4dp).
     */
    public static void displaCorners(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(cornersOptions()).into(imageView);
    }

    public static void displaCorners(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(cornersOptions().placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes))
                .into(imageView);
    }

    private static RequestOptions cornersOptions() {
        // The order matters: the crop to the view's shape comes first, then the corners of the
        // cropped result are rounded.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(CORNER_DP)));
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Glide refuses to start a load for a destroyed activity, so closing activities are
        // filtered out here; other contexts, such as the application context, always pass.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
