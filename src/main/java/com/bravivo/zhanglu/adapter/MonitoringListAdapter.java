/*
 * Binds a sectioned list of monitoring devices. Header entries show their header text through
 * convertHead, and device entries unwrap the BasicDevice held in t. Each device row loads its
 * latest picture when a URL exists, with the camera icon as placeholder, and formats its time span
 * through the eventTimeSpan string resource. CustomItemDecoration adds a fixed gap below each
 * item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.DeviceBase;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class MonitoringListAdapter extends BaseSectionQuickAdapter<DeviceBase, BaseViewHolder> {

	/**
	 * Entries of data reach convert and convertHead as DeviceBase, so the list is expected to hold
	 * DeviceBase instances.
	 */
	public MonitoringListAdapter(int sectionHeadResId, List data) {
		super(R.layout.item_facility_collect2, sectionHeadResId, data);
	}

	public CustomItemDecoration setItemDecoration(int heightPx) {
		return new CustomItemDecoration(heightPx);
	}

	@Override
	protected void convertHead(BaseViewHolder helper, DeviceBase binner) {
		helper.setText(R.id.header, binner.header);
	}

	@Override
	protected void convert(BaseViewHolder holder, DeviceBase item) {
		// For a non-header entry, t carries the device to display.
		BasicDevice model = item.t;
		ImageView imgPic = holder.getView(R.id.imgType);

		String url = model.getLastedPicUrl();

		if (TextUtils.isEmpty(url)) {
			holder.setImageResource(R.id.imgType, R.drawable.icon_facility_camera_single);
		} else {
			ImageUtils.showImageRes(mContext, url, imgPic, R.drawable.icon_facility_camera_single);
		}

		// The resource is a format string that takes the time span as its argument.
		String s = mContext.getResources().getString(R.string.eventTimeSpan);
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
			// Only the bottom side gets an offset of height pixels; the caller must add the
			// decoration to its RecyclerView.
			outRect.set(0, 0, 0, height);
		}
	}

}
