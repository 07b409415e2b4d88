/*
 * Shows a rating as a horizontal row of icons inside a LinearLayout, where the first N icons look
 * selected and the rest unselected. XML attributes read in init set the icon count, starting
 * value, icon size, margin and click behaviour, and choose between drawable resources and URLs
 * loaded through ImageLoaderUtils. initData builds an inner row of ImageViews and adds it to this
 * view, and updateUI tears that row down and rebuilds it after state changes. When clicks are
 * enabled, a tap either goes to a registered listener or moves the rating to the tapped icon. A
 * view created without attributes stays empty until updateUI runs.
 */
package com.ixtero.virtuegarden_android.weight.rting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

/**
 * 自定义评分View
 */
public class RtingView extends LinearLayout {
    /**
     * Sets how many icons initData creates; setMaxRtingNum only stores it, so the change shows at
     * the next rebuild.
     */
    private int maxRtingNum = 5;
    private int currentRtingNum;
    private boolean rtingClickEnable;
    /**
     * When true, tapping the first icon sets the rating to 0 instead of 1.
     */
    private boolean isZeroRtingEnable;
    private int rtingUnSelected = R.drawable.database_ring_unselected_icon;
    private int rtingSelected = R.drawable.database_rting_selected_icon;
    /**
     * Icon size in pixels, 8dp by default, used for each ImageView's LayoutParams.
     */
    private int rtingViewWith = DisplayUtil.dip2px(8);
    private int rtingViewHeight = DisplayUtil.dip2px(8);
    /**
     * Switches icon loading from drawable resources to the two URL fields, which stay null until
     * setNetWorkImgUrl is called.
     */
    private boolean isNetworkImg;
    private String netWorkSelected;
    private String netWorkUnSelected;
    private int margin = DisplayUtil.dip2px(2);
    /**
     * Holds one ImageView per icon and is null until initData first runs.
     */
    LinearLayout rtingParentView;
    public RtingView(Context context) {
        this(context, null);
    }

    public RtingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RtingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes nothing is built here, so the row appears only after a later
        // updateUI.
        if (attrs == null) return;
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.RtingView);
        maxRtingNum = array.getInteger(R.styleable.RtingView_maxRtingNum,maxRtingNum);
        currentRtingNum = array.getInteger(R.styleable.RtingView_currentRting, currentRtingNum);
        rtingClickEnable = array.getBoolean(R.styleable.RtingView_rtingCheckAble,rtingClickEnable);
        isZeroRtingEnable = array.getBoolean(R.styleable.RtingView_isZeroEnable, isZeroRtingEnable);
        isNetworkImg = array.getBoolean(R.styleable.RtingView_isNetwork, isNetworkImg);
        rtingUnSelected = array.getResourceId(R.styleable.RtingView_rtingUnSelectedImg,R.drawable.database_ring_unselected_icon);
        rtingSelected = array.getResourceId(R.styleable.RtingView_rtingSelectedImg, R.drawable.database_rting_selected_icon);
        // getDimension returns a float pixel size, which the cast truncates.
        rtingViewWith = (int) array.getDimension(R.styleable.RtingView_rtingViewWith, rtingViewWith);
        rtingViewHeight = (int) array.getDimension(R.styleable.RtingView_rtingViewHeight, rtingViewHeight);
        margin = (int) array.getDimension(R.styleable.RtingView_margin, margin);
        array.recycle();
        initData();
    }

    private void initData() {
        rtingParentView = new LinearLayout(getContext());
        rtingParentView.setOrientation(HORIZONTAL);
        // -2 is WRAP_CONTENT for both width and height.
        rtingParentView.setLayoutParams(new LayoutParams(-2,-2));
        for (int i = 0; i < maxRtingNum; i++) {
            ImageView rtingView = new ImageView(getContext());
            LayoutParams  params = new LayoutParams(rtingViewWith,rtingViewHeight);
            params.setMargins(margin,margin,margin,margin);
            rtingView.setLayoutParams(params);
            // Icons with an index below currentRtingNum are selected; for example a rating of 3
            // out of 5 selects indices 0, 1 and 2 and leaves 3 and 4 unselected.
            if (currentRtingNum==0){
                loadImageView(rtingView,false);
            }else if (i<=currentRtingNum-1){
                loadImageView(rtingView,true);
            }else {
                loadImageView(rtingView,false);
            }
            if (rtingClickEnable){
                final int finalI = i;
                rtingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A registered listener takes over the tap completely, so the rating does
                        // not change by itself in that case.
                        if (onClickListener!=null){onClickListener.onClickListener(rtingView,finalI);
                        }else {
                            // Converts the zero-based index to a one-based rating, so tapping
                            // index 2 gives 3.
                            int rting = finalI+1;
                            if (isZeroRtingEnable&&finalI==0){
                                rting=0;
                            }
                            setCurrentProgress(rting);
                        }
                    }
                });
            }
            rtingParentView.addView(rtingView);
        }
        addView(rtingParentView);
    }

    /**
     * With isHand set, this only stores the value and requests a redraw; icon images change only
     * through loadImageView in the other overload.
     */
    private void setCurrentProgress(int progress, boolean isHand) {
        if (isHand){
            currentRtingNum = progress;
            invalidate();
        }else {
            setCurrentProgress(progress);
        }
    }

    /**
     * Clamps to the range 0 to maxRtingNum (7 becomes 5 when the maximum is 5, and -1 becomes 0),
     * then reloads the existing icons in place without rebuilding.
     */
    private void setCurrentProgress(int progress) {
        if (rtingParentView==null) return;
        if (progress>maxRtingNum){
            progress = maxRtingNum;
        }
        if (progress<=0){
            progress = 0;
        }
        currentRtingNum = progress;
        int childCount = rtingParentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast holds because initData adds only ImageViews to this row.
            ImageView ivChild = (ImageView) rtingParentView.getChildAt(i);
            if (i<=progress-1) {
                loadImageView(ivChild, true);
            }else {
                loadImageView(ivChild, false);
            }
        }
    }

    private void loadImageView(ImageView view,boolean isSelected){
        if (isNetworkImg){
            loadNetWorImageView(view, isSelected?netWorkSelected: netWorkUnSelected);
        }else {
            loadLocaleImgeView(view, isSelected?rtingSelected: rtingUnSelected);
        }
    }

    private void loadLocaleImgeView(ImageView imageView,int resId) {
        imageView.setImageResource(resId);
    }

    private void loadNetWorImageView(ImageView imageView, String url) {
        ImageLoaderUtils.display(getContext(),imageView,url);
    }

    public void setMaxRtingNum(int maxRtingNum) {
        this.maxRtingNum = maxRtingNum;
    }

    /**
     * Stored without clamping and then rebuilt, so a value above the maximum simply selects every
     * icon.
     */
    public void setCurrentRtingNum(int currentRtingNum) {
        this.currentRtingNum = currentRtingNum;
        updateUI();
    }

    /**
     * The unselected URL comes first in the parameter list.
     */
    public void setNetWorkImgUrl(String netWorkUnSelected, String netWorkSelected) {
        this.netWorkSelected = netWorkSelected;
        this.netWorkUnSelected = netWorkUnSelected;
        updateUI();
    }

    public void updateUI(){
        // Detaches the previous row before rebuilding so that repeated updates do not stack rows.
        if (rtingParentView!=null&&rtingParentView.getChildCount()>0){
            rtingParentView.removeAllViews();
            removeView(rtingParentView);
        }
        initData();
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped ImageView and its zero-based index.
     */
    private interface OnClickListener{
        void onClickListener(View view,int position);
    }

}
