/*
 * Helpers that configure common Android widgets: RecyclerView layout managers, dividers and nested
 * scrolling; SmartRefreshLayout headers and listeners; compound drawables and tints on TextViews,
 * RadioButtons and ImageViews; clickable coloured phrases in text; password visibility toggles;
 * and tab title styling. Every method is static and acts directly on the views passed in, so
 * nothing is kept between calls. The overloads mostly pass fixed defaults to one fuller version,
 * so a change to the fullest overload reaches all of its callers. A few methods also build small
 * in-memory lists for screens that need placeholder or fixed menu data.
 */
package com.ixtero.virtuegarden_android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.control.model.teaching_center.TeachingCenterInfoTypeResponse;
import com.ixtero.virtuegarden_android.weight.interfaces.ClickableSpanListener;
import com.ixtero.virtuegarden_android.weight.interfaces.GlobalLayoutListener;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonwidget.SpacesItemDecoration;
import com.sollevel.common.viewutil.crazyshadow.CrazyShadow;

import java.util.ArrayList;

public class CommonViewUtil {

    /**
     * Builds a new list on each call, holding four entries in a fixed display order, each pairing
     * a drawable resource with its label; callers may change the returned list freely.
     */
    public static  ArrayList<TeachingCenterInfoTypeResponse> getTeachingCenterTypeData(){
        ArrayList<TeachingCenterInfoTypeResponse> teachingCenterInfoTypeResponses = new ArrayList<>();
        teachingCenterInfoTypeResponses.add(new TeachingCenterInfoTypeResponse(R.drawable.teaching_chenter_undergraduate_orientation, "本科迎新"));
        teachingCenterInfoTypeResponses.add(new TeachingCenterInfoTypeResponse(R.drawable.teaching_center_graduate_orientation, "研究生迎新"));
        teachingCenterInfoTypeResponses.add(new TeachingCenterInfoTypeResponse(R.drawable.teaching_center_newborn, "学生迎新"));
        teachingCenterInfoTypeResponses.add(new TeachingCenterInfoTypeResponse(R.drawable.teaching_center_question, "问卷调查"));
        return teachingCenterInfoTypeResponses;
    }

    /**
     * Returns a raw list of the Integers 0 to i-1; i of zero or below gives an empty list.
     */
    public static ArrayList getTestData(int i) {
        ArrayList strings = new ArrayList();
        for (int j = 0; j < i; j++) {
            strings.add(j);
        }
        return strings;
    }

    /**
     * Returns "0" to "i-1" as strings, so i = 3 gives ["0", "1", "2"]; zero or negative i gives an
     * empty list.
     */
    public static ArrayList<String> getStringTestData(int i) {
        ArrayList<String> strings = new ArrayList<>();
        if (i == 0) return strings;
        for (int j = 0; j < i; j++) {
            strings.add(String.valueOf(j));
        }
        return strings;
    }

    public static ArrayList<String> getStringTestData(int i,String content) {
        ArrayList<String> strings = new ArrayList<>();
        if (i == 0) return strings;
        for (int j = 0; j < i; j++) {
            // j + content is string concatenation, so i = 2 and content "a" give ["0a", "1a"].
            strings.add(String.valueOf(j+content));
        }
        return strings;
    }

    /**
     * 初始化默认的RecyclerView布局管理器 LinearLayoutManager
     *
     * @param context
     * @param recyclerView
     */
    public static void initDefaultRecyclerLayoutManager(Context context, RecyclerView recyclerView) {
        // Vertical is the default orientation for plain lists.
        initRecyclerLinearLayoutManager(context, recyclerView, LinearLayoutManager.VERTICAL);
    }

