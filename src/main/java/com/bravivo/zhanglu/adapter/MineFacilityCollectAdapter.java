/*
 * Binds saved single-device favorites into rows showing a fixed icon, pile, direction, device name
 * and a time span. convert skips empty content and acts only on favorite type 2. That type passes
 * through processFacilityData to processFacilityClick, which parses the JSON into a BasicDevice
 * and fills the row. CustomItemDecoration adds a fixed gap below each item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

public class MineFacilityCollectAdapter extends BaseQuickAdapter<OMFavoriteInfo, BaseViewHolder> {

	public MineFacilityCollectAdapter(List<OMFavoriteInfo> dataList) {
		super(R.layout.item_facility_collect2, dataList);
	}

	/**
	 * Only builds the decoration; the caller must add it to its RecyclerView for the gap to show.
	 */
	public CustomItemDecoration setItemDecoration(int heightPx) {
		return new CustomItemDecoration(heightPx);
	}

	@Override
	protected void convert(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo) {
		String json = sysFavoriteInfo.getFavoriteContent();
		if (TextUtils.isEmpty(json)) return;

		switch (sysFavoriteInfo.getFavoriteType()) {
			case 2:
				processFacilityData(holder, sysFavoriteInfo, json);
				break;
		}
	}

	private void processFacilityData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		switch (sysFavoriteInfo.getFavoriteType()) {
			case 2:
				processFacilityClick(holder, sysFavoriteInfo, json);
				break;
		}
	}

	private void processFacilityClick(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		BasicDevice basicDevice = JSON.parseObject(json, BasicDevice.class);
		// A null parse result leaves the row as it was.
		if (basicDevice == null) return;

		// Favorite device rows always use the single-camera icon; no remote picture is loaded.
		holder.setImageResource(R.id.imgType, R.drawable.icon_facility_camera_single);

		// The time text is the span followed by a fixed minutes-ago suffix, so a span of 5
		// displays as "5" plus that suffix.
		holder.setText(R.id.tvPile, basicDevice.getPileNo())
				.setText(R.id.tvDirection, basicDevice.getDirectionName())
				.setText(R.id.tvDeviceName, basicDevice.getDeviceName())
				.setText(R.id.tvDate, basicDevice.getTimeSpan() + "分钟前");

	}

	public class CustomItemDecoration extends RecyclerView.ItemDecoration {
		private int height;

		CustomItemDecoration(int height) {
			this.height = height;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Only the bottom side gets an offset; with height 20, each row gets 20 px of space
			// below it.
			outRect.set(0, 0, 0, height);
		}
	}

}
