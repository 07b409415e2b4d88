/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at a chosen index, with a
 * shared-element transition from the caller's view. launch packs the list and start index into the
 * Intent, and initView reads them back, builds an ImageAdapter over the list and wires the back
 * arrow. The adapter inflates one page per position. URLs containing ".gif" are shown in a plain
 * ImageView, and every page also has Glide download the file to disk and hand it to a
 * SubsamplingScaleImageView with a starting scale from ImgeScaleUtil. Taps on the back arrow or on
 * a page image finish the screen through onBackPressed.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.dwonload_img.imge.ImgeScaleUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;
import com.sollevel.common.commonwidget.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class BigImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back_left;
    /**
     * URLs to show, read from the Intent in initView. If the extra is absent this is null, and the
     * adapter then keeps its own empty list.
     */
    private List<String> listUrs;
    /**
     * Intent extra keys that launch writes and initView reads, so both sides must use the same
     * constant.
     */
    private static String LIST_KEY = "listImg";  //传递多张图片

    private static String POSITION_KEY = "position";  //传递图片集合的下标，从第几张开始看
    /**
     * Index of the page on screen. It starts at the Intent value (default 0) and onPageSelected
     * keeps it current.
     */
    private int currentPosition;
    private ViewPagerFixed mViewPager;

    /**
     * The list is cast to Serializable before it goes into the Intent, so callers must pass a
     * serializable List implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void launch(AppCompatActivity activity, View transitionView, List<String> listImg, int position) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra(LIST_KEY, (Serializable) listImg);
        intent.putExtra(POSITION_KEY, position);

        // The shared-element name "bigImg" pairs transitionView with the view carrying the same
        // transition name in this screen's layout for the enter animation.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "bigImg").toBundle());


    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_img;
    }
    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast is unchecked. A missing extra gives null, which setDatas ignores.
        listUrs = (List<String>) getIntent().getSerializableExtra(LIST_KEY);
        currentPosition = getIntent().getIntExtra(POSITION_KEY, 0);
        mViewPager = (ViewPagerFixed) findViewById(R.id.mViewPager);
        iv_back_left = findViewById(R.id.iv_back_left);
        iv_back_left.setOnClickListener(this);
        ImageAdapter adapter = new ImageAdapter(this);
        adapter.setDatas(listUrs);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so that the start index is checked against getCount. ViewPager
        // clamps an index past the end to the last page.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Only the back arrow registers this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Builds each page from its URL, and the pager removes the page when it drops that position.
     * It keeps no saved state.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<String> datas = new ArrayList<>();
        private LayoutInflater inflater;

        private Context context;

        /**
         * Drawable used as the Glide placeholder and error image, and shown directly when the
         * downloaded file gives a scale of 0 or no path.
         */
        private int errorId = R.drawable.load_item_nomarl;


        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored so that datas is never null. The list reference is stored as
         * given, not copied.
         */
        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }


        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its own inflated view, because instantiateItem returns the
            // view it adds.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_viewpager, container, false);
            if (view != null) {
                final String url = datas.get(position);

                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.splash_imag);
                final ImageView gifImageView = view.findViewById(R.id.image);
                // A spinner is added over each page at run time and hidden in the GIF branch or
                // once the download callback runs. The root of item_viewpager must be a
                // FrameLayout for the cast below.
                final ProgressBar loading = new ProgressBar(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                loading.setLayoutParams(layoutParams);
                ((FrameLayout) view).addView(loading);
                loading.setVisibility(View.VISIBLE);
                // GIF detection is a substring test, so a URL such as "a.gif?x=1" also counts.
                // Those pages hide the scale view and show the image in the plain ImageView.
                if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
                    loading.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.display(mContext,gifImageView,url);
                    // In the GIF branch, taps on both the page background and the image close the
                    // screen.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });

                    gifImageView.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            onBackPressed();
                        }
                    });
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                }
                // Registered on every page, GIF or not.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // DiskCacheStrategy.ALL keeps both the source data and transformed results on
                // disk. The same drawable serves as placeholder and as error image.
                RequestOptions options = new RequestOptions().

                        placeholder(errorId).

                        error(errorId).

                        diskCacheStrategy(DiskCacheStrategy.ALL);
                // downloadOnly delivers the image as a File instead of a decoded bitmap, because
                // SubsamplingScaleImageView loads from a file path and decodes tiles itself. A
                // thumbnail request at 10% size is attached as well.
                Glide.with(BigImageActivity.this).
                        load(url).thumbnail(0.1f)

                        .apply(options)

                        .downloadOnly(new SimpleTarget<File>() {
                            @Override

                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                if (resource != null && !TextUtils.isEmpty(resource.getAbsolutePath())) {
                                    // ImgeScaleUtil gives the starting scale for this file. A
                                    // result of 0 is treated as unusable, and the error drawable
                                    // is shown instead.
                                    float initColumScale = ImgeScaleUtil.getInitImageScale(BigImageActivity.this, resource.getAbsolutePath());
                                    if (initColumScale == 0) {

                                        imageView.setImage(ImageSource.resource(errorId));
                                    } else {
                                        // Maximum zoom is the start scale plus 2, so a start scale
                                        // of 1.5 allows zooming to 3.5. The view state opens at
                                        // that scale, centred on source point (0,0), with
                                        // orientation 0.
                                        imageView.setMaxScale(initColumScale + 2);
                                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(initColumScale, new PointF(0, 0), 0));
                                    }
                                    // The spinner is hidden on every path through this callback,
                                    // whether or not the image is usable.
                                    loading.setVisibility(View.GONE);
                                } else {
                                    loading.setVisibility(View.GONE);
                                    imageView.setImage(ImageSource.resource(errorId));
                                }

                            }
                        });

                // The same view is added here and returned below, which is what isViewFromObject
                // compares against.
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the page view is removed; the list entry stays, so the page can be rebuilt when
            // the user swipes back.
            container.removeView((View) object);
        }


        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null and ignoring restoreState means the pager rebuilds its pages from the
            // list after recreation.
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

        }
    }


}