    /**
     * 初始化 LinearLayoutManager
     *
     * @param context
     * @param recyclerView
     * @param orientation  方向{@link LinearLayoutManager#HORIZONTAL}、{@link LinearLayoutManager#VERTICAL}}
     */
    public static void initRecyclerLinearLayoutManager(Context context, RecyclerView recyclerView, int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化 GridLayoutManager
     *
     * @param context
     * @param recyclerView
     * @param orientation  方向{@link GridLayoutManager#HORIZONTAL}、{@link GridLayoutManager#VERTICAL}}
     * @param spanCount    纵向item个数
     */
    public static void initRecyclerGridLayoutManager(Context context, RecyclerView recyclerView, int orientation, int spanCount) {
        // spanCount is the number of cells across the non-scrolling axis; GridLayoutManager
        // rejects values below 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 处理RecyclerView在嵌套ScrollView中的滑动冲突
     *
     * @param recyclerViews
     */
    public static void setNestedScrollViewRecyclerView(RecyclerView... recyclerViews) {
        // Each view gets a fixed size and nested scrolling turned off, so the enclosing scroll
        // container does all the scrolling.
        for (RecyclerView recyclerView : recyclerViews) {
            setNestedScrollViewRecyclerView(recyclerView, true, false);
        }
    }

    /**
     * 处理RecyclerView在嵌套ScrollView中的滑动冲突，默认固定大小，默认禁止滑动
     *
     * @param recyclerView
     */
    public static void setNestedScrollViewRecyclerView(RecyclerView recyclerView) {
        setNestedScrollViewRecyclerView(recyclerView, true, false);
    }

    /**
     * 处理RecyclerView在嵌套ScrollView中的滑动冲突，默认固定大小，默认禁止滑动
     *
     * @param recyclerView
     */
    public static void setNestedScrollViewRecyclerView(RecyclerView recyclerView, boolean hasFixedSize, boolean isNestedScrollingEnabled) {
        // hasFixedSize lets RecyclerView skip a full relayout when adapter changes cannot alter
        // its own size; turning nested scrolling off stops it competing with the outer scroll view
        // for drag gestures.
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setNestedScrollingEnabled(isNestedScrollingEnabled);
    }

    /**
     * @param refreshLayout
     * @param isEnableRefresh
     * @param isEnableLoadMore
     * @param refreshListener
     * @param loadMoreListener
     */
    public static void initDefaultRefreshLayout(RefreshLayout refreshLayout, boolean isEnableRefresh, boolean isEnableLoadMore, OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        // 初始化刷新框样式
        MaterialHeader materialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The cast needs the layout's refresh header to be a MaterialHeader; any other header type
        // throws ClassCastException.
        setDefaultRefreshHeader(materialHeader);

        refreshLayout.setEnableRefresh(isEnableRefresh);
        refreshLayout.setEnableLoadMore(isEnableLoadMore);
        // A null listener is skipped rather than set, so a listener registered earlier stays in
        // place; setRefreshLayoutState relies on this.
        if (refreshListener != null) {
            refreshLayout.setOnRefreshListener(refreshListener);
        }

        if (loadMoreListener != null) {
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
        }

    }

    /**
     * Same as the fuller overload, with both pull-to-refresh and load-more always enabled.
     */
    public static void initDefaultRefreshLayout(RefreshLayout refreshLayout, OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        // 初始化刷新框样式
        MaterialHeader materialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        setDefaultRefreshHeader(materialHeader);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (refreshListener != null) {
            refreshLayout.setOnRefreshListener(refreshListener);
        }

        if (loadMoreListener != null) {
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
        }
    }

    public static void setRefreshLayoutState(RefreshLayout refreshLayout, boolean isEnableRefresh, boolean isEnableLoadMore) {
        // Reuses the full setup with null listeners, so existing listeners survive, while the
        // header colour is reset to colorPrimary and its padding is left untouched.
        initDefaultRefreshLayout(refreshLayout, isEnableRefresh, isEnableLoadMore, null, null);
    }

    // 设置默认的 MaterialHeader 样式
    public static void setDefaultRefreshHeader(MaterialHeader materialHeader) {
        // A paddingTop of 0 means the header's current padding is kept.
        setDefaultRefreshHeader(materialHeader, App.getAppResources().getColor(R.color.colorPrimary), 0);
    }

    public static void setDefaultRefreshHeader(MaterialHeader materialHeader, int paddingTop) {
        setDefaultRefreshHeader(materialHeader, App.getAppResources().getColor(R.color.colorPrimary), paddingTop);
    }

    public static void setDefaultRefreshHeader(MaterialHeader materialHeader, int resColor, int paddingTop) {
        // Zero skips the padding change; any other value is treated as dp, converted to pixels,
        // and replaces all four paddings, so left, right and bottom become 0.
        if (paddingTop != 0) {
            // 居顶部距离
            materialHeader.setPadding(0, DisplayUtil.dip2px(paddingTop), 0, 0);
        }

        // 刷新框颜色
        materialHeader.setColorSchemeColors(resColor);
    }

    /**
     * Turning off change animations stops notifyItemChanged from cross-fading the item; the cast
     * needs the current item animator to be a non-null SimpleItemAnimator, as the default one is.
     */
    public static void cancleRecyclerViewAnimation(RecyclerView recyclerView) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * RecyclerView 使用默认的 SpacesItemDecoration
     *
     * @param mRecyclerView
     * @param orientation
     * @param dividerWidth
     * @param left_space
     * @param right_space
     * @param bottom_space
     * @param top_space
     * @param dividerColorRes
     */
    public static void setDefaultRecyclerViewItemDecoration(RecyclerView mRecyclerView, int orientation, int dividerWidth, int left_space, int right_space, int bottom_space, int top_space, int dividerColorRes) {
        // Each call adds another decoration on top of any already present, so calling it twice on
        // one list applies the spacing twice.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mRecyclerView.getContext(), orientation, left_space, right_space)
                .setParam(dividerColorRes, dividerWidth, bottom_space, top_space));
    }

    /**
     * RecyclerView 使用默认的 SpacesItemDecoration
     *
     * @param mRecyclerView
     */
    public static void setDefaultRecyclerViewItemDecoration(RecyclerView mRecyclerView) {
        // Defaults: vertical, divider width 1, left 0, right 1, bottom 0, top 0, colour resource
        // color_D8D8D8.
        setDefaultRecyclerViewItemDecoration(mRecyclerView, LinearLayoutManager.VERTICAL, 1, 0, 1, 0, 0, R.color.color_D8D8D8);
    }

    /**
     * RecyclerView 使用默认的 SpacesItemDecoration
     *
     * @param mRecyclerView
     * @param dividerHeight
     */
    public static void setDefaultRecyclerViewItemDecoration_(RecyclerView mRecyclerView, int dividerHeight) {
        // Same defaults as the single-argument version, but with the caller's divider width.
        setDefaultRecyclerViewItemDecoration(mRecyclerView, LinearLayoutManager.VERTICAL, dividerHeight, 0, 1, 0, 0, R.color.color_D8D8D8);
    }

    /**
     * RecyclerView 使用默认的 SpacesItemDecoration
     *
     * @param mRecyclerView
     * @param left_space
     * @param right_space
     */
    public static void setDefaultRecyclerViewItemDecoration(RecyclerView mRecyclerView, int left_space, int right_space) {
        // Divider width 1 and the default colour, with caller-chosen left and right spaces.
        setDefaultRecyclerViewItemDecoration(mRecyclerView, LinearLayoutManager.VERTICAL, 1, left_space, right_space, 0, 0, R.color.color_D8D8D8);
    }

    /**
     * RecyclerView 使用默认的 SpacesItemDecoration
     *
     * @param mRecyclerView
     * @param right_space
     */
    public static void setDefaultRecyclerViewItemDecoration(RecyclerView mRecyclerView, int right_space) {
        // Only the right space is customised; left stays 0 and the divider width stays 1.
        setDefaultRecyclerViewItemDecoration(mRecyclerView, LinearLayoutManager.VERTICAL, 1, 0, right_space, 0, 0, R.color.color_D8D8D8);
    }

    /**
     * shadowRadius and corner are taken in dp and converted to pixels; weight is passed straight
     * through as the shadow direction, and the base shadow colour is fixed.
     */
    public static void initCrazyShadowView(Context context, int weight, float shadowRadius, float corner, View view) {
        //建造者模式
        new CrazyShadow.Builder()
                .setContext(context)//上下文对象
                .setDirection(weight)//阴影方向 ShadowConstant
                //Linear：四边都有，范围小区，其他跟随View背景
                //Relativity：部分阴影继承，部分四边都有
                //Frame：部分阴影继承，四边都有
                .setShadowRadius(DisplayUtil.dip2px(shadowRadius))//阴影半径 单位dp
                .setBaseShadowColor(Color.parseColor("#50DBDBDB"))
                .setCorner(DisplayUtil.dip2px(corner))//圆角角度 单位dp
                .setImpl("wrapper")//base方式  图片本身高斯处理 wrapper包裹一层包，设置margin有偏差但灵敏
                .action(view);
    }


    /**
     * 测量View的宽高
     *
     * @param view
     */
    public static void mesaureViewWidthAndHeight(View view, GlobalLayoutListener listener) {
        // The listener removes itself on its first callback, so the caller is told only once,
        // after the view has been laid out and its getWidth/getHeight values are set.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (listener != null) {
                    listener.onGlobalLayout(view);
                }
            }
        });
    }

    public static void initTitleBarLayoutView() {
    }

    /**
     * TextView中某个部分字体颜色 rawText 部分超链接文字
     */
    public static void setTextViewSpannableString(String content, String[] hintRawContents, int resId, TextView tvView, ClickableSpanListener spanListener) {
        // Null or empty phrase arrays return at once without calling setText, so the TextView
        // keeps whatever it showed before.
        if (hintRawContents == null || hintRawContents.length == 0) return;
        SpannableString ss = new SpannableString(content);
        for (String rawText : hintRawContents) {
            // indexOf finds only the first occurrence, so in "read A and A" with the phrase "A"
            // only the first A is coloured and clickable.
            int start = content.indexOf(rawText);
            // The colour is resolved from a resource id for each phrase.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(App.getAppResources().getColor(resId));
            ss.setSpan(colorSpan, start, start + rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Overriding updateDrawState without calling super skips ClickableSpan's default link
            // colour and underline, so the ForegroundColorSpan colour shows and the text has no
            // underline.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanListener != null) {
                        // Passing the matched phrase lets one listener tell which of several links
                        // was tapped.
                        spanListener.onClick(widget, rawText);
                    }
                }
            }, start, start + rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvView.setText(ss);
        // A fully transparent highlight keeps a background flash from appearing when a link is
        // tapped.
        tvView.setHighlightColor(Color.parseColor("#00000000"));
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * TextView中某个部分字体颜色 rawText 部分超链接文字
     */
    public static void setTextViewSpannableString(String content, String hintRawContent, int resId, TextView tvView, ClickableSpanListener spanListener) {
        // Single-phrase variant: there is no guard for a null or empty phrase, and the listener
        // gets null instead of the phrase text.
        SpannableString ss = new SpannableString(content);
        int start = content.indexOf(hintRawContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(App.getAppResources().getColor(resId));
        ss.setSpan(colorSpan, start, start + hintRawContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (spanListener != null) {
                    // The second argument is always null here, unlike the array versions.
                    spanListener.onClick(widget, null);
                }
            }
        }, start, start + hintRawContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvView.setText(ss);
        tvView.setHighlightColor(Color.parseColor("#00000000"));
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * As the String[] setTextViewSpannableString, but colour is a colour value, not a resource id.
     */
    public static void setTextViewSpannableString2(String content, String[] hintRawContents, int color, TextView tvView, ClickableSpanListener spanListener) {
        if (hintRawContents == null || hintRawContents.length == 0) return;
        SpannableString ss = new SpannableString(content);
        for (String rawText : hintRawContents) {
            int start = content.indexOf(rawText);
            // color is used as a final colour value (for example Color.RED), not looked up from
            // resources.
            ss.setSpan(new ForegroundColorSpan(color), start, start + rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanListener != null) {
                        spanListener.onClick(widget, rawText);
                    }
                }
            }, start, start + rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvView.setText(ss);
        tvView.setHighlightColor(Color.parseColor("#00000000"));
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setLeftImgCompoundDrawables(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first; the other three sides are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (textView != null) {
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public static void setTextViewCompoundDrawables(Context context, TextView textView, int resId, int gravity) {

        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // gravity must equal exactly Gravity.TOP, BOTTOM, LEFT or RIGHT; other values such as
        // START or END leave the TextView unchanged.
        if (textView != null && drawable != null) {
            if (gravity == Gravity.TOP) {
                textView.setCompoundDrawables(null, drawable, null, null);
            } else if (gravity == Gravity.BOTTOM) {
                textView.setCompoundDrawables(null, null, null, drawable);
            } else if (gravity == Gravity.LEFT) {
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (gravity == Gravity.RIGHT) {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Puts the drawable on the gravity side (TOP, BOTTOM, LEFT or RIGHT) of textView, tinted with
     * color while checked and untinted otherwise; the other three sides are cleared.
     */
    public static void setViewCompoundDrawables(Context context, boolean checked, int color, TextView textView, int resId, int gravity) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (textView == null || drawable == null) {
            return;
        }
        // mutate gives this drawable its own state, so tinting it does not recolour other
        // drawables loaded from the same resource; wrap lets DrawableCompat apply the tint.
        drawable = DrawableCompat.wrap(drawable.mutate());
        if (checked) {
            DrawableCompat.setTint(drawable, color);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Unlike setTextViewCompoundDrawables, a gravity matching none of the four sides passes
        // null for every side and clears all compound drawables.
        textView.setCompoundDrawables(gravity == Gravity.LEFT ? drawable : null, gravity == Gravity.TOP ? drawable : null,
                gravity == Gravity.RIGHT ? drawable : null, gravity == Gravity.BOTTOM ? drawable : null);
    }

    public static void setRadioButtonCompoundDrawables(Context context, RadioButton radioButton, int resId, int gravity) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (radioButton != null && drawable != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
            if (gravity == Gravity.TOP) {
                // setCompoundDrawablesWithIntrinsicBounds sets the bounds itself; the same
                // drawable is shown whether or not the button is checked.
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else if (gravity == Gravity.BOTTOM) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            } else if (gravity == Gravity.LEFT) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (gravity == Gravity.RIGHT) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    /**
     * resId is a colour resource; the ImageView must already hold a drawable, which is mutated so
     * the tint stays local to it.
     */
    public static void setImgTint(Context context, ImageView imageView, int resId) {
        Drawable drawable = imageView.getDrawable();
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, resId));
        imageView.setImageDrawable(drawable);
    }

    /**
     * EditText 密码 显示隐藏
     *
     * @param etPassword
     * @param ivEye
     * @param eyeOpenRes
     * @param eyeCloseRes
     */
    public static void setEtPasswrodVisableState(EditText etPassword, ImageView ivEye, int eyeOpenRes, int eyeCloseRes) {
        // The cursor position is saved because changing the transformation method resets the
        // selection; restoring it keeps the cursor where the user left it.
        int selectionEnd = etPassword.getSelectionEnd();
        // Masked text is switched to plain with the open-eye icon; any other method, including
        // none, is switched to masked with the closed-eye icon.
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            //切换显示
            ivEye.setImageResource(eyeOpenRes);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(selectionEnd);
        } else {
            ivEye.setImageResource(eyeCloseRes);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(selectionEnd);
        }
    }

    /**
     * EditText 密码 显示隐藏
     *
     * @param etPassword
     * @param ivEye
     */
    public static void setDefaultEtPasswrodVisableState(EditText etPassword, ImageView ivEye) {
        // Same toggle as setEtPasswrodVisableState, using the app's fixed login eye icons.
        int selectionEnd = etPassword.getSelectionEnd();
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            //切换显示
            ivEye.setImageResource(R.drawable.login_password_open);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(selectionEnd);
        } else {
            ivEye.setImageResource(R.drawable.login_password_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(selectionEnd);
        }
    }

    /**
     * Sizes are given in dp, converted to pixels and applied with COMPLEX_UNIT_PX so they are not
     * scaled twice; this runs once per call, so it has to be called again whenever the selected
     * tab changes.
     */
    public static void setSlidingTabLayoutTextSize(SlidingTabLayout slidingTabLayout, int selectPosition, int selectTextSize, int normalTextSize) {
        for (int i = 0, size = slidingTabLayout.getTabCount(); i < size; i++) {
            TextView tvTabTitle = slidingTabLayout.getTitleView(i);
            if (i == selectPosition) {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(selectTextSize));
                tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(normalTextSize));
                tvTabTitle.setTypeface(Typeface.DEFAULT);
            }
        }
    }


    /**
     * One listener is shared by all the views, so it has to tell them apart itself, for example by
     * view id.
     */
    public static void registerOnClickListener(View[] views, View.OnClickListener onClickListener) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void registerOnClickListener(View view, Integer[] ids, View.OnClickListener onClickListener) {
        for (Integer id : ids) {
            // Each id is looked up under view, and every id must exist in that hierarchy.
            view.findViewById(id).setOnClickListener(onClickListener);
        }
    }


}
