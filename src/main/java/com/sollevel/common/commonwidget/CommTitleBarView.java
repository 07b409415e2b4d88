/*
 * A reusable title bar that inflates a fixed layout into itself and looks up its left, center,
 * right and divider child views. Callers first pick a preset with a show method, which turns child
 * views on or off, and then fill in content with chainable setters. Each setter stores its value
 * in a field and also applies it to the view straight away. Taps on the left area go to the left
 * listener, then the combined listener, and otherwise close the current activity. Taps on the
 * right go to the right listener, then the combined listener. Every method uses the views that
 * init looks up in the constructors.
 */
package com.sollevel.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollevel.common.R;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;

/**
 * describe:公共标题栏
 */
public class CommTitleBarView extends FrameLayout implements View.OnClickListener {
    /**
     * Checked first for right-side taps; when it is set, the combined listener's right callback is
     * never reached.
     */
    RightOnClickListener rightOnClickListener;
    /**
     * Fallback for both sides, used only when the side-specific listener for the tapped side is
     * null.
     */
    AllViewOnClickListener allViewOnClickListener;
    LeftOnClickListener leftOnClickListener;
    //左
    RelativeLayout mLeftLayoutView;//足够大的返回区域
    ImageView mImgLeftView;
    TextView mTvLeftTitle;
    //右
    TextView mTvRightView;
    ImageView mImgRightView;
    //中间
    TextView mTvCenterView;
    //横向线
    View mTitlteBarLineView;

    /**
     * Root row of the inflated layout, exposed through getMllTitleView so callers can adjust it
     * directly.
     */
    LinearLayout mllTitleView;//根viewGroup  ll

    LinearLayout mCenterLayout;
    TextView mTvCenterTitle;


    /**
     * 默认: mImgLeftView 的src
     */
    private int leftImgRes;

    /**
     * Kept so refershAllView can apply the text to the view again.
     */
    private String leftText;

    /**
     * Holds the colour resource id last passed to setLeftTextColor, not a resolved colour value.
     */
    private int leftTextColor;
    /**
     * 默认: mTvCenterView 文字
     */
    private String centerText;
    /**
     * 默认: mTvCenterTitle 文字
     */
    private String centerText2;
    private int centerTextColor;
    private int centerTextColor2;


    private String rightText;
    private int rightTextColor;

    /**
     * 默认: mImgRightView 的src
     */
    private int rightImgRes;


    /**
     * False by default, so refershAllView hides the divider unless setShowTitleLine(true) was
     * called.
     */
    private boolean showTitleLine;

    public CommTitleBarView(Context context) {
        super(context, null, 0);
        init();
    }

    public CommTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public CommTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {

        // Passing this as the root attaches the layout as children of this FrameLayout, so the
        // lookups below search this view's own subtree.
        View view = View.inflate(getContext(), R.layout.common_titlebar2, this);
        mllTitleView = (LinearLayout) view.findViewById(R.id.ll_title);
        //左
        mLeftLayoutView = (RelativeLayout) view.findViewById(R.id.title_left_container);
        mImgLeftView = (ImageView) view.findViewById(R.id.iv_back_left);
        mTvLeftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        //右
        mTvRightView = (TextView) view.findViewById(R.id.tv_right);
        mImgRightView =  view.findViewById(R.id.iv_title_right);

        //中间
        mTvCenterView =  view.findViewById(R.id.tv_title);
        //横线线
        mTitlteBarLineView = view.findViewById(R.id.titleLine);


        mCenterLayout= (LinearLayout) view.findViewById(R.id.centerLayout);
        mTvCenterTitle =  view.findViewById(R.id.tv_center_title);

        //设置点击监听
        mLeftLayoutView.setOnClickListener(this);
        // The container, icon and text all map to the left branch in onClick, so a tap on any of
        // them has the same effect; the center views get no listener.
        mImgLeftView.setOnClickListener(this);
        mTvLeftTitle.setOnClickListener(this);
        mTvRightView.setOnClickListener(this);
        mImgRightView.setOnClickListener(this);
    }

    public LinearLayout getMllTitleView() {
        return mllTitleView;
    }

