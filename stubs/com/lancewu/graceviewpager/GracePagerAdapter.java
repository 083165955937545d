// Stand-in for GraceViewPager's GracePagerAdapter: one page per data item, built by instantiateItemView and filled by bindItemView.
package com.lancewu.graceviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> mDataList;

    public GracePagerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    protected abstract View instantiateItemView(ViewGroup container, T data, int position);

    protected abstract void bindItemView(View view, T data, int position, boolean isInfinite);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T data = mDataList.get(position);
        View view = instantiateItemView(container, data, position);
        bindItemView(view, data, position, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
