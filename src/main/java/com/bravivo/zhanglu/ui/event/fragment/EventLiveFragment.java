/*
 * Shows an event's live video sources in a two-column grid grouped under section headers, and
 * hands a tapped entry on over EventBus. initData reads the event UID and system code from the
 * arguments, sets up the adapter and click handling, then fetches the grouped video list. The
 * fetched groups are flattened into mSectionList, the same list the adapter holds. A tap on a
 * sort-key-1 entry first asks the server for camera play info and posts a type-1 VideoEvent only
 * on success, while a sort-key-2 entry posts a sticky shared-live message and a type-2 VideoEvent
 * at once.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model_new.LMLiveAppInfo;
import com.bravivo.zhanglu.model_new.event.EMEventVideoInfo;
import com.bravivo.zhanglu.model_new.event.EMEventVideoSortInfo;
import com.bravivo.zhanglu.model_new.event.EventLiveSection;
import com.bravivo.zhanglu.net_new.HttpResponse;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件实况页面
 */

public class EventLiveFragment extends BaseFragment {
    /**
     * Event UID from the "UID" argument, sent as IncidentUID in the video request.
     */
    private String mEventId;
    /**
     * System code from the "SystemCode" argument; when it is null or empty the request uses
     * BaseDataHelper.getSystemCode() instead.
     */
    private String mSystemCode;
    /**
     * Flat list of header and video sections; the adapter is built on this list, and onNext
     * appends to it before passing it to setNewData.
     */
    private List<EventLiveSection> mSectionList = new ArrayList<>();

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;

    private VideoListAdapter mVideoListAdapter;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_in_progress;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Without arguments nothing is set up: no adapter, no click handling and no request.
        if (arguments == null) {
            return;
        }

        mEventId = arguments.getString("UID");
        mSystemCode = arguments.getString("SystemCode");

