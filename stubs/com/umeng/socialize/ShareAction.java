// Stand-in for Umeng share's ShareAction (com.umeng.socialize): hands the content to Android's share chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ignores the chosen platform and opens Android's share chooser with the text, title, description
 * and link joined by newlines. Unlike Umeng's ShareAction, it reports onResult as soon as the
 * chooser opens and never calls onCancel.
 */
public class ShareAction {
    private final Activity mActivity;
    private String mText;
    private String mSubject;
    private BaseMediaObject mMedia;
    private File mFile;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        mSubject = subject;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction withFile(File file) {
        mFile = file;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String subject = mSubject != null ? mSubject : mMedia != null ? mMedia.getTitle() : null;
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            StringBuilder text = new StringBuilder();
            append(text, mText);
            Uri stream = null;
            if (mMedia != null) {
                append(text, mMedia.getTitle());
                append(text, mMedia.getDescription());
                append(text, mMedia.toUrl());
                if (mMedia instanceof UMImage && mMedia.toUrl() == null && ((UMImage) mMedia).asBitmap() != null) {
                    stream = toUri(saveBitmap(((UMImage) mMedia).asBitmap()));
                }
            }
            // A given file replaces any bitmap stream built above.
            if (mFile != null) {
                stream = toUri(mFile);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            if (stream != null) {
                intent.putExtra(Intent.EXTRA_STREAM, stream);
                intent.setType(mFile != null ? "*/*" : "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            mActivity.startActivity(Intent.createChooser(intent, subject));
            if (mListener != null) {
                mListener.onResult(mPlatform);
            }
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
        }
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            text.append(text.length() > 0 ? "\n" : "").append(part);
        }
    }

    private File saveBitmap(Bitmap bitmap) throws IOException {
        // Every bitmap share overwrites this same cache file.
        File file = new File(mActivity.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Uri toUri(File file) {
        String authority = PlatformConfig.sFileProvider != null ? PlatformConfig.sFileProvider : mActivity.getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(mActivity, authority, file);
    }
}