    /**
     * 数据赋值
     */
    public CommTitleBarView refershAllView() {
        // Zero means no left icon was set, so the default back drawable is used and also stored in
        // the field.
        if (leftImgRes == 0) {
            leftImgRes = R.drawable.app_back;
        }
        // The right icon is only replaced when nonzero; otherwise the image already on the view
        // stays.
        if (rightImgRes != 0) {
            mImgRightView.setImageResource(rightImgRes);
        }
        mTvLeftTitle.setText(leftText);
        mTvCenterView.setText(centerText);
        mTvRightView.setText(rightText);
        mImgLeftView.setImageResource(leftImgRes);
        // The divider's visibility follows the stored flag, so this undoes the GONE applied by the
        // show presets.
        mTitlteBarLineView.setVisibility(showTitleLine?VISIBLE:GONE);
        return  this;
    }
    /**
     *
     *  //mTvCenterView(文字)
     *  mTvRightView(文字)
     *
     */
    public CommTitleBarView showLeftImgCenterTextRText(String centerText,String rightText){
        // The base preset hides the right text, so it is shown again here afterwards.
        showLeftImgCenterTextView();
        mTvRightView.setVisibility(View.VISIBLE);


        // Reapplies the current field; if it is still 0, setLeftImgRes turns it into the default
        // back drawable.
        setLeftImgRes(leftImgRes);
        setCenterText(centerText);
        setRightText(rightText);
        return  this;
    }
    /**
     *
     *  左边图片
     *  //mTvCenterView(文字)
     *
     */
    public CommTitleBarView showLeftImgCenterTextView(String  centerText){
        showLeftImgCenterTextView();
        setLeftImgRes(leftImgRes);
        setCenterText(centerText);
         return  this;
    }

    /**
     *
     * 左边图片
     * 中间文字
     *
     * @param leftImgRes
     */
    public CommTitleBarView showLeftImgCenterTextView(int leftImgRes,String  centerText){
        // The delegate sets the stored or default icon first, and this call then replaces it with
        // the given one.
        showLeftImgCenterTextView(centerText);
        setLeftImgRes(leftImgRes);
        return  this;
    }
    //中间布局文字
    public CommTitleBarView showLImgCenterLayoutRImg(int leftImgRes,String centerText2,int rightImgRes){
        // Switches to the preset that shows the center layout and the right icon before the images
        // and the second center text are set.
        showLmgCenterLayoutTextRImgView();
        setLeftImgRes(leftImgRes);
        setRightImgRes(rightImgRes);

        setCenterText2(centerText2);
        return  this;
    }


    /**
     *  隐藏中间的文字,显示右图片
     * @param rightImgRes
     * @return
     */
    public CommTitleBarView showLImgRImg(int rightImgRes) {
        // Starts from the base preset, which already hides the right icon, then hides the center
        // text and shows the right icon instead.
        showLeftImgCenterTextView();
        mTvCenterView.setVisibility(View.GONE);
        mImgRightView.setVisibility(View.VISIBLE);
        setLeftImgRes(leftImgRes);
        setRightImgRes(rightImgRes);
        return  this;
    }
    /**
     * 只显示左边图片
     * @return
     */
    public CommTitleBarView  showLImg() {
        showLeftImgCenterTextView();
        // Leaves only the left icon and its container visible.
        mTvCenterView.setVisibility(View.GONE);
        mImgRightView.setVisibility(View.GONE);
        setLeftImgRes(leftImgRes);
        return  this;
    }
    /**
     * 只显示左边图片
     * @param leftImgRes
     * @return
     */
    public CommTitleBarView  showLImg(int  leftImgRes) {
        showLeftImgCenterTextView();
        mTvCenterView.setVisibility(View.GONE);
        mImgRightView.setVisibility(View.GONE);
        setLeftImgRes(leftImgRes);
        return  this;
    }

    /**
     * //mTvCenterView(文字)
     * 显示左边图片
     * 中间文字
     * 隐藏右边图片
     * 隐藏右边文字
     *
     * @return
     */
    public CommTitleBarView showLeftImgCenterTextView(){
        //中间文字,左边图片  ;
        mImgLeftView.setVisibility(View.VISIBLE);
        // The left container must be visible as well, because it is the large tap target around
        // the icon.
        mTvCenterView.setVisibility(View.VISIBLE);
        mLeftLayoutView.setVisibility(View.VISIBLE);
        mCenterLayout.setVisibility(View.GONE);


        //隐藏左边文字,右边图片,右边文字;
        mTvLeftTitle.setVisibility(View.GONE);
        mTvRightView.setVisibility(View.GONE);
        mImgRightView.setVisibility(View.GONE);
        // Hides the divider without changing showTitleLine, so a later refershAllView can bring it
        // back.
        mTitlteBarLineView.setVisibility(GONE);

        return  this;
    }
    /**
     *     //左边图片
     *     //中间布局
     *     //右边图片
     */
    public CommTitleBarView showLmgCenterLayoutTextRImgView(){
        //左图并且可以点击
        mImgLeftView.setVisibility(View.VISIBLE);
        mLeftLayoutView.setVisibility(View.VISIBLE);
        //中间布局

        mCenterLayout.setVisibility(View.VISIBLE);
        // The right icon is shown even if no image was ever set, in which case it keeps the
        // layout's own src.
        mImgRightView.setVisibility(View.VISIBLE);



        //隐藏右边文字,中间文字,左边文字
        mTvRightView.setVisibility(View.GONE);
        mTvCenterView.setVisibility(View.GONE);
        mTvLeftTitle.setVisibility(View.GONE);
        mTitlteBarLineView.setVisibility(GONE);
        return  this;
    }

