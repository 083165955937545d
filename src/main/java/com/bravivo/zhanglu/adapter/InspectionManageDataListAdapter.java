/*
 * Binds inspection items into data rows showing mode, address, planned start and creator. An
 * adapter built with curr true also shows a state badge whose background depends on the state;
 * otherwise the badge is hidden. It also supplies a decoration that adds a bottom gap to each
 * item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectBaseItem;

import java.util.List;

public class InspectionManageDataListAdapter extends BaseQuickAdapter<RMRoadInspectBaseItem, BaseViewHolder> {
    /**
     * Fixed at construction, so every row of one adapter either shows the state badge or hides it.
     */
    private boolean isCurr;

    public InspectionManageDataListAdapter(@Nullable List<RMRoadInspectBaseItem> data, boolean curr) {
        super(R.layout.item_inspection_manage_data, data);
        isCurr = curr;
    }

    /**
     * Builds a new decoration on each call; it takes effect only after the caller adds it to the
     * RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    //    对RecyclerView每个item高度进行设置
    public class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            // The pixel gap goes only under each item; for example, a height of 8 leaves 8 px
            // below every row.
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RMRoadInspectBaseItem item) {
        helper.setText(R.id.tvInspectionType, item.getModeName());
        helper.setText(R.id.tvLocation, item.getProjectAddress());
        helper.setText(R.id.tvDate, item.getPlanStartTime());
        helper.setText(R.id.tvPostName, item.getBasCreatorName());

        if (isCurr) {
            helper.setText(R.id.tvState, item.getStatement());
            // States 1 and 3 share the red circle and state 2 uses the green one. Other states
            // leave the recycled view's background unchanged while still showing the statement
            // text.
            switch (item.getState()) {
                case 1: //未执行
                    helper.setBackgroundRes(R.id.tvState, R.drawable.btn_default_circle_red);
                    break;
                case 2:  // -已执行
                    helper.setBackgroundRes(R.id.tvState, R.drawable.btn_default_circle_green);
                    break;
                case 3://超期未执行
                    helper.setBackgroundRes(R.id.tvState, R.drawable.btn_default_circle_red);
                    break;
            }

        } else {
            // Nothing ever makes the badge visible again, which holds only because isCurr cannot
            // change for an adapter instance.
            helper.setVisible(R.id.tvState, false);
        }


    }


}
