/*
 * Shows a vehicle picker in a centred window over the current screen. It loads the vehicle list
 * once from the "VehicleData" service and filters it by the text typed into the search box. When a
 * row is tapped, it posts the chosen vehicle as a sticky event and closes. The full server list
 * stays in mBaseAppInfoList so each filter pass starts again from it, while searchList holds the
 * subset now shown. initView sizes the window, then wires the list and search box before starting
 * the request, so the adapter exists when the result arrives.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.InspectionCarAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.main.EventCommonString;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆Dialog
 */

public class InspectionCarActivityDialog extends BaseActivity {
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Created empty in initRecycler. Both the request result and the search filter later swap in
     * its contents through setNewData.
     */
    private InspectionCarAdapter mAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Full list from the request, used as the filter's source. It stays null until the response
     * arrives.
     */
    private List<IntVclBaseAppInfo> mBaseAppInfoList;
    /**
     * Reused on every text change: it is cleared, refilled with the matches and handed to the
     * adapter.
     */
    private List<IntVclBaseAppInfo> searchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_inspection_car;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // The window takes 70% of the display height and 80% of its width. For example, a
        // 1920x1080 display gives a 1344 by 864 pixel window.
        params.height = (int) (display.getHeight() * 0.7);
        params.width = (int) (display.getWidth() * 0.8);
        params.alpha = 1f;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // A tap outside the window finishes the activity without reporting any vehicle, the same
        // as the close icon.
        setFinishOnTouchOutside(true);
        initRecycler();
        requestData();
    }


    private void initRecycler() {
        mAdapter = new InspectionCarAdapter(new ArrayList<>(), this);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.setAdapter(mAdapter);
        // Keeps a single selection: every item's flag is cleared before the tapped one is set, so
        // only one row is marked.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IntVclBaseAppInfo> data = adapter.getData();
                for (IntVclBaseAppInfo intVclBaseAppInfo : data) {
                    intVclBaseAppInfo.setSelect(false);
                }
                IntVclBaseAppInfo selectedVehicle = (IntVclBaseAppInfo) adapter.getItem(position);
                selectedVehicle.setSelect(true);
                mAdapter.notifyDataSetChanged();
                // The event is sticky and carries the vehicle's UID and number, so a receiver that
                // registers after this activity finishes still gets the choice.
                EventUtil.postStickyEvent(new EventCommonString(selectedVehicle.getIntVclUID(), selectedVehicle.getVehicleNo()));
                mContext.finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first stops matches from earlier keystrokes from piling up in the shown
                // list.
                searchList.clear();
                String trim = s.toString().trim();

                // Input that is blank after trimming restores the full list. Otherwise a plain
                // substring match runs on the vehicle number: typing "A12" keeps every number that
                // contains "A12" anywhere.
                if (!trim.equals("")) {
                    // Before the response arrives, the loop runs over an empty list, so any search
                    // shows no rows.
                    for (IntVclBaseAppInfo baseAppInfo : mBaseAppInfoList != null ? mBaseAppInfoList : new ArrayList<IntVclBaseAppInfo>()) {
                        if (baseAppInfo.getVehicleNo().contains(trim)) {
                            searchList.add(baseAppInfo);
                        }
                    }
                    mAdapter.setNewData(searchList);
                } else {
                    mAdapter.setNewData(mBaseAppInfoList);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void requestData() {

        // Posts the "GetIntVclBaseInfo" action. The reply is parsed into a vehicle list and bound
        // to the activity lifecycle, and a progress dialog shows while it loads.
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclBaseInfo"))
                .compose(RxHelper.scheduleListResult(IntVclBaseAppInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<IntVclBaseAppInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<IntVclBaseAppInfo> result) {
                        // The result is stored as the filter source as well as shown.
                        mBaseAppInfoList = result;
                        mAdapter.setNewData(result);
                    }
                });
    }

    /**
     * The close icon finishes the activity without posting an event, so the caller receives no
     * selection.
     */
    @OnClick({R.id.img_clear})
    public void onViewClicked() {
        mContext.finish();
    }
}