    public TextView getTvCenterView() {
        return mTvCenterView;
    }

    /**
     * Example: setLeftImgRes(0) stores and shows R.drawable.app_back, so the left icon never ends
     * up blank.
     */
    public CommTitleBarView setLeftImgRes(int leftImgRes) {
        if (leftImgRes==0) {
            leftImgRes=R.drawable.app_back;
        }
        this.leftImgRes = leftImgRes;
        mImgLeftView.setImageResource(leftImgRes);
        return this;
    }

    public CommTitleBarView setRightImgRes(int rightImgRes) {
        // A value of 0 is stored but the view keeps its previous image, and refershAllView skips
        // it too.
        this.rightImgRes = rightImgRes;
        if (rightImgRes != 0) {
            mImgRightView.setImageResource(rightImgRes);
        }
        return this;
    }

    public CommTitleBarView setCenterText(String centerText) {
        this.centerText = centerText;
        mTvCenterView.setText(centerText);
        return this;
    }
    public CommTitleBarView setCenterText2(String centerText2) {
        this.centerText2 = centerText2;
        mTvCenterTitle.setText(centerText2);
        return this;
    }

    public CommTitleBarView setRightText(String rightText) {
        this.rightText = rightText;
        mTvRightView.setText(rightText);
        return this;
    }

    public CommTitleBarView setLeftText(String leftText) {
        this.leftText = leftText;
        mTvLeftTitle.setText(leftText);
        return this;
    }
    public CommTitleBarView setShowTitleLine(boolean hasLine) {
        this.showTitleLine = hasLine;
        mTitlteBarLineView.setVisibility(hasLine?VISIBLE:GONE);
        return this;
    }
    public CommTitleBarView setLeftTextColor(int color) {
        leftTextColor = color;
        // The argument is resolved as a colour resource id; passing a raw ARGB value makes the
        // resource lookup fail.
        mTvLeftTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CommTitleBarView setCenterTextColor(int color) {
        centerTextColor = color;
        mTvCenterView.setTextColor(getContext().getResources().getColor(color));
        return this;
    }
    public CommTitleBarView setCenterTextColor2(int color) {
        centerTextColor2 = color;
        mTvCenterTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }



    public CommTitleBarView setRightTextColor(int color) {
        rightTextColor = color;
        mTvRightView.setTextColor(getContext().getResources().getColor(color));
        return this;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id, so it depends on the ids in the inflated layout.
        int id = v.getId();
        if (id == R.id.title_left_container || id == R.id.iv_back_left || id == R.id.tv_left_title) {
            // Each branch returns as soon as one handler runs, so only one handler acts per tap.
            if (leftOnClickListener != null) {
                leftOnClickListener.onLeftClickListener();
                return;
            }
            if (allViewOnClickListener != null) {
                allViewOnClickListener.onLeftClickListener();
                return;
            }
            // The context is cast to BaseActivity so that hideKeyBoard can take the tapped view
            // before the activity is closed.
            if(getContext()!=null){
                ((BaseActivity) getContext()).hideKeyBoard(v);
            }
            // Runs only when no left listener is set; AppManager chooses which activity to finish,
            // since no argument is passed.
            AppManager.getAppManager().finishActivity();
        } else if (id == R.id.tv_right || id == R.id.iv_title_right) {
            // Unlike the left side, the right side has no default action when both listeners are
            // null.
            if (rightOnClickListener != null) {
                rightOnClickListener.onRightOnClickListener();
                return;
            }
            if (allViewOnClickListener != null) {
                allViewOnClickListener.onRightOnClickListener();
            }
        }
    }

    /**
     * Replaces any earlier left listener; passing null falls back to the combined listener or the
     * default close.
     */
    public void setLeftOnClickListener(LeftOnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setRightOnClickListener(RightOnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
    }

    /**
     * One object can handle both sides, but each side-specific listener still takes precedence
     * over it.
     */
    public void setTitleOnClickListener(AllViewOnClickListener allViewOnClickListener) {
        this.allViewOnClickListener = allViewOnClickListener;
    }

    /**
     * Called for taps on the left container, icon or text.
     */
    public interface LeftOnClickListener {
        void onLeftClickListener();
    }

    public interface RightOnClickListener {
        void onRightOnClickListener();
    }

    /**
     * Receives both left and right taps when the matching side-specific listener is null.
     */
    public interface AllViewOnClickListener {
        void onLeftClickListener();
        void onRightOnClickListener();
    }



}
