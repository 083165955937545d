/*
 * Binds a user's saved event favorites into rows of one shared list layout. For each row, convert
 * stores the favorite's JSON content in mJson and resets iconRes. It then dispatches on the
 * favorite type to a helper that parses the content with fastjson into the matching model and
 * fills the row's texts, icon and badges. The helpers read mJson, so they depend on convert having
 * set it for the current row first. Because holders are recycled, each type branch sets the
 * visibility of all four optional views (road name, event badge, maintenance state and progress)
 * itself.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class MineEventCollectAdapter extends BaseQuickAdapter<OMFavoriteInfo, BaseViewHolder> {
	public MineEventCollectAdapter(List<OMFavoriteInfo> dataList) {
		super(R.layout.item_collcet_list, dataList);
	}

	/**
	 * Icon resource for a general event row. EMEventBaseItemData picks it by incident type and
	 * uses it both as the image when there is no picture URL and as the placeholder while a URL
	 * loads.
	 */
	private int iconRes;
	/**
	 * Content of the row being bound, written at the start of convert and read by the parse
	 * helpers; its value only means something during one convert call.
	 */
	private String mJson;

	@Override
	protected void convert(BaseViewHolder helper, OMFavoriteInfo omFavoriteInfo) {
		mJson = omFavoriteInfo.getFavoriteContent();
		// Null or empty content clears the row and binds nothing else.
		if (mJson == null || TextUtils.isEmpty(mJson)) {
			helper.setText(R.id.tvEventName, "").setText(R.id.tvRoadName, "").setText(R.id.tvDirection, "")
					.setText(R.id.tvPile, "").setText(R.id.tvDate, "").setImageDrawable(R.id.imgType, null)
					.setVisible(R.id.tvEventSize, false).setVisible(R.id.tvMaintainState, false).setVisible(R.id.tvProgress, false);
			return;
		}
		// Reset per row so that an icon chosen for an earlier row does not carry into this one.
		iconRes = 0;
		// Each handled type maps to one model class parsed from the content; a type not listed
		// here binds nothing.
		switch (omFavoriteInfo.getFavoriteType()) {
			case 1:
				EMEventBaseItemData(helper, omFavoriteInfo);
				break;
			case 3:
				HMRoadClaimCaseItemData(helper, omFavoriteInfo);
				break;
			case 12:
				// Maintenance content is parsed here and handed to setupMaintainItem, which works
				// on the model instead of reading mJson itself.
				EMDailyMaintenanceItem maintenanceItem = JSON.parseObject(mJson, EMDailyMaintenanceItem.class);
				setupMaintainItem(maintenanceItem, helper);
				break;

			case 8:
				EMTollStationEventItemData(helper, omFavoriteInfo);
				break;
			default:
		}
	}

	/**
	 * Claim cases always use a fixed icon. They reuse the shared views for other fields: the
	 * direction slot shows the pile number and the pile slot shows the reporter's name.
	 */
	private void HMRoadClaimCaseItemData(BaseViewHolder helper, OMFavoriteInfo info) {
		HMRoadClaimCaseItem hmRoadClaimCaseItem = JSON.parseObject(mJson, HMRoadClaimCaseItem.class);
		helper.setText(R.id.tvDate, hmRoadClaimCaseItem.getDuration())
				.setImageResource(R.id.imgType, R.drawable.icon_compensate_list)
				.setText(R.id.tvEventName, hmRoadClaimCaseItem.getCaseTypeName())
				.setText(R.id.tvRoadName, hmRoadClaimCaseItem.getPosition())
				.setText(R.id.tvDirection, hmRoadClaimCaseItem.getPileNo())
				.setText(R.id.tvPile, hmRoadClaimCaseItem.getReportUserName())
				.setVisible(R.id.tvRoadName, true)
				.setVisible(R.id.tvEventSize, false)
				.setVisible(R.id.tvMaintainState, false)
				.setVisible(R.id.tvProgress, false);
	}

	private void EMTollStationEventItemData(BaseViewHolder helper, OMFavoriteInfo info) {
		EMTollStationEventItem emTollStationEventItem = JSON.parseObject(mJson, EMTollStationEventItem.class);
		ImageView pic = helper.getView(R.id.imgType);
		// With a latest picture URL the picture is loaded with the toll icon as placeholder;
		// without one the toll icon is shown alone.
		if (TextUtils.isEmpty(emTollStationEventItem.getLastedPicUrl())) {
			helper.setImageResource(R.id.imgType, R.drawable.icon_toll_list);
		} else {
			ImageUtils.showImageRes(mContext, emTollStationEventItem.getLastedPicUrl(), pic, R.drawable.icon_toll_list);
		}
		// The pile slot shows the duty monitor name formatted into a string resource.
		helper.setText(R.id.tvPile, mContext.getString(R.string.event_station_manager, emTollStationEventItem.getDutyMonitor()));
		helper.setText(R.id.tvDirection, emTollStationEventItem.getTollStationName());
		helper.setText(R.id.tvDate, emTollStationEventItem.getDuration());
		helper.setText(R.id.tvEventName, emTollStationEventItem.getTollEventTypeName());
		// Toll rows bind no position, so the road name view is hidden along with the three badges.
		helper.setVisible(R.id.tvEventSize, false)
				.setVisible(R.id.tvProgress, false)
				.setVisible(R.id.tvMaintainState, false)
				.setVisible(R.id.tvRoadName, false);

	}

	private void EMEventBaseItemData(BaseViewHolder helper, OMFavoriteInfo info) {
		EMEventBaseItem eventBaseItem = JSON.parseObject(mJson, EMEventBaseItem.class);
		if (eventBaseItem == null) return;
		// Values are read up front because the construction branch below may replace the date with
		// placeholder text before it is bound.
		int eventType = eventBaseItem.getIncidentType();
		String url = eventBaseItem.getLastedPicUrl();
		String date = eventBaseItem.getDuration();
		String name = eventBaseItem.getIncidentTypeName();
		String direction = eventBaseItem.getDirection();
		String pile = eventBaseItem.getBeginPile();
		// The badge starts visible only for incident types 3 and 6; the switch below can hide it
		// again or style it.
		helper.setVisible(R.id.tvRoadName, true)
				.setVisible(R.id.tvProgress, false)
				.setVisible(R.id.tvMaintainState, false)
				.setVisible(R.id.tvEventSize, eventType == 3 || eventType == 6)
				.setText(R.id.tvRoadName, eventBaseItem.getPosition());
		switch (eventType) {
			case 3:
				iconRes = R.drawable.icon_construction_list;
				// State 1 shows the statement in orange and swaps the date for fixed placeholder
				// text. State 2 shows it in the primary color and keeps the real duration. Any
				// other state hides the badge.
				if (eventBaseItem.getState() == 1) {
					helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.orange_fd873f));
					helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
					helper.setText(R.id.tvEventSize, eventBaseItem.getStatement());
					date = "-天-小时-分";
				} else if (eventBaseItem.getState() == 2) {
					helper.setTextColor(R.id.tvEventSize, ContextCompat.getColor(mContext, R.color.primary))
							.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_default_oval_system);
					helper.setText(R.id.tvEventSize, eventBaseItem.getStatement());
				} else {
					helper.setVisible(R.id.tvEventSize, false);
				}
				break;
			case 6:
				iconRes = R.drawable.icon_accident_list;
				// The badge text is the level description and accidentData colors it. For example,
				// level 3 gives yellow text on a yellow background next to the accident icon.
				helper.setText(R.id.tvEventSize, eventBaseItem.getIncidentLevelContent());
				accidentData(helper, eventBaseItem);
				break;
			case 10:
				iconRes = R.drawable.icon_other_list;
				break;
		}
		ImageView pic = helper.getView(R.id.imgType);
		// The icon chosen in the switch is shown directly when no URL exists; otherwise it is the
		// placeholder for loading the URL.
		if (TextUtils.isEmpty(url)) {
			helper.setImageResource(R.id.imgType, iconRes);
		} else {
			ImageUtils.showImageRes(mContext, url, pic, iconRes);
		}
		// Texts are bound last so the date reflects any placeholder set in the construction
		// branch.
		helper.setText(R.id.tvPile, pile);
		helper.setText(R.id.tvDirection, direction);
		helper.setText(R.id.tvDate, date);
		helper.setText(R.id.tvEventName, name);
	}

	/**
	 * 日常养护赋值
	 */
	private void setupMaintainItem(EMDailyMaintenanceItem item, BaseViewHolder helper) {
		// Maintenance rows show road name, progress and state label, and never the event badge.
		helper.setVisible(R.id.tvRoadName, true)
				.setVisible(R.id.tvProgress, true)
				.setVisible(R.id.tvMaintainState, true)
				.setVisible(R.id.tvEventSize, false);
		ImageView pic = helper.getView(R.id.imgType);
		if (TextUtils.isEmpty(item.getLastedPicUrl())) {
			helper.setImageResource(R.id.imgType, R.drawable.icon_maintain_list);
		} else {
			ImageUtils.showImageRes(mContext, item.getLastedPicUrl(), pic, R.drawable.icon_maintain_list);
		}
		// The statement set here stays for states 1 and 2; for any other state the final branch
		// overwrites it with a fixed label.
		helper.setText(R.id.tvMaintainState, item.getStatement());
		// Example: state 1 gives an orange label and placeholder date. State 2 gives a green label
		// and the duration. State 3 with isError true gives the occur time and a red fixed label,
		// and with isError false a green fixed label.
		if (item.getState() == 1) {
			helper.setTextColor(R.id.tvMaintainState, ContextCompat.getColor(mContext, R.color.orange_fd873f))
					.setBackgroundRes(R.id.tvMaintainState, R.drawable.btn_lighting_orange_);
			helper.setText(R.id.tvDate, "-天-小时-分");
		} else if (item.getState() == 2) {
			helper.setTextColor(R.id.tvMaintainState, ContextCompat.getColor(mContext, R.color.green_39AF6A))
					.setBackgroundRes(R.id.tvMaintainState, R.drawable.btn_lighting_green);
			helper.setText(R.id.tvDate, item.getDuration());
		} else {
			helper.setText(R.id.tvDate, item.getOccurTime());
			if (item.isError()) {
				helper.setTextColor(R.id.tvMaintainState, ContextCompat.getColor(mContext, R.color.color_red_too))
						.setBackgroundRes(R.id.tvMaintainState, R.drawable.btn_lighting_red);
				helper.setText(R.id.tvMaintainState, "异常");
			} else {
				helper.setTextColor(R.id.tvMaintainState, ContextCompat.getColor(mContext, R.color.green_39AF6A))
						.setBackgroundRes(R.id.tvMaintainState, R.drawable.btn_lighting_green);
				helper.setText(R.id.tvMaintainState, "正常");
			}
		}
		helper.setText(R.id.tvPile, item.getReportUserName());
		// The direction slot shows the pile range; begin K10 and end K12 display as "K10 - K12".
		helper.setText(R.id.tvDirection, item.getBeginPile() + " - " + item.getEndPile());
		helper.setText(R.id.tvRoadName, item.getPosition());
		helper.setText(R.id.tvEventName, item.getIncidentTypeName());
		// Progress is shown after a fixed label prefix.
		helper.setText(R.id.tvProgress, "进度：" + item.getProgress());
	}

	/**
	 * Accident levels 1 to 5 map in order to blue, green, yellow, orange and red, each pairing a
	 * text color with the matching background drawable.
	 */
	private void accidentData(BaseViewHolder helper, EMEventBaseItem baseItem) {
		switch (baseItem.getIncidentLevel()) {
			case 1:
				helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.blue_3F95F2));
				helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_blue);
				break;
			case 2:
				helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.green_39AF6A));
				helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_green);
				break;
			case 3:
				helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.yellow_f9c530));
				helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_yellow);
				break;
			case 4:
				helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.orange_fd873f));
				helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_orange_);
				break;
			case 5:
				helper.setTextColor(R.id.tvEventSize, mContext.getResources().getColor(R.color.color_red_too));
				helper.setBackgroundRes(R.id.tvEventSize, R.drawable.btn_lighting_red);
				break;
		}
	}
}
