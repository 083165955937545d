/*
 * Shows an auto-scrolling image carousel with indicator dots. For n > 1 images it builds n+2
 * pages, with a copy of the last image at position 0 and a copy of the first at n+1. This lets the
 * pager move past either end and then jump, without animation, to the matching real page. A
 * Handler-posted task advances the page every delayTime ms while the view is attached, and a page
 * listener keeps the dots and currentItem in step. setImagesUrl rebuilds the pages and dots, and
 * clearResource releases the Glide loads on the page images.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件
 */


public class BannerView extends RelativeLayout {

    private Context context;
    private ViewPager vp;
    private LinearLayout ll_dot;
    private List<ImageView> iv_dots;
    private List<ImageView> imageViews;
    private int delayTime;
    /**
     * Index into the padded page list. Real images sit at 1..count, and 0 and count+1 are the
     * copies.
     */
    private int currentItem;
    private CustomPagerAdapter adapter;
    /**
     * Number of real images, not pages.
     */
    private int count;
    private Handler handler = new Handler();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task before posting keeps a reattach from leaving two copies of the task
        // running.
        handler.removeCallbacks(task);
        // With zero or one image there is nothing to rotate, so no task is posted.
        if (count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    public void clearResource() {
        for (ImageView imageView : imageViews) {
            Glide.clear(imageView);
        }
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Steps through 1..count+1 and wraps. With count 3 the sequence is 2→3→4, where 4 is
            // the copy of the first image, and 4 % 4 + 1 gives 1.
            currentItem = currentItem % (count + 1) + 1;
            // Getting 1 here means the pager was left on the trailing copy without the idle
            // listener resetting it. The code jumps to real page 1 without animation and reposts
            // at once, so the next step animates to page 2 without waiting a full delay.
            if (currentItem == 1) {
                vp.setCurrentItem(currentItem, false);
                handler.post(task);
            } else {
                vp.setCurrentItem(currentItem);
                // The task reschedules itself. The chain stops only through the removeCallbacks
                // calls in onDetachedFromWindow and initImgFromNet.
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public BannerView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(final Context context) {
        this(context, null);
    }

    private void initData() {
        imageViews = new ArrayList<>();
        iv_dots = new ArrayList<>();
        // 7000 ms pass between automatic page changes.
        delayTime = 7000;
    }

    /**
     * Rebuilds every page and dot from the given URLs, then attaches them to the pager and
     * restarts rotation.
     */
    public void setImagesUrl(String[] imgsUrl) {
        initImgFromNet(imgsUrl);
        showTime();
    }

    public void setImagesUrl(List<String> imgsUrl) {
        initImgFromNet(imgsUrl.toArray(new String[0]));
        showTime();
    }

    private void initLayout() {
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_banner_view, BannerView.this, true);
        vp = (ViewPager) view.findViewById(R.id.pager_ad);
        ll_dot = (LinearLayout) view.findViewById(R.id.layout_points);
    }

    private void initImgFromNet(String[] imgsUrl) {
        // Clears the old dots, pages and pending task before rebuilding, so repeated calls don't
        // pile up children.
        ll_dot.removeAllViews();
        imageViews.clear();
        iv_dots.clear();
        handler.removeCallbacks(task);
        count = imgsUrl.length;
        // No images: the page list stays empty, and showTime hands the adapter zero pages.
        if (count == 0) {
            return;
        } else if (count == 1) {
            ImageView iv = createADImageView();
            ImageUtils.showImage(context, imgsUrl[0], iv);
            imageViews.add(iv);
            ll_dot.setVisibility(GONE);
        } else {
            for (int i = 0; i < count && count > 1; i++) {
                ImageView iv_dot = createTagImageView(i);
                ll_dot.addView(iv_dot);
                iv_dots.add(iv_dot);
            }
            // Builds count+2 pages. URLs [a,b,c] give pages c,a,b,c,a.
            for (int i = 0; i <= count + 1; i++) {
                ImageView iv = createADImageView();
                if (i == 0) {
                    ImageUtils.showImage(context, imgsUrl[count - 1], iv);
                } else if (i == count + 1) {
                    ImageUtils.showImage(context, imgsUrl[0], iv);
                } else {
                    ImageUtils.showImage(context, imgsUrl[i - 1], iv);
                }
                imageViews.add(iv);
            }
            ll_dot.setVisibility(VISIBLE);
        }
    }


    private ImageView createADImageView() {
        ImageView image = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        image.setLayoutParams(params);
        return image;
    }

    private ImageView createTagImageView(int index) {
        int wh = ScreenUtil.dp2px(8);
        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
        image.setBackgroundResource(R.drawable.selector_banner_ponit);
        // Only the first dot starts enabled, matching page 1, which showTime selects.
        image.setEnabled(index == 0);
        // Every dot except the last gets a right margin of spacing_normal, so there is spacing
        // between dots but none after the row.
        params.setMargins(0, 0, index != count - 1 ? (int) context.getResources().getDimension(R.dimen.spacing_normal) : 0, 0);
        image.setLayoutParams(params);
        return image;
    }

    private void showTime() {
        // The adapter is created once. Later calls swap in the new list, and getItemPosition
        // returning POSITION_NONE makes the pager recreate every page.
        if (adapter == null) {
            adapter = new CustomPagerAdapter(imageViews);
            vp.setAdapter(adapter);
            vp.setFocusable(true);
        } else {
            adapter.setViews(imageViews);
        }
        if (count > 1) {
            // Starts on page 1, the first real image, not on the leading copy.
            vp.setCurrentItem(1);
            currentItem = 1;
            vp.addOnPageChangeListener(new MyOnPageChangeListener());
            handler.postDelayed(task, delayTime);
        }
    }

    class CustomPagerAdapter extends PagerAdapter {

        private List<ImageView> views;

        CustomPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        void setViews(List<ImageView> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE使notifyDataSetChanged有效
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each ImageView is both the page and its key object, which is why isViewFromObject
            // compares identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < iv_dots.size(); i++) {
                // Page p maps to dot p-1. On copy pages 0 and count+1 no dot matches until the
                // idle jump selects the real page.
                if (i == position - 1) {
                    iv_dots.get(i).setEnabled(true);
                } else {
                    iv_dots.get(i).setEnabled(false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Jumps only once scrolling has settled, so the swap from a copy to its real page
            // can't be seen. With count 3, page 0 becomes 3 and page 4 becomes 1.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (vp.getCurrentItem() == 0) {
                    vp.setCurrentItem(count, false);
                } else if (vp.getCurrentItem() == count + 1) {
                    vp.setCurrentItem(1, false);
                }
                // Keeps currentItem in step with user swipes, so automatic advancing continues
                // from the page the user left.
                currentItem = vp.getCurrentItem();
            }
        }

    }

    /**
     * The other constructors delegate here. The layout is inflated here, so vp and ll_dot exist
     * before setImagesUrl can be called.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData();// 初始化数据
        initLayout();
    }


}
