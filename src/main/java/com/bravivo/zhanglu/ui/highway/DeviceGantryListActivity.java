/*
 * Lists the gantry devices handed over in the Intent and, on a tap, fetches that gantry's traffic
 * statistics and shows them in a dialog. The list itself is never loaded from the network; only
 * the detail call is. A tap must pass two checks, permission and a non-empty DeviceUID, before
 * requestGantryDetail builds the request, and getGantryText supplies one text row per statistic.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.DSGantryStatisticsAppInfo;
import com.bravivo.zhanglu.net_new.NetHelper;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;
import java.util.Map;

public class DeviceGantryListActivity extends BaseActivity {
  @BindView(R.id.recycler_common)
  RecyclerView recyclerCommon;
  @BindView(R.id.emptyLayout)
  EmptyLayout emptyLayout;

  @Override
  protected String setToolBarTitle() {
    return "门架列表";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_list_page;
  }

  @Override
  protected void initData() {
    super.initData();

    initRecycler();

  }

  /**
   * 初始化界面
   */
  private void initRecycler() {
    recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
    recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BasicDevice basicDevice = (BasicDevice) baseQuickAdapter.getItem(position);
        String UID = basicDevice.getDeviceUID();
        // Permission is checked first, so a device without entrance shows the permission toast
        // even when its UID is also empty.
        if (!basicDevice.isEntrance()){
          ToastUtils.showLongToast("暂无权限查看");
        } else {
          // Only a device that passes both checks triggers a request; this else branch is the sole
          // path to requestGantryDetail.
          if (TextUtils.isEmpty(UID)) {
            ToastUtils.showLongToast("暂无数据");
            return;
          } else {
            requestGantryDetail(basicDevice);
          }
        }
      }
    });

    // The adapter gets the list straight from the extra, which is null if the caller did not put
    // EXTRA_GANTRY_LIST.
    List<BasicDevice> gantryList = getIntent().getParcelableArrayListExtra("EXTRA_GANTRY_LIST");
    DeviceListAdapter adapter = new DeviceListAdapter(gantryList);
    recyclerCommon.setAdapter(adapter);
  }

  private void requestGantryDetail(BasicDevice device) {
    // The device's own system code is sent next to its UID, so each gantry is queried against the
    // system it belongs to.
    Map<String, String> map = ParamHelper
            .defaultBuild("GetGantryStatistics")
            .param("DeviceUID", device.getDeviceUID())
            .systemCode(device.getSystemCode())
            .build().getMap();

    NetHelper.getInstance()
            .getApiService()
            .post("DeviceData", map)
            .compose(RxHelper.scheduleModelResult(DSGantryStatisticsAppInfo.class))
            .subscribe(new ProgressDialogSubscriber<DSGantryStatisticsAppInfo>(mContext, "暂无数据") {
              @Override
              public void onNext(DSGantryStatisticsAppInfo info) {
                // A fresh view is inflated for each response, so rows never pile up across taps.
                View view = LayoutInflater.from(mContext).inflate(R.layout.window_gantry_device, null);
                LinearLayout mLayoutCmsContainer = (LinearLayout) view.findViewById(R.id.linearLayout);

                // Text values pass through EmptyUtils.setStringEmpty, while the amounts below are
                // concatenated as they are; the seven rows always appear in this fixed order.
                mLayoutCmsContainer.addView(getGantryText("更新时间：" + EmptyUtils.setStringEmpty(info.getStatisticsTime())));
                mLayoutCmsContainer.addView(getGantryText("ETC车型占比：" + EmptyUtils.setStringEmpty(info.getETCScale())));
                mLayoutCmsContainer.addView(getGantryText("CPC车型占比：" + EmptyUtils.setStringEmpty(info.getCPCScale())));
                mLayoutCmsContainer.addView(getGantryText("总车流：" + info.getTotalVechileAmount()));
                mLayoutCmsContainer.addView(getGantryText("货车流量：" + info.getTruckAmount()));
                mLayoutCmsContainer.addView(getGantryText("客车流量：" + info.getPassengerCarAmount()));
                mLayoutCmsContainer.addView(getGantryText("作业车流量：" + info.getOperatingCarAmount()));

                // Passing false to customView keeps the dialog from wrapping the view in a scroll
                // view.
                new MaterialDialog.Builder(mContext).customView(view, false).build().show();

              }
            });

  }

  private TextView getGantryText(String text) {
    // Inflating without a parent means layout_ attributes on the root of watch_cms_text are
    // ignored, and addView applies the container's default layout params instead.
    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.watch_cms_text, null);
    tv.setText(text);
    return tv;
  }
}
