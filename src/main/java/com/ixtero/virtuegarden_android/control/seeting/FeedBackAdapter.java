/*
 * Drives a RecyclerView grid of image paths followed by an add tile, capped at maxImgValue images.
 * getItemCount and getItemViewType together place the add tile: it follows the last image while
 * fewer than nine paths are held and disappears once nine are. onBindViewHolder fills an image
 * tile with the path at that position plus a delete button, or draws the add tile. Taps are
 * reported through OnItemOnClickListener with the position and a type constant, so the caller can
 * tell an image tap, an add tap and a delete tap apart.
 */
package com.ixtero.virtuegarden_android.control.seeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to the inner
 * ViewHolder.
 */
public class FeedBackAdapter extends RecyclerView.Adapter {
    /**
     * These constants serve both as view types and as the itemType sent to the listener;
     * DEL_IMG_TYPE is never a view type and is sent only when the delete icon is tapped.
     */
    public static final int DEFAULT_IMG_TYPE = 0;//默认图片
    public static final int ADD_IMG_TYPE = 1;//添加图片
    public static final int DEL_IMG_TYPE = 2;//删除图片

    /**
     * Once the list holds this many paths, getItemCount stops adding the extra add tile.
     */
    public static final int maxImgValue = 9;// 最大图片

    public interface OnItemOnClickListener {
        /**
         * index is the adapter position tapped; itemType is DEFAULT_IMG_TYPE for an image,
         * ADD_IMG_TYPE for the add tile, or DEL_IMG_TYPE for the delete icon.
         */
        void onItemOnClickListener(int index, int itemType);
    }

    private Context mContext;
    private OnItemOnClickListener onItemOnClickListener;

    /**
     * The live list behind the grid; getData returns this same instance, so changes made through
     * it show only after a notify call.
     */
    List<String> mData = new ArrayList<>();

    public FeedBackAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getData() {
        return mData;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * The given list is kept by reference, not copied. clear() empties the list held before unless
     * that same list is passed again, and a null or empty argument leaves only the add tile.
     */
    public void setList(List<String> list) {
        if (list != mData) mData.clear();
        if (list != null && list.size() > 0) {
            mData = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_feedback_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        int itemType = getItemViewType(position);

        ViewHolder holder = (ViewHolder) h;

        switch (itemType) {
            case DEFAULT_IMG_TYPE:
                holder.tv_add_img.setVisibility(View.GONE);
                holder.fl_del.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(mContext, holder.img_bg, mData.get(position));

                // The listener captures the bound position; e.g. tapping delete on the second
                // image reports (1, DEL_IMG_TYPE).
                holder.tv_del_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemOnClickListener) {
                            onItemOnClickListener.onItemOnClickListener(position, DEL_IMG_TYPE);
                        }
                    }
                });
                break;
            case ADD_IMG_TYPE:
                // The add tile shows a flat colour in place of an image and hides the delete
                // frame.
                holder.img_bg.setImageResource(R.color.color_F2F2F2);
                holder.tv_add_img.setVisibility(View.VISIBLE);
                holder.fl_del.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // An empty list yields a single add tile at position 0.
        if (mData == null || mData.size() <= 0) {
            return ADD_IMG_TYPE;
        }

        // Example: with 3 paths, positions 0 to 2 are images and 3 is the add tile; with 9 or more
        // paths getItemCount returns 9, so positions 0 to 8 are all images.
        if (mData.size() >= maxImgValue)
            return position == maxImgValue ? ADD_IMG_TYPE : DEFAULT_IMG_TYPE;
        else
            return position == mData.size() ? ADD_IMG_TYPE : DEFAULT_IMG_TYPE;

    }

    @Override
    public int getItemCount() {
        // Example: 4 paths give 5 items (4 images plus add), 9 paths give 9 items with no add
        // tile, and 12 paths still give 9, showing only the first nine.
        return mData.size() < maxImgValue ? mData.size() + 1 : maxImgValue;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomRoundAngleImageView img_bg;
        public TextView tv_add_img;
        public ImageView tv_del_img;
        public FrameLayout fl_del;
        int itemViewType = DEFAULT_IMG_TYPE;

        ViewHolder(View view, final int viewType) {
            super(view);
            // RecyclerView reuses a holder only for the view type it was created with, so the
            // captured viewType holds for every bind.
            itemViewType = viewType;

            img_bg = view.findViewById(R.id.img_bg);
            tv_add_img = view.findViewById(R.id.tv_add_img);
            tv_del_img = view.findViewById(R.id.tv_del_img);
            fl_del = view.findViewById(R.id.fl_del);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemOnClickListener) {
                        // Whole-tile taps report the current layout position and the holder's view
                        // type, so a tap on the add tile arrives as ADD_IMG_TYPE and a tap on an
                        // image as DEFAULT_IMG_TYPE.
                        onItemOnClickListener.onItemOnClickListener(getLayoutPosition(), viewType);
                    }
                }
            });

        }
    }
}
