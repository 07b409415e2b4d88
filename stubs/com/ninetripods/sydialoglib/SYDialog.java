// Stand-in for sydialoglib's SYDialog (com.ninetripods.sydialoglib): a Builder over android.app.Dialog.
package com.ninetripods.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub is a plain Dialog, while the library's SYDialog is a DialogFragment. So no
 * FragmentManager manages this one, and it does not come back when the activity is recreated.
 */
public class SYDialog extends Dialog implements IDialog {
    private static WeakReference<SYDialog> sLastDialog;
    private final Builder mBuilder;
    private final Map<String, Integer> mIds = new HashMap<>();

    private SYDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = builder.mLayoutRes != 0
                ? LayoutInflater.from(builder.mContext).inflate(builder.mLayoutRes, null)
                : createDefaultView(builder.mContext);
        setContentView(view);
        bindText(view, "tv_title", builder.mTitle);
        bindText(view, "tv_content", builder.mContent);
        bindButton(view, "btn_ok", builder.mPositiveText, builder.mPositiveListener);
        bindButton(view, "btn_cancel", builder.mNegativeText, builder.mNegativeListener);
        setCancelable(builder.mCancelable);
        setCanceledOnTouchOutside(builder.mCancelableOutSide);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            DisplayMetrics metrics = builder.mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = builder.mDimAmount;
            params.gravity = builder.mGravity;
            params.width = builder.mWidthP > 0 ? (int) (metrics.widthPixels * builder.mWidthP) : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = builder.mHeightP > 0 ? (int) (metrics.heightPixels * builder.mHeightP) : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (builder.mAnimStyle != 0) {
                params.windowAnimations = builder.mAnimStyle;
            }
            window.setAttributes(params);
        }
        if (builder.mBuildListener != null) {
            builder.mBuildListener.onBuildChildView(this, view, builder.mLayoutRes);
        }
    }

    private View createDefaultView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        TextView title = newText(context, "tv_title", 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = newText(context, "tv_content", 15);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding / 2, 0, padding);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(newText(context, "btn_cancel", 16), new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(newText(context, "btn_ok", 16), new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons);
        return root;
    }

    private TextView newText(Context context, String idName, int sp) {
        TextView textView = new TextView(context);
        textView.setId(idOf(idName));
        textView.setTextSize(sp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        return textView;
    }

    private int idOf(String idName) {
        Integer cached = mIds.get(idName);
        if (cached == null) {
            Context context = mBuilder.mContext;
            int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
            cached = id != 0 ? id : View.generateViewId();
            mIds.put(idName, cached);
        }
        return cached;
    }

    private void bindText(View root, String idName, String text) {
        View view = root.findViewById(idOf(idName));
        if (text != null && view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void bindButton(View root, String idName, String text, IDialog.OnClickListener listener) {
        View view = root.findViewById(idOf(idName));
        if (listener != null && view != null) {
            bindText(root, idName, text);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> listener.onClick(this));
        }
    }

    @Override
    public void show() {
        if (mBuilder.mRemoveOldDialog && sLastDialog != null) {
            SYDialog old = sLastDialog.get();
            if (old != null && old != this && old.isShowing()) {
                old.dismiss();
            }
        }
        sLastDialog = new WeakReference<>(this);
        super.show();
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutRes;
        private float mDimAmount = 0.5f;
        private float mWidthP;
        private float mHeightP;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mCancelableOutSide = true;
        private boolean mRemoveOldDialog = true;
        private int mAnimStyle;
        private IDialog.OnBuildListener mBuildListener;
        private String mTitle;
        private String mContent;
        private String mPositiveText = "确定";
        private String mNegativeText = "取消";
        private IDialog.OnClickListener mPositiveListener;
        private IDialog.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDialogView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder setWindowBackgroundP(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public Builder setScreenWidthP(float widthP) {
            mWidthP = widthP;
            return this;
        }

        public Builder setScreenHeightP(float heightP) {
            mHeightP = heightP;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            mCancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setRemoveOldDialog(boolean removeOldDialog) {
            mRemoveOldDialog = removeOldDialog;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            mBuildListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            mPositiveText = text;
            return setPositiveButton(listener);
        }

        public Builder setNegativeButton(IDialog.OnClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            mNegativeText = text;
            return setNegativeButton(listener);
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
