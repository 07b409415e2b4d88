// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image given by URL, resource or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Keeps the URL, resource or bitmap as given, and asBitmap decodes a resource once and caches it.
 */
public class UMImage extends BaseMediaObject {
    private final Context mContext;
    private Bitmap mBitmap;
    private int mResId;

    public UMImage(Context context, String url) {
        mContext = context;
        mText = url;
    }

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
    }

    public Bitmap asBitmap() {
        if (mBitmap == null && mResId != 0) {
            mBitmap = BitmapFactory.decodeResource(mContext.getResources(), mResId);
        }
        return mBitmap;
    }
}