        // The adapter must exist before the request, since the response handler calls setNewData
        // on it.
        initLiveList();
        requestVideoData();
    }

    private void initLiveList() {
        mVideoListAdapter = new VideoListAdapter(mSectionList);
        rvProgress.setAdapter(mVideoListAdapter);
        rvProgress.setNestedScrollingEnabled(false);
        rvProgress.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The tapped item is read back from the adapter by position.
        rvProgress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventLiveSection section = (EventLiveSection) adapter.getItem(position);
                if (section == null) {
                    return;
                }

                // Header rows carry no video, so a tap on them is ignored.
                if (section.isHeader) {
                    return;
                }

                EMEventVideoInfo model = section.t;

                // The sort key was copied from the owning group in requestVideoData; key 1 is
                // drawn with the camera icon, key 2 goes the phone-live route, and any other value
                // makes the tap do nothing.
                int parentSortKey = model.getParentSortKey();
                if (parentSortKey == 1) {
                    requestCameraVideo(model);
                } else if (parentSortKey == 2) {
                    // For this key getVideoJson holds JSON that is parsed into LMLiveAppInfo; the
                    // live type is set to 1 before the object is re-serialized and posted as
                    // sticky, so a subscriber that registers later still receives it.
                    LMLiveAppInfo liveAppInfo = JSON.parseObject(model.getVideoJson(), LMLiveAppInfo.class);
                    liveAppInfo.setLiveType(1);
                    EventBus.getDefault().postSticky(new SharedEventMessage(
                            SharedEventMessage.TYPE_LIVE, JSON.toJSONString(liveAppInfo)));
                    // The type-2 event carries both the live URL and the live UID from the parsed
                    // info.
                    EventBus.getDefault().post(new VideoEvent(2, liveAppInfo.getLiveUrl(), liveAppInfo.getLiveUID()));
                }
            }
        });
    }

    private void requestVideoData() {
        // Request parameters are the event UID as IncidentUID and the chosen system code.
        Map<String, String> map = ParamHelper.defaultBuild("GetEventVideoInfo")
                .param("IncidentUID", mEventId)
                .systemCode(TextUtils.isEmpty(mSystemCode)
                        ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build().getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventVideoSortInfo>scheduleListResult(EMEventVideoSortInfo.class))
                .compose(this.<List<EMEventVideoSortInfo>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventVideoSortInfo>>(mContext, "") {
                    @Override
                    public void onNext(List<EMEventVideoSortInfo> sortInfoList) {
                        // A null or empty result hides the grid and shows the hint layout instead.
                        if (sortInfoList == null || sortInfoList.size() == 0) {
                            rvProgress.setVisibility(View.GONE);
                            layoutHint.setVisibility(View.VISIBLE);
                            return;
                        }

                        rvProgress.setVisibility(View.VISIBLE);
                        layoutHint.setVisibility(View.GONE);
                        // Each group becomes one header section with its description, followed by
                        // one section per video tagged with the group's sort key; for example,
                        // groups with 2 and 1 videos give 5 sections: header, 2 items, header, 1
                        // item.
                        for (EMEventVideoSortInfo eventVideoSortInfo : sortInfoList) {
                            mSectionList.add(new EventLiveSection(true, eventVideoSortInfo.getSortDescription()));
                            List<EMEventVideoInfo> eventVideoInfoList = eventVideoSortInfo.getEventVideoInfo();
                            for (EMEventVideoInfo model : eventVideoInfoList) {
                                model.setParentSortKey(eventVideoSortInfo.getSortKey());
                                mSectionList.add(new EventLiveSection(model));
                            }
                        }

                        // Passes the same list instance the adapter was built with.
                        mVideoListAdapter.setNewData(mSectionList);
                    }
                });
    }

    private void requestCameraVideo(final EMEventVideoInfo model) {
        // For camera entries getVideoJson is sent as the DeviceUID, with PlayType "1".
        Map<String, String> param = ParamHelper.defaultBuild("GetCameraPlayInfo")
                .param("DeviceUID", model.getVideoJson())
                .param("PlayType", "1")
                .build().getMap();

        getApiService().post("DeviceData", param)
                .compose(this.bindToLifecycle())
                .compose(RxHelper.scheduler())
                .subscribe(new ProgressDialogSubscriber<HttpResponse>(mContext, null) {
                    @Override
                    public void onNext(HttpResponse response) {
                        if (response == null) {
                            return;
                        }

                        // Only response code "001" counts as success; any other code shows the
                        // "暂无视频" toast.
                        if (!"001".equals(response.getCode())) {
                            ToastUtils.showShortToast("暂无视频");
                            return;
                        }

                        // The returned play value is only checked for emptiness; the posted event
                        // carries the device value from getVideoJson, not this value.
                        String mPlayUrl = response.getDataValue();
                        if (TextUtils.isEmpty(mPlayUrl)) {
                            ToastUtils.showLongToast("暂无视频");
                        } else {
                            // Type 1 uses the two-argument constructor, so the event's url stays
                            // null.
                            EventBus.getDefault().post(new VideoEvent(1, model.getVideoJson()));
                        }
                    }
                });
    }

    /**
     * Binds header sections with the head layout and video sections with the item layout, both
     * over mSectionList.
     */
    private class VideoListAdapter extends BaseSectionQuickAdapter<EventLiveSection, BaseViewHolder> {
        private VideoListAdapter(List<EventLiveSection> data) {
            super(R.layout.item_event_live_fragment, R.layout.item_event_live_fragment_head, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, EventLiveSection item) {
            helper.setText(R.id.header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventLiveSection item) {

            EMEventVideoInfo model = item.t;

            ImageView ivVideo = helper.getView(R.id.ivVideo);
            String videoPicture = model.getVideoPicture();
            // A missing picture falls back to the offline drawable.
            if (TextUtils.isEmpty(videoPicture)) {
                ivVideo.setImageResource(R.drawable.ic_video_off_line);
            } else {
                ImageUtils.showImage(mContext, videoPicture, ivVideo);
            }

            // Camera entries show the source in the centre and the raw start time top-right; other
            // entries show a fixed phone-live label, the source top-left and a reformatted start
            // time.
            if (model.getParentSortKey() == 1) {
                helper.setText(R.id.tvLogoCenter, model.getVideoResource());
                helper.setText(R.id.tvLeftTop, "");
                helper.setText(R.id.tvRightTop, model.getStartTime());
                helper.setImageResource(R.id.ivLogo, R.drawable.watch_camera_select);
            } else {
                helper.setImageResource(R.id.ivLogo, R.drawable.ic_event_phone_live);
                helper.setText(R.id.tvLogoCenter, "手机直播");
                helper.setText(R.id.tvLeftTop, model.getVideoResource());
                // With a null start time, tvRightTop is not written in this branch.
                if (model.getStartTime() != null) {
                    try {
                        // If parsing fails, the exception is printed and tvRightTop is cleared.
                        String startTime = DateFormatUtil.parseDateToStrgMonth(new Date(DateFormatUtil.parseStringToSecondS(model.getStartTime())
                                .getTime()));
                        helper.setText(R.id.tvRightTop, startTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.setText(R.id.tvRightTop, "");
                    }

                }
            }

        }
    }

    /**
     * Payload posted on the default EventBus when an entry is opened: type 1 carries a device
     * value in uid only, and type 2 carries a live URL and a live UID.
     */
    public static class VideoEvent {
        private int type;
        private String uid;
        private String url;

        /**
         * Leaves type at 0 and both strings null.
         */
        public VideoEvent() {
        }

        public VideoEvent(int type, String uid) {
            this.type = type;
            this.uid = uid;
        }

        public VideoEvent(int type, String url, String uid) {
            this.type = type;
            this.url = url;
            this.uid = uid;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }
    }
}
