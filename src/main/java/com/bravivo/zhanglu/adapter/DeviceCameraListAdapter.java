/*
 * Lists devices with their latest picture, pile number, direction, name and a time span. It also
 * provides a decoration that adds fixed spacing below each row.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * 设备 列表数据-----适配器
 */
public class DeviceCameraListAdapter extends BaseQuickAdapter<BasicDevice, BaseViewHolder> {

    public DeviceCameraListAdapter(@Nullable List<BasicDevice> data) {
        super(R.layout.item_facility_collect2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicDevice basicDevice) {

        ImageView pic = helper.getView(R.id.imgType);
        String url = basicDevice.getLastedPicUrl();
        // An empty or null URL sets the camera icon directly. Otherwise the URL goes to
        // ImageUtils, with the same icon passed as its resource argument.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.imgType, R.drawable.icon_facility_camera_single);
        } else {
            ImageUtils.showImageRes(mContext, url, pic, R.drawable.icon_facility_camera_single);
        }
        // eventTimeSpan is used as a format string, with the time span as its single argument, and
        // it is looked up again on every bind.
        String s = mContext.getResources().getString(R.string.eventTimeSpan);
        String time = String.format(s, basicDevice.getTimeSpan());

        helper.setText(R.id.tvPile, basicDevice.getPileNo())
                .setText(R.id.tvDirection, basicDevice.getDirectionName())
                .setText(R.id.tvDeviceName, basicDevice.getDeviceName())
                .setText(R.id.tvDate, time);
    }


    /**
     * Each call returns a new decoration, which the caller adds to the RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    public class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds height pixels below every row, including the last, and nothing on the other
            // sides.
            outRect.set(0, 0, 0, height);
        }

    }
}
