/*
 * Shows one toll station's charge records for a chosen month. The station UID comes from the
 * launching intent. A drop-down holds the current month and the twelve before it, and each chosen
 * month sends one request: the summary fills the two total labels and its record list fills the
 * recycler view. The empty layout follows the request state: loading before the call, error on
 * failure, no-data when the summary or its list is missing, and dismissed otherwise. Every request
 * carries one tag, so onDestroy can cancel any that are still running.
 */
package com.bravivo.zhanglu.ui.toll;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TransformUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.TollDataListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.EMTollStationChargeInfo;
import com.bravivo.zhanglu.model.event.TollStationChargeSummary;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.CustomSpinnerPopWindow;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 收费站收费流水
 */

public class TollDataDetailActivity extends BaseActivity {

    /**
     * Shared tag on every request this screen sends, so a single cancelByTag call in onDestroy
     * reaches all of them.
     */
    private static final String THIS_UI_REQUEST_TAG = "TollDataDetailActivity request tag";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_toll_count)
    TextView mTextTollCount;
    @BindView(R.id.text_vehicle_flow_count)
    TextView mTextVehicleFlowCount;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    public static final String EXTRA_UID = "EXTRA_UID";

    public static final String EXTRA_ROAD_UID = "EXTRA_ROAD_UID";
    public static final String EXTRA_DATE = "EXTRA_DATE";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    private String mUidStr;
    private TollDataListAdapter mAdapter;
    @BindView(R.id.text_date)
    TextView tvDate;
    private List<String> dateStrList;
    private CustomSpinnerPopWindow mSpinnerPopWindow;

    /**
     * stationName becomes the toolbar title through setToolBarTitle, and roadUID is copied onto
     * every record returned by requestData.
     */
    public static void newInstance(Activity context, String stationUID, String date, String stationName, String roadUID) {
        Intent i = new Intent(context, TollDataDetailActivity.class);
        i.putExtra(EXTRA_UID, stationUID);
        i.putExtra(EXTRA_DATE, date);
        i.putExtra(EXTRA_NAME, stationName);
        i.putExtra(EXTRA_ROAD_UID, roadUID);
        context.startActivity(i);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_toll_data;
    }

    @Override
    protected String setToolBarTitle() {
        // Falls back to the default title when the extra is absent or empty.
        String title = getIntent().getStringExtra(EXTRA_NAME);
        return TextUtils.isEmpty(title) ? "收费站收费流水" : title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initList();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still tagged with this screen's tag before the activity is torn
        // down.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Must be read before initSpiDate, because that method immediately sends the first request
        // with this UID.
        mUidStr = getIntent().getStringExtra(EXTRA_UID);

        initSpiDate();
    }

    /**
     * Builds the month list "yyyy-MM" from index 0 (current month) to index 12 (the same month a
     * year earlier), shows and requests index 0, then wires the popup that lets the user pick
     * another month.
     */
    private void initSpiDate() {
        dateStrList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (int i = 0; i < 13; i++) {
            // A fresh Calendar on each pass measures offset i from now; reusing one instance with
            // add(-i) would accumulate the offsets (0, 1, 3, 6...).
            Calendar cd = Calendar.getInstance();
            cd.setTime(new Date());
            // Calendar.add carries the year, so stepping back past January gives the previous
            // year's months.
            cd.add(Calendar.MONTH, -i);//往前推 i 个月
            String s1 = sdf.format(new Date(cd.getTimeInMillis()));
            dateStrList.add(s1);

        }
        // The initial month is shown and requested directly, without the permission check that
        // later picks go through.
        tvDate.setText(dateStrList.get(0));

        requestData(dateStrList.get(0));

        mSpinnerPopWindow = new CustomSpinnerPopWindow(mContext);
        mSpinnerPopWindow.setListData(dateStrList);
        mSpinnerPopWindow.setOnItemSelectListener(new CustomSpinnerPopWindow.OnItemSelectListener() {

            @Override
            public void onItemSelect(String name, int position) {
                // The totals are cleared before any check, so a skipped or refused pick still
                // blanks them; the list itself is left as it was.
                mTextTollCount.setText( "0.00元");
                mTextVehicleFlowCount.setText("0车次");
                // Without a station UID nothing is requested and the popup is not dismissed.
                if (TextUtils.isEmpty(mUidStr)) {
                    return;
                }

                // Only a pick that passes this check updates the label, closes the popup and
                // requests data; otherwise a toast is shown and the label keeps the old month.
                if (BaseDataHelper.hasPermission("P060202,")) {
                    tvDate.setText(name);
                    mSpinnerPopWindow.dismiss();
                    requestData(name);
                } else {
                    ToastUtils.showShortToast(R.string.hint_not_permission);
                }


            }
        });

    }

    private void initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; each successful response replaces the contents through setNewData.
        mAdapter = new TollDataListAdapter(null,true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the station UID and the "yyyy-MM" month as ChargeDate; the response is parsed into a
     * TollStationChargeSummary.
     */
    private void requestData(String date) {
        new RequestManager.Builder()
                .url(Api.API_TOLL_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SearchTollStationChargeByUID")
                .tag(THIS_UI_REQUEST_TAG)
                .field("TollStationUID", mUidStr)
                .field("ChargeDate", date)
                .build()
                .execute(new DefaultModelCallback<TollStationChargeSummary>(TollStationChargeSummary.class) {
                    @Override
                    public void onResponse(TollStationChargeSummary result, String code, String msg) {
                        super.onResponse(result, code, msg);
                        hideLoadingDialog();
                        // A null summary shows the no-data state and leaves the totals as they
                        // were, which are the zeros set by a month pick.
                        if (result == null) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);
                            return;
                        } else {
                            mEmptyLayout.dismiss();
                        }
                        mTextTollCount.setText(TransformUtils.transformRMB(result.getTotalCharge()));
                        mTextVehicleFlowCount.setText(TransformUtils.transformVehicleFlow(result.getTotalTrafficFlow()));

                        List<EMTollStationChargeInfo> infoList = result.getTollStationChargeList();
                        // An empty record list still updates the totals above but shows the
                        // no-data state and does not replace the adapter's existing data.
                        if (infoList == null || infoList.size() == 0) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA);

                        } else {
                            for (EMTollStationChargeInfo item : infoList) {
                                // Stamps each record with the road UID from the launch intent so
                                // adapter items carry it.
                                item.setRoadUID(getIntent().getStringExtra(EXTRA_ROAD_UID));
                            }
                            mAdapter.setNewData(infoList);
                        }


                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Runs before the call is sent, so the loading state covers the whole
                        // request.
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);


                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // Any network or parsing failure shows the error state; the totals and the
                        // list are left unchanged.
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }
                });


    }

    @OnClick(R.id.text_date)
    public void showDateList() {
        // The width is read at click time, after layout, so the popup matches the date label.
        mSpinnerPopWindow.setWidth(tvDate.getWidth());
        mSpinnerPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_custom_spinner));
        mSpinnerPopWindow.setOutsideTouchable(false);
        mSpinnerPopWindow.showAsDropDown(tvDate);
    }
}
