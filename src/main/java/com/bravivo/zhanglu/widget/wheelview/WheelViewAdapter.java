package com.bravivo.zhanglu.widget.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheel view的适配器接口
 */
public interface WheelViewAdapter {

    /**
     * 获取适配器中项目的数量
     * @return 项目的数量
     */
    int getItemsCount();

    /**
     * 获取适配器中item对应的view
     * @param index 项目在适配器中的索引
     * @param cachedView 可用的缓存view或null
     * @param parent wheel view视图的父view
     * @return 给定索引的item对应的view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 返回空item对应的view
     * @param cachedView 可用的缓存view或null
     * @param parent wheel view视图的父view
     * @return 空item对应的view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 为数据更改注册一个DataSetObserver
     * @param observer {@link DataSetObserver}的实现
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销一个为数据更改注册的observer
     * @param observer {@link DataSetObserver}的实现
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
