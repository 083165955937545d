/*
 * Binds saved facility favorites into rows of one layout showing an icon, a name, a direction and
 * a pile. convert skips empty content, makes the direction view visible, then dispatches on the
 * favorite type to a helper. The helper parses the JSON with fastjson into the matching model and
 * fills the row. Types 13, 14 and 15 hide the direction again, while types 5, 6, 10 and 11 fill it
 * with the model's direction description. Any other type changes nothing but the direction
 * visibility.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationDetail;
import com.bravivo.zhanglu.model_new.FMMaterialStationDetail;
import com.bravivo.zhanglu.model_new.FMOtherFacilityDetail;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

public class MineFacilitiesCollectAdapter extends BaseQuickAdapter<OMFavoriteInfo, BaseViewHolder> {

	public MineFacilitiesCollectAdapter(List<OMFavoriteInfo> dataList) {
		super(R.layout.item_facilities_collcet, dataList);
	}

	@Override
	protected void convert(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo) {
		String json = sysFavoriteInfo.getFavoriteContent();
		// Null or empty content returns before any view is touched.
		if (TextUtils.isEmpty(json)) return;

		// Restored first because the helpers for types 13 to 15 hide this view, and a recycled
		// holder may come from one of those rows.
		holder.setVisible(R.id.tvDirection, true);

		switch (sysFavoriteInfo.getFavoriteType()) {
			case 5:
				processTollStationData(holder, sysFavoriteInfo, json);
				break;
			case 6:
				processServiceAreaData(holder, sysFavoriteInfo, json);
				break;

			case 10:
				processMaterialStationData(holder, sysFavoriteInfo, json);
				break;

			case 11:
				processOtherFacilityStationData(holder, sysFavoriteInfo, json);
				break;

			case 13:
				processBridgeData(holder, sysFavoriteInfo, json);
				break;
			case 14:
				processSlopeData(holder, sysFavoriteInfo, json);
				break;

			case 15:
				processCulvertData(holder, sysFavoriteInfo, json);
				break;

		}
	}

	/***************************************** 涵洞  ********************************************/

	private void processCulvertData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		// A null parse result returns after the direction reset, binding nothing else; each helper
		// below follows the same pattern.
		FMCulvertItem info = JSON.parseObject(json, FMCulvertItem.class);
		if (info == null) return;
		// Culverts have one pile number, passed through EmptyUtils before display, and show no
		// direction.
		holder.setImageResource(R.id.imgType, R.drawable.watch_culvert_facility_detail)
				.setText(R.id.tvName, info.getCulvertName())
				.setVisible(R.id.tvDirection, false)
				.setText(R.id.tvPile, EmptyUtils.setStringEmpty(info.getPileNo()));
	}
	/***************************************** 边坡 ********************************************/

	private void processSlopeData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		FMSlopeItem info = JSON.parseObject(json, FMSlopeItem.class);
		if (info == null) return;

		// Slopes span a pile range joined by a tilde; begin K5 and end K6 display as "K5~K6".
		String pile = info.getBeginPile() + "~" + info.getEndPile();
		holder.setImageResource(R.id.imgType, R.drawable.watch_slope_facility_detail)
				.setText(R.id.tvName, info.getSlopeName())
				.setVisible(R.id.tvDirection, false)
				.setText(R.id.tvPile, pile);
	}

	/****************************************** 桥(隧)梁 *******************************************/

	private void processBridgeData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		FMBridgeItem info = JSON.parseObject(json, FMBridgeItem.class);
		if (info == null) return;

		// Same tilde range format as slopes, with the bridge icon and bridge name.
		String pile = info.getBeginPile() + "~" + info.getEndPile();
		holder.setImageResource(R.id.imgType, R.drawable.watch_bridge_facility_detail)
				.setText(R.id.tvName, info.getBridgeName())
				.setVisible(R.id.tvDirection, false)
				.setText(R.id.tvPile, pile);
	}

	/****************************************** 物资库 ********************************************/

	private void processMaterialStationData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		FMMaterialStationDetail info = JSON.parseObject(json, FMMaterialStationDetail.class);
		if (info == null) return;
		// Material stations fill all three texts: name, direction description and a single pile
		// number.
		holder.setImageResource(R.id.imgType, R.drawable.watch_material);
		holder.setText(R.id.tvName, info.getStationName())
				.setText(R.id.tvDirection, info.getDirectionDescription())
				.setText(R.id.tvPile, info.getPileNo());
	}

	/*************************************** 其他路产设施 *****************************************/

	private void processOtherFacilityStationData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		FMOtherFacilityDetail info = JSON.parseObject(json, FMOtherFacilityDetail.class);
		if (info == null) return;
		// Same fields as material stations, with the other-facility icon and facility name.
		holder.setImageResource(R.id.imgType, R.drawable.watch_other_facility_detail);
		holder.setText(R.id.tvName, info.getFacilityName())
				.setText(R.id.tvDirection, info.getDirectionDescription())
				.setText(R.id.tvPile, info.getPileNo());
	}

	/****************************************** 收费站 ********************************************/

	private void processTollStationData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		TollStationDetail info = JSON.parseObject(json, TollStationDetail.class);
		if (info == null) return;
		// The pile slot takes the combined pile-and-distance text rather than a bare pile number.
		holder.setImageResource(R.id.imgType, R.drawable.icon_toll_collect);
		holder.setText(R.id.tvName, info.getTollStationName())
				.setText(R.id.tvDirection, info.getDirectionDescription())
				.setText(R.id.tvPile, info.getPileNoAndDistance());
	}

	/****************************************** 服务区 ********************************************/

	private void processServiceAreaData(BaseViewHolder holder, OMFavoriteInfo sysFavoriteInfo, String json) {
		ServiceAreaInfo info = JSON.parseObject(json, ServiceAreaInfo.class);
		if (info == null) return;
		// Same field choice as toll stations, with the service area icon and name.
		holder.setImageResource(R.id.imgType, R.drawable.icon_service_area);
		holder.setText(R.id.tvName, info.getServiceAreaName())
				.setText(R.id.tvDirection, info.getDirectionDescription())
				.setText(R.id.tvPile, info.getPileNoAndDistance());
	}
}
