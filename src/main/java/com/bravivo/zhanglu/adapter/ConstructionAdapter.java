/*
 * Lists maintenance items with name, report time, position, fault level and state, and colours the
 * level text by severity. A ColorStateList kept in the level view's tag lets recycled rows go back
 * to the layout colour. An inner decoration adds a fixed gap below each row.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.order.EMMaintainBaseItem;

import java.util.List;

/**
 * 施工 数量
 */

public class ConstructionAdapter extends BaseQuickAdapter<EMMaintainBaseItem, BaseViewHolder> {

    /**
     * Shadows the base adapter's mContext, so the colour lookups here use the context passed to
     * the constructor.
     */
    private Context mContext;

    public ConstructionAdapter(Context context, List<EMMaintainBaseItem> data) {
        super(R.layout.item_event_construction_data, data);
        mContext = context;
    }

    /**
     * Returns a new decoration on each call; the caller must add it to the RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMaintainBaseItem model) {
        helper.setText(R.id.tv_event_type, model.getObjName());
        helper.setText(R.id.tv_event_time, model.getReportTime());
        helper.setText(R.id.tv_position, model.getPosition());
        helper.setText(R.id.tv_level, model.getFaultLevelName());

        helper.setText(R.id.tv_state, model.getStatement());

        //图标显示
        helper.setImageResource(R.id.img_logo, R.drawable.ic_conserve_equipment);

        //设置颜色
        int level = model.getFaultLevel();
        TextView tvLevel = helper.getView(R.id.tv_level);
        // The tag is set on the first bind of each view, while its colours are still the layout's.
        // A view recycled after showing red can then be reset, and without the tag it would keep
        // the old colour.
        if (tvLevel.getTag() == null) {
            tvLevel.setTag(tvLevel.getTextColors());
        }
        // Only levels 1 to 3 set a colour. Any other level uses the layout's text colour.
        if (level == 1) {
            helper.setTextColor(R.id.tv_level, ContextCompat.getColor(mContext, R.color.red_d85454));
        } else if (level == 2) {
            helper.setTextColor(R.id.tv_level, ContextCompat.getColor(mContext, R.color.orange_fd873f));
        } else if (level == 3) {
            helper.setTextColor(R.id.tv_level, ContextCompat.getColor(mContext, R.color.yellow_ddc41a));
        } else {
            tvLevel.setTextColor((ColorStateList) tvLevel.getTag());
        }
    }


    public class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Height is in pixels and is added below every row, including the last.
            outRect.set(0, 0, 0, height);
        }
    }
}
