/*
 * A ViewPager adapter for a full-screen image viewer over a list of FileInfoResponse. Each page is
 * inflated on demand and prefers the local file URL over the remote one. URLs containing ".gif"
 * are shown in a plain ImageView. Every page's URL is also downloaded by Glide to a file and shown
 * in a SubsamplingScaleImageView, with a starting scale from ImgeScaleUtil. Taps on a page are
 * passed to an optional listener with the page position. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt on notifyDataSetChanged, and no pager state is saved.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.dwonload_img.imge.ImgeScaleUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends PagerAdapter {

    /**
     * The list is kept by reference. It starts empty, so getCount is 0 until setDatas is called.
     */
    private  List<FileInfoResponse> datas=new ArrayList<>();
    private Context mContext;
    private  ImageAdapter.OnClickListener listener;
    private LayoutInflater inflater;
    /**
     * The same drawable serves as the Glide placeholder, the Glide error image and the fallback
     * set on the scale view.
     */
    private   int errorId=  R.drawable.load_placeholder_bg;


    /**
     * The context must be an Activity, because the download callback casts it to one for
     * ImgeScaleUtil.
     */
    public ImageAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored, and the previous list stays in place.
     */
    public void setDatas(   List<FileInfoResponse> datas) {
        if (datas!=null){
         this.   datas=datas;
        }
    }

    @Override
    public int getCount() {
        if (datas==null) {
            return 0;
        }else {
            return  datas.size();
        }
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_datamoudle_lookimge_viewpager, container, false);
        if (view != null) {
            // 放大的图片
            String imgurl=  TextUtils.isEmpty(  datas.get(position).getLocaleFileUrl())?datas.get(position).getFileUrl():datas.get(position).getLocaleFileUrl();
            final  SubsamplingScaleImageView imageView = view.findViewById(R.id.splash_imag);
            ImageView imageGif = view.findViewById(R.id.image);
            ProgressBar loading=view.findViewById(R.id.progressbar);
            // This is a case-sensitive substring test anywhere in the URL, so "a.GIF" goes to the
            // scale view instead.
            if (!TextUtils.isEmpty(imgurl)&&imgurl.contains(".gif")){
                loading.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                imageGif.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(mContext,imageGif,imgurl);
                // For GIFs, both the page root and the GIF view pass clicks to the listener. The
                // GIF view does so through the library's OnNoDoubleClickListener.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null) {
                            listener.onClick(v, position);
                        }
                    }
                });
                imageGif.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if(listener!=null) {
                            listener.onClick(v, position);
                        }
                    }
                });
            }else {
                imageView.setVisibility(View.VISIBLE);
                imageGif.setVisibility(View.GONE);
            }
            // The scale view passes taps on with the page position the page was built for.
            imageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) { listener.onClick(v, position);  }
                }
            });

            // The long press is consumed in every case. It only shows an error toast when the URL
            // is empty.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (TextUtils.isEmpty(imgurl)){
                        ToastUitl.ToastError("图片地址不存在, 保存失败");
                    }
                    return true;
                }
            });

            // DiskCacheStrategy.ALL keeps the full-size file on disk, so downloadOnly can hand
            // back a file path.
            RequestOptions options = new RequestOptions()
                    .placeholder(errorId)
                    .error(errorId) //加载错误之后的错误图
                    .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存全尺寸
             // This download runs for every page, GIFs included. For a GIF, its result goes to the
             // hidden scale view.
             Glide.with(mContext).load(imgurl).thumbnail(0.1f).apply(options).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NotNull File resource, @Nullable Transition<? super File> transition) {
                    if (resource!=null&& !TextUtils.isEmpty(resource.getAbsolutePath())) {
                            float initImageScale= ImgeScaleUtil.getInitImageScale((Activity) mContext,resource.getAbsolutePath());
                            // A starting scale of 0 is treated as failure and shows the error
                            // drawable.
                            if (initImageScale==0.0f) {
                                imageView.setImage(ImageSource.resource(errorId));
                            }else {
                                // The maximum zoom is the starting scale plus 2. For example, a
                                // starting scale of 0.5 allows zooming up to 2.5. The view starts
                                // at that scale, centred on point (0,0), with orientation 0.
                                imageView.setMaxScale(initImageScale+2.0f);
                                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()),new ImageViewState(initImageScale, new PointF(0, 0), 0));
                            }
                            loading.setVisibility(View.GONE);
                    }else {
                        loading.setVisibility(View.GONE);
                        imageView.setImage(ImageSource.resource(errorId));
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    loading.setVisibility(View.GONE);
                    imageView.setImage(ImageSource.resource(errorId));
                }
             });
            // The view that is added is also the key object that instantiateItem returns.
            // isViewFromObject then matches pages by equality with it.
            container.addView(view, 0);


        }
        return view;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull  Object o) {
        container.removeView((View) o);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Reporting every page as gone makes ViewPager destroy and rebuild all pages after a data
        // change, so new URLs are always reloaded.
        return POSITION_NONE;
    }

    @Override
    public  Parcelable saveState() {
       return null;
    }

    /**
     * Receives the clicked view and the position of its page.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
