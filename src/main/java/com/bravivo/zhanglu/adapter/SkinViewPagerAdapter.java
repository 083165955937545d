/*
 * Supplies the pages of a GracePagerAdapter-based pager that shows one Drawable per page. Each
 * page view is inflated once from item_skin_view_pager and then filled with that position's
 * Drawable in bindItemView.
 */
package com.bravivo.zhanglu.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lancewu.graceviewpager.GracePagerAdapter;
import com.bravivo.zhanglu.R;

import java.util.List;

public class SkinViewPagerAdapter extends GracePagerAdapter<Drawable>{

    /**
     * Its layout inflater is used for every page view.
     */
    private Activity mActivity;

    public SkinViewPagerAdapter(@NonNull List<Drawable> dataList, Activity activity) {
        super(dataList);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected View instantiateItemView(@NonNull ViewGroup container, Drawable data, int position) {
        // attachToRoot is false because the pager adapter adds the returned view to the container
        // itself.
        return mActivity.getLayoutInflater().inflate(R.layout.item_skin_view_pager, container, false);
    }

    @Override
    protected void bindItemView(@NonNull View view, Drawable data, int position, boolean isInfinite) {
        ImageView imgPic = (ImageView) view.findViewById(R.id.imgPic);
        imgPic.setImageDrawable(data);
    }

}
