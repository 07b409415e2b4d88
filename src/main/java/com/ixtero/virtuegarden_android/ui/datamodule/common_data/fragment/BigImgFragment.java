/*
 * Shows one full-size image, loaded lazily: lazyInit calls loadImge, which reads the "imgUrl"
 * argument that getInstance stored. URLs containing ".gif" go to a plain ImageView through
 * ImageLoaderUtils, while other URLs show the SubsamplingScaleImageView. In both cases Glide then
 * downloads the file to its disk cache. The callback gives the scalable view the file at an
 * initial scale from ImgeScaleUtil, or the error drawable, and hides the progress bar.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.dwonload_img.imge.ImgeScaleUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import java.io.File;

public class BigImgFragment extends BaseTraditionLazyFragment {


    @BindView(R.id.progressbar)
    ProgressBar loading;
    /**
     * Used as Glide's placeholder and error image, and as the scalable view's image when the
     * downloaded file is missing or its scale comes out as 0.
     */
    private int errorId = R.drawable.load_item_nomarl;


    /**
     * The URL is kept under "imgUrl" and read back in loadImge; it may be null or empty, which
     * later shows the error drawable.
     */
    public static Fragment getInstance(String imgurl) {
        Fragment sf = new BigImgFragment();
        Bundle b = new Bundle();
        b.putString("imgUrl", imgurl);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_datamoudle_lookimge_viewpager;
    }

    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
    }


    @Override
    public void lazyInit() {
        loadImge();
    }

    void loadImge(){
        // Returns early while the layout is not inflated, so a lazy call before view creation
        // loads nothing.
        if (rootView ==null) return;
        final String  imgurl = getArguments().getString("imgUrl");
        final SubsamplingScaleImageView imageViewDisplay = rootView.findViewById(R.id.splash_imag);
        ImageView ivGif = (ImageView) rootView.findViewById(R.id.image);

        //如果是gif
        if (!TextUtils.isEmpty(imgurl) && imgurl.contains(".gif")) {
            // For a gif the progress bar is hidden at once; the test is a case-sensitive substring
            // match, so "a.gif?w=1" counts but "a.GIF" does not.
            loading.setVisibility(View.GONE);
            imageViewDisplay.setVisibility(View.GONE);
            ivGif.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(getContext(), ivGif,imgurl);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ivGif.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                }
            });
        } else {
            imageViewDisplay.setVisibility(View.VISIBLE);
            ivGif.setVisibility(View.GONE);
        }

        imageViewDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });

        // A long press is always consumed; it shows an error toast for an empty URL and otherwise
        // does nothing.
        imageViewDisplay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(TextUtils.isEmpty(imgurl)){
                    ToastUitl.ToastError("图片地址不存在, 保存失败");
                }
                return true;
            }
        });

        // DiskCacheStrategy.ALL keeps both the downloaded data and decoded resources on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(errorId)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // downloadOnly hands back the cached file rather than a bitmap, so the scalable view can
        // decode it from its path; this also runs for gif URLs and fills the hidden scalable view.
        Glide.with(((Activity) mActivity)).load(imgurl)
                .apply(options)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if (resource != null && !TextUtils.isEmpty(resource.getAbsolutePath())){
                            Log.i("testClickTime",System.currentTimeMillis()+"===4444");
                            //计算初始最合适的大小
                            float init = ImgeScaleUtil.getInitImageScale(mActivity, resource.getAbsolutePath());
                            // A scale of 0 from ImgeScaleUtil is treated as failure and shows the
                            // error drawable.
                            if (init == 0){
                                imageViewDisplay.setImage(ImageSource.resource(errorId));
                            }else {
                                // 原始图片比屏幕小也显示图片   （最小放大个数为正常大小）
                                imageViewDisplay.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(
                                        init, new PointF(0, 0), 0));
                                // The view opens at scale init, anchored at point (0,0) with no
                                // rotation, and can zoom to init plus 2: an init of 1.5 allows up
                                // to 3.5.
                                imageViewDisplay.setMaxScale(init + 2);
                                Log.i("testClickTime",System.currentTimeMillis()+"===5555");
                            }
                            loading.setVisibility(View.GONE);
                        }else {
                            // A null file or empty path also gets the error drawable; the progress
                            // bar is hidden on every path through this callback.
                            loading.setVisibility(View.GONE);
                            imageViewDisplay.setImage(ImageSource.resource(errorId));
                        }
                    }
                });

    }

}
