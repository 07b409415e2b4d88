package com.sollevel.common.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevel.common.R;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.commonutils.KeyBordUtil;

/**
 * The title bar placed in screen layouts (id common_title_layout, usually inside the Toolbar
 * titleToolBar). It is CommTitleBarView (layout common_titlebar2) with the screens' API: listeners
 * that receive the tapped view, setCenterTitle/setRightTitle/setRightImgResId, and view types.
 * A back tap without a left listener hides the keyboard and finishes the hosting activity.
 * <p>
 * View types (setViewType or app:sollevel_viewType): 0 back + title (default), 1 back only,
 * 2 title only, 3 back + title + right image, 4 back + second title layout + right image,
 * 5 back + title + right text. setRightTitle and setRightImgResId show their view in any type.
 * XML may also give app:sollevel_centerTitle, app:sollevel_rightTitle, app:sollevel_rightImg.
 */
public class CommonTitleLayoutManger extends CommTitleBarView {
    private LeftOnClickListener mLeftListener;
    private RightOnClickListener mRightListener;

    public CommonTitleLayoutManger(Context context) {
        this(context, null);
    }

    public CommonTitleLayoutManger(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleLayoutManger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setLeftOnClickListener(new CommTitleBarView.LeftOnClickListener() {
            @Override
            public void onLeftClickListener() {
                if (mLeftListener != null) {
                    mLeftListener.onLeftClickListener(mImgLeftView);
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(mImgLeftView);
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    AppManager.getAppManager().finishActivity();
                }
            }
        });
        super.setRightOnClickListener(new CommTitleBarView.RightOnClickListener() {
            @Override
            public void onRightOnClickListener() {
                if (mRightListener != null) {
                    mRightListener.onRightClickListener(
                            mImgRightView.getVisibility() == VISIBLE ? mImgRightView : mTvRightView);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleLayoutManger);
        setViewType(a.getInt(R.styleable.CommonTitleLayoutManger_sollevel_viewType, 0));
        setCenterText(a.getString(R.styleable.CommonTitleLayoutManger_sollevel_centerTitle));
        String rightTitle = a.getString(R.styleable.CommonTitleLayoutManger_sollevel_rightTitle);
        if (rightTitle != null) {
            setRightTitle(rightTitle);
        }
        int rightImg = a.getResourceId(R.styleable.CommonTitleLayoutManger_sollevel_rightImg, 0);
        if (rightImg != 0) {
            setRightImgResId(rightImg);
        }
        a.recycle();
    }

    public void setViewType(int viewType) {
        switch (viewType) {
            case 1:
                showLImg();
                break;
            case 2:
                showLeftImgCenterTextView();
                mLeftLayoutView.setVisibility(GONE);
                break;
            case 3:
                showLeftImgCenterTextView();
                mImgRightView.setVisibility(VISIBLE);
                break;
            case 4:
                showLmgCenterLayoutTextRImgView();
                break;
            case 5:
                showLeftImgCenterTextView();
                mTvRightView.setVisibility(VISIBLE);
                break;
            default:
                showLeftImgCenterTextView();
                break;
        }
    }

    public void setCenterTitle(String title) {
        setCenterText(title);
        setCenterText2(title);
    }

    public void setRightTitle(String title) {
        setRightText(title);
        mTvRightView.setVisibility(VISIBLE);
        mImgRightView.setVisibility(GONE);
    }

    /**
     * A resolved colour value (not a resource id).
     */
    public void setRightTitleColor(int color) {
        mTvRightView.setTextColor(color);
    }

    public void setRightImgResId(int resId) {
        setRightImgRes(resId);
        mImgRightView.setVisibility(VISIBLE);
        mTvRightView.setVisibility(GONE);
    }

    public ImageView getIv_title_right() {
        return mImgRightView;
    }

    public TextView getTv_right() {
        return mTvRightView;
    }

    public LinearLayout getTitle_layout() {
        return mllTitleView;
    }

    public void setLeftOnClickListener(LeftOnClickListener leftOnClickListener) {
        this.mLeftListener = leftOnClickListener;
    }

    public void setRightOnClickListener(RightOnClickListener rightOnClickListener) {
        this.mRightListener = rightOnClickListener;
    }

    public interface LeftOnClickListener {
        void onLeftClickListener(View view);
    }

    public interface RightOnClickListener {
        void onRightClickListener(View view);
    }
}
