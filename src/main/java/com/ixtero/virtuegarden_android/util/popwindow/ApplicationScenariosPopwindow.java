/*
 * A bottom-anchored popup lists scene options taken from a copied list, with a "取消" entry appended
 * last. onViewCreated builds an adapter that colors each row. The cancel row and the row whose
 * name equals selectText use the theme's primary color, and every other row uses the default gray.
 * Tapping the cancel row dismisses the popup. Any other tap forwards the view and position to the
 * listener. Show and dismiss both slide vertically over 200 ms.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ApplicationScenariosPopwindow extends BasePopupWindow {
    /**
     * position indexes getList(), whose last index is the cancel row; that index is never
     * delivered here.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

    OnClickListener listener;
    List<LiveSceneDropDownResponse> list;
    RecyclerView mRecyclerView;
    CommonBaseRVAdapter<LiveSceneDropDownResponse> adapter;
    /**
     * Changing selectText affects rows only when they are next bound, because the setter does not
     * notify the adapter.
     */
    String selectText;
    int defaultTextColor;
    int cancleTextColor;

    public ApplicationScenariosPopwindow(Context context, List<LiveSceneDropDownResponse> list) {
        super(context);
        // Copying keeps the caller's list free of the appended cancel entry; for example, three
        // scenes give four rows, with cancel at index 3.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.list.add(createCancleObj());
        defaultTextColor = context.getResources().getColor(R.color.color_333333);
        // The theme's primary color marks both the cancel row and the selected scene.
        cancleTextColor = AppThemeUIUtil.getInstance().getThemeUICorlorPirmary();
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.datamoudle_edit_file_popwindow);
    }

    public LiveSceneDropDownResponse createCancleObj() {
        LiveSceneDropDownResponse info = new LiveSceneDropDownResponse();
        info.setSceneName("取消");
        return info;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public List<LiveSceneDropDownResponse> getList() {
        return list;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public CommonBaseRVAdapter<LiveSceneDropDownResponse> getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View contentView) {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // The adapter starts empty and receives the full list through setList once it is attached
        // to the RecyclerView.
        adapter = new CommonBaseRVAdapter<LiveSceneDropDownResponse>(R.layout.datamoudle_item_edit_layout, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, LiveSceneDropDownResponse item) {
                View lineView = helper.getView(R.id.ling_view);
                View lineView2 = helper.getView(R.id.ling_view2);
                TextView tvDropAction = helper.getView(R.id.tv_content);
                tvDropAction.setText(item.getSceneName());
                // Cancel is recognized by name, so a scene whose name is exactly "取消" renders and
                // behaves as the cancel row.
                if ("取消".equals(item.getSceneName())) {
                    tvDropAction.setTextColor(cancleTextColor);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    // Selection is matched by name; a null or empty selectText highlights no
                    // scene.
                    if (!TextUtils.isEmpty(selectText) && selectText.equals(item.getSceneName())) {
                        tvDropAction.setTextColor(cancleTextColor);
                    } else {
                        tvDropAction.setTextColor(defaultTextColor);
                    }
                    lineView.setVisibility(View.GONE);
                }
                // lineView2 shows on every row except the last; with four rows, positions 0 to 2
                // show it and position 3 hides it.
                if (helper.getLayoutPosition() != getData().size() - 1) {
                    lineView2.setVisibility(View.VISIBLE);
                } else {
                    lineView2.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LiveSceneDropDownResponse obj = (LiveSceneDropDownResponse) adapter.getItem(position);
                if ("取消".equals(obj.getSceneName())) {
                    ApplicationScenariosPopwindow.this.dismiss();
                    return;
                } else {
                    if (listener != null) {
                        // The popup stays open after a scene is chosen; dismissing it is left to
                        // the listener.
                        listener.onClick(view, position);
                    }
                }
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms.
        Animation animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation dismiss = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
        dismiss.setDuration(200);
        return dismiss;
    }
}
