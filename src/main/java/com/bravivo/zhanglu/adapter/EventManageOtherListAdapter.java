/*
 * Binds "other" events to rows of item_event_manage_other_list, showing a picture or fallback
 * icon, type, location, direction, duration and an unread marker. Divider handling matches the
 * accident list: with isHideFirst, the row at layout position 0 hides tvLine. setItemDecoration
 * supplies a bottom spacing decoration that callers attach to the RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * 其他事件适配器
 */

public class EventManageOtherListAdapter extends BaseQuickAdapter<EMEventBaseItem, BaseViewHolder> {

    private boolean isHideFirst = false;
    /**
     * Holds the context given to the constructor; this field hides the base class mContext, so
     * image loading in convert uses it.
     */
    private Context mContext ;
    public EventManageOtherListAdapter(@Nullable List<EMEventBaseItem> data,Context mContext) {
        super(R.layout.item_event_manage_other_list, data);
        this.mContext = mContext;
    }


    public EventManageOtherListAdapter(@Nullable List<EMEventBaseItem> data,Context mContext,boolean isHideFirst) {
        super(R.layout.item_event_manage_other_list, data);
        this.mContext = mContext;
        this.isHideFirst =isHideFirst;
    }
    /**
     * 添加分割线
     * @param height
     * @return
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }
    @Override
    protected void convert(BaseViewHolder helper, EMEventBaseItem item) {
        RoundedImageView pic = helper.getView(R.id.imgType);
        String url = item.getLastedPicUrl();
        // The same icon_other_list resource serves both as the icon when there is no URL and as
        // the drawable passed to ImageUtils with the URL.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.imgType,R.drawable.icon_other_list);
        } else {
            ImageUtils.showImageRounded(mContext, url, pic, R.drawable.icon_other_list);
        }
        helper.setText(R.id.tvEventName, item.getIncidentTypeName());

        helper.setText(R.id.tvPile, item.getBeginPile());
        helper.setText(R.id.tvRoadName, item.getPosition());
        helper.setText(R.id.tvDirection, item.getDirection());

        helper.setText(R.id.tvDate, item.getDuration());

        helper.setVisible(R.id.imgMessage, !item.isWatch());

        View tvLine = helper.getView(R.id.tvLine);
        // Every branch sets visibility so a recycled row never keeps a GONE divider from position
        // 0.
        if(isHideFirst){
            if(helper.getLayoutPosition() == 0){//首位，隐藏虚线
                tvLine.setVisibility(View.GONE);
            }else{//其他位置，显示虚线
                tvLine.setVisibility(View.VISIBLE);
            }
        }else{//都显示
            tvLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 给列表添加分割线
     */
    class CustomItemDecoration extends RecyclerView.ItemDecoration{
        private int height;

        CustomItemDecoration(int height){
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.set(0,0,0,height);//(int left, int top, int right, int bottom)
        }

    }
}
