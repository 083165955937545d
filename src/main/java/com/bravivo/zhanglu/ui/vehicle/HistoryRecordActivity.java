/*
 * Shows a list of driving records for one vehicle and opens a track screen for whichever record is
 * tapped. The record list arrives as a sticky event: onEvent stores it in infoList and gives it to
 * the adapter. The click listener reads infoList, so a tap only works after onEvent has stored a
 * list. A tap sends a dynamic-history request for that record's planned departure-to-arrival
 * window. The result is posted as a sticky event before HistoryTrackActivity is opened with
 * CAR_TAG_HISTORY set to 2.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.CarHistoryUser;
import com.bravivo.zhanglu.eventbus.event.EventToHistoryTrackActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.wheelview.OnRecyclerItemClickListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class HistoryRecordActivity extends BaseActivity {
	@BindView(R.id.recycler_history)
	RecyclerView recyclerHistory;

	/**
	 * Same list instance as the adapter's data, so a row's layout position indexes straight into
	 * it; set by onEvent even when null or empty.
	 */
	private List<IntVclDrivedRecordInfo> infoList;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_history_record;
	}

	@Override
	protected String setToolBarTitle()
	{
		return  getString(R.string.title_history_track_list);
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		super.initView(savedInstanceState);
		// Both extras are captured by the click listener and sent with every request; a missing
		// PlateColor extra defaults to -1 and is sent as the string "-1".
		String carNumber = getIntent().getStringExtra("EXTRA_CAR_NUMBER");
		int plateColor = getIntent().getIntExtra("PlateColor", -1);

		recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
		recyclerHistory.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerHistory)
		{

			@Override
			protected void onItemClick(RecyclerView.ViewHolder holder)
			{
				// The record's planned departure and arrival times become StartDate and EndDate of
				// the history request.
				String beginTime = infoList.get(holder.getLayoutPosition()).getPlanDepartureTime();
				String endTime = infoList.get(holder.getLayoutPosition()).getPlanArrivalTime();

				new RequestManager.Builder()
						.url(Api.API_VEHICLE_DATA)
						.systemCode(BaseDataHelper.getSystemCode())
						.methodName("GetIntVclDynamicHistoryList")
						.field("VehicleNo", carNumber)
						.field("StartDate", beginTime)
						.field("EndDate", endTime)
						.field("PlateColor", String.valueOf(plateColor))
						.build()
						.execute(new DefaultListCallback<IntVclDynamicData>(IntVclDynamicData.class)
						{
							@Override
							public void onBefore(Request request, int id)
							{
								showLoadingDialog(R.string.dialog_loading);
							}

							@Override
							public void onResponse(List<IntVclDynamicData> result, String code, String msg)
							{
								hideLoadingDialog();
								// A null result only dismisses the dialog; an empty but non-null
								// list still opens the track screen.
								if (result != null)
								{
									// Posted sticky before the screen opens, so
									// HistoryTrackActivity can receive it once it subscribes.
									EventUtil.postStickyEvent(new EventToHistoryTrackActivity(result));
									Bundle bundle = new Bundle();
									bundle.putInt("CAR_TAG_HISTORY",2);
									openActivity(HistoryTrackActivity.class,bundle);
								}
							}

							@Override
							public void onError(Call call, Exception e, int id)
							{
								hideLoadingDialog();
							}
						});
			}
		});
	}

	@Subscribe(sticky = true)
	public void onEvent(List<IntVclDrivedRecordInfo> info)
	{
		// Consumes the sticky list so it is not handed to this screen again.
		EventUtil.removeStickyEvent(info);
		infoList = info;

		// With no records, no adapter is set, so there are no rows to tap and infoList is never
		// indexed.
		if (info == null || info.size() == 0)
		{
			ToastUtils.showShortToast(R.string.toast_history_data);
			return;
		}

		recyclerHistory.setAdapter(new HistoryTrackListAdapter(info));
	}

	@Subscribe(sticky = true)
	public void onEvent(CarHistoryUser refreshUser)
	{
		// This event is only consumed; nothing else on this screen uses it.
		EventUtil.removeStickyEvent(refreshUser);
	}

	/**
	 * Binds one row per record with origin, destination and planned departure and arrival times.
	 */
	private class HistoryTrackListAdapter extends BaseQuickAdapter<IntVclDrivedRecordInfo, BaseViewHolder>
	{
		private HistoryTrackListAdapter(List<IntVclDrivedRecordInfo> data)
		{
			super(R.layout.item_histry_record, data);
		}

		@Override
		protected void convert(BaseViewHolder holder, IntVclDrivedRecordInfo info)
		{
			holder.setText(R.id.tv_starting, info.getOrigin())
					.setText(R.id.tv_destination, info.getDestination())
					.setText(R.id.tv_begin_time, info.getPlanDepartureTime())
					.setText(R.id.tv_end_time, info.getPlanArrivalTime());
		}
	}

}
