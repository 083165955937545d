/*
 * Lists vehicles by number and highlights the selected ones in the primary colour. On first bind,
 * each title view caches its original text colours on itself, so that a recycled view whose
 * vehicle is deselected can get its layout colours back.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;

import java.util.List;

/**
 * description: 巡检车辆列表
 */
public class InspectionCarAdapter extends BaseQuickAdapter<IntVclBaseAppInfo, BaseViewHolder> {

    /**
     * Set from the constructor argument. The colour lookup in convert uses this context.
     */
    private Context mContext;

    public InspectionCarAdapter(@Nullable List<IntVclBaseAppInfo> data, Context context) {
        super(R.layout.item_inspection_car, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntVclBaseAppInfo item) {
        helper.setText(R.id.tvTitleCar, item.getVehicleNo());
        TextView tvTitleCar = helper.getView(R.id.tvTitleCar);
        // The tag is keyed by the view's own id and is stored only once, so it always holds the
        // layout's colours rather than a colour set by a later bind.
        if (tvTitleCar.getTag(R.id.tvTitleCar) == null) {
            tvTitleCar.setTag(R.id.tvTitleCar, tvTitleCar.getTextColors());
        }
        // Only selected vehicles get the primary colour. Unselected items get the layout's original colour back.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tvTitleCar, ContextCompat.getColor(mContext, R.color.primary));
        } else {
            tvTitleCar.setTextColor((ColorStateList) tvTitleCar.getTag(R.id.tvTitleCar));
        }
    }
}
