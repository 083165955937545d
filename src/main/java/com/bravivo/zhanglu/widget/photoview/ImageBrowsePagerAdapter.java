/*
 * Builds a fresh ImageView for each page, starts its Glide load and adds it to the pager;
 * destroyItem removes it again, and the same view serves as the page key, so no views are
 * recycled.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravivo.framework.utils.TokenUtils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * 大图浏览的页面：每页一张铺满居中的图，点击图片关闭浏览页。
 * onDisk 为 true 时图片是本机文件，否则是服务器地址，请求时带上登录令牌；
 * isOrigin 为 true 时按原图尺寸解码（放大看细节），否则按页面大小解码。
 */
public class ImageBrowsePagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<String> mImages;
    private final boolean mIsOrigin;
    /**
     * Unlike the other fields, this one can change after construction; set it before pages are
     * built, because a page already created keeps the load it started with.
     */
    private boolean mOnDisk;

    public ImageBrowsePagerAdapter(Activity activity, List<String> images, boolean isOrigin) {
        mActivity = activity;
        mImages = images;
        mIsOrigin = isOrigin;
    }

    public void setOnDisk(boolean onDisk) {
        mOnDisk = onDisk;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an error.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the ImageViews that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = mImages.get(position);
        DrawableRequestBuilder<?> request;
        if (mOnDisk) {
            request = Glide.with(mActivity).load(url);
        } else {
            // The token is read each time a page is built, so pages created after the token
            // changes use the new value.
            request = Glide.with(mActivity).load(new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + TokenUtils.getToken()).build()));
        }
        if (mIsOrigin) {
            // SIZE_ORIGINAL for both dimensions makes Glide decode at the image's own pixel size
            // instead of the view's.
            request = request.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        request.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // The page is added before it is returned, so the pager can lay it out.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
