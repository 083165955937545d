/*
 * Lists the cameras handed over in the intent and, on tap, opens the camera detail screen for the
 * chosen one. The selection reaches the detail screen two ways: a sticky event carrying the camera
 * model and its direction, posted before the activity is opened, and a bundle holding the play
 * source and a fixed play code. A camera whose entrance flag is false gets a no-permission dialog
 * instead, and nothing is posted or opened.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceCameraListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceListCameraActivity extends BaseActivity {

    public static final String EXTRA_CAMERA_MODEL = "EXTRA_CAMERA_MODEL";
    public static final String EXTRA_PLAY_SOURCE = "EXTRA_PLAY_SOURCE";
    /**
     * Fixed value placed under the "EXTRA_PLAY_VIDCE" key of the detail bundle on every tap.
     */
    public static final int EXTRA_PLAY = 0x0065;
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_page;
    }

    @Override
    protected String setToolBarTitle() {
        return "摄像枪列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BasicDevice cameraModel = (BasicDevice) adapter.getItem(position);
                String playSource;
                //发送事件，通知详情页面刷新
                EventCameraDetail cameraDetail = new EventCameraDetail();
                // A null item ends the click here. The event object created above is then
                // discarded without being posted.
                if (cameraModel == null) return;
                if (!(cameraModel.isEntrance())) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                cameraDetail.setCameraModel(cameraModel);
                cameraDetail.setDirectionType(cameraModel.getDirection());
                // The event is posted before openActivity, so it is already sticky by the time the
                // detail screen starts.
                EventUtil.postStickyEvent(cameraDetail);
                //跳转到详情页面
                playSource = cameraModel.getPlaySource();
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_PLAY_VIDCE", EXTRA_PLAY);
                bundle.putString(EXTRA_PLAY_SOURCE, playSource);
                openActivity(DeviceCameraDetailActivity.class, bundle);
            }
        });
        List<BasicDevice> cameraList = getIntent().getParcelableArrayListExtra(EXTRA_CAMERA_LIST);
        // With a null or empty extra, no adapter is set, but the click listener above stays
        // attached.
        if (cameraList == null || cameraList.size() == 0) {
            return;
        }
        // The adapter starts empty and gets the list through setNewData only after its item
        // decoration, sized from the px_18 dimension, has been added.
        DeviceCameraListAdapter adapter = new DeviceCameraListAdapter(new ArrayList<>());
        recyclerCommon.addItemDecoration(adapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setAdapter(adapter);
        adapter.setNewData(cameraList);
    }
}
