/*
 * Binds device service items into the device row layout. Each row gets pile, direction, device
 * name and a time span formatted through the eventTimeSpan string resource, with no picture and no
 * sections. CustomItemDecoration adds a fixed bottom gap per item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.device.DMDeviceBaseServiceItem;

import java.util.List;

public class MonitoringListServiceAdapter extends BaseQuickAdapter<DMDeviceBaseServiceItem, BaseViewHolder> {

	public MonitoringListServiceAdapter(List data) {
		super(R.layout.item_facility_collect2, data);
	}

	/**
	 * Only builds the decoration; the caller must add it to its RecyclerView.
	 */
	public CustomItemDecoration setItemDecoration(int heightPx) {
		return new CustomItemDecoration(heightPx);
	}

	@Override
	protected void convert(BaseViewHolder holder, DMDeviceBaseServiceItem model) {
		String s = mContext.getResources().getString(R.string.eventTimeSpan);
		// The resource is a format string filled with the item's time span.
		String time = String.format(s, model.getTimeSpan());

		holder.setText(R.id.tvPile, model.getPileNo())
				.setText(R.id.tvDirection, model.getDirectionName())
				.setText(R.id.tvDeviceName, model.getDeviceName())
				.setText(R.id.tvDate, time);
	}

	public class CustomItemDecoration extends RecyclerView.ItemDecoration {
		private int height;

		CustomItemDecoration(int height) {
			this.height = height;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, height);
		}
	}

}
