/*
 * Shows live streams of type 2 in a two-column staggered grid of section headers and stream cards,
 * and opens the player for a tapped card. fetchData, onRefresh and a posted
 * RefreshConstructionEvent all end in requestData, which posts GetLiveInfoByType to the LiveInfo
 * endpoint. Its onNext either shows the no-data state or passes the returned groups to
 * adapterData. adapterData flattens the groups into header and item rows and replaces the
 * adapter's data, which VideoListAdapter then binds row by row.
 */
package com.bravivo.zhanglu.ui.live;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model_new.LMLiveAppInfo;
import com.bravivo.zhanglu.model_new.LMLiveAppSortInfo;
import com.bravivo.zhanglu.model_new.LMLiveRelationInfo;
import com.bravivo.zhanglu.model_new.VideoBase;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCarLoadFragment extends BaseRefreshFragment {
    private VideoListAdapter mVideoListAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Built anew by each adapterData call and handed to the adapter; null until the first response
     * reaches adapterData.
     */
    private List<VideoBase> mVideoBases;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Item rows use item_video_list and the header layout passed here is used for section
        // rows; mVideoBases is still null at this point, so real rows only arrive through
        // adapterData's setNewData.
        mVideoListAdapter = new VideoListAdapter(R.layout.item_video_head, mVideoBases);
        recyclerCommon.setAdapter(mVideoListAdapter);
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                VideoBase videoBase = (VideoBase) baseQuickAdapter.getItem(i);
                // Header rows hold only a title and no stream, so taps on them are ignored.
                if(!videoBase.isHeader) {
                    LMLiveAppInfo liveInfo = videoBase.t;
                    LMLiveRelationInfo lmLiveRelationInfo = liveInfo.getLiveRelationInfo();
                    // A null URL is turned into an empty string before it reaches the player;
                    // liveType is always 2 here because adapterData stamped it.
                    String liveUrl = liveInfo.getLiveUrl() == null ? "" : liveInfo.getLiveUrl();
                    String liveUID = liveInfo.getLiveUID();
                    int liveType = liveInfo.getLiveType();
                    // Posted sticky and before the activity starts, so the stream serialized to
                    // JSON stays on the bus for a subscriber that registers after launch.
                    EventBus.getDefault().postSticky(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, JSON.toJSONString(liveInfo)));
                    IjkLivePlayerActivity.startThisVideo(getActivity(), liveType, liveUrl, liveUID);
                }
            }
        });
    }

    //接收消息
    @Subscribe
    public void onRefreshData(RefreshConstructionEvent event) {
        // Reloads the list exactly as a pull-to-refresh does.
        this.onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestData();
    }

    @Override
    protected void fetchData() {
        // Unlike onRefresh, this path shows the refresh circle itself before requesting.
        showRefreshCircle();
        requestData();
    }

    private void requestData() {
        // LiveType is sent as the string 2; adapterData writes the same value back into each
        // returned stream.
        ParamHelper.Build paramHelper = ParamHelper.defaultBuild("GetLiveInfoByType")
                .param("LiveType", "2");
        Map<String, String> map = paramHelper.build().getMap();
        // The response is decoded as a list of LMLiveAppSortInfo groups, and bindToLifecycle
        // disposes the subscription at the matching fragment lifecycle event.
        getApiService()
                .post("LiveInfo", map)
                .compose(RxHelper.scheduleListResult(LMLiveAppSortInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<LMLiveAppSortInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<LMLiveAppSortInfo> lmLiveAppSortInfos) {
                        super.onNext(lmLiveAppSortInfos);
                        // Only exactly one group with zero streams shows the no-data state; two
                        // groups with zero streams each go to adapterData instead and yield an
                        // empty list with no headers.
                        if (lmLiveAppSortInfos.size() == 1) {
                            LMLiveAppSortInfo lmLiveAppSortInfo = lmLiveAppSortInfos.get(0);
                            List<LMLiveAppInfo> appInfos = lmLiveAppSortInfo.getLiveInfo();
                            if (appInfos.size() == 0) {
                                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无直播");
                            } else {
                                adapterData(lmLiveAppSortInfos);
                            }
                        } else {
                            adapterData(lmLiveAppSortInfos);
                        }
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // Returns false for the subscriber's hook; in this code the only empty
                        // state set is the single-empty-group case in onNext.
                        return false;
                    }
                });
    }

    /**
     * Each group with streams contributes a header row holding its sort description followed by
     * one row per stream; empty groups add nothing. Example: group A with 2 streams and group B
     * with 0 give [header A, A1, A2].
     */
    private void adapterData(List<LMLiveAppSortInfo> lmLiveAppSortInfos) {
        mVideoBases = new ArrayList<>();
        for (LMLiveAppSortInfo lmLiveAppSortInfo : lmLiveAppSortInfos) {
            List<VideoBase> infoList = new ArrayList<>();
            for (LMLiveAppInfo appInfo : lmLiveAppSortInfo.getLiveInfo()) {
                // Every stream is stamped with type 2 whatever the server sent, so the click
                // handler launches it with that type.
                appInfo.setLiveType(2);
                infoList.add(new VideoBase(appInfo));
            }

            if (infoList.size() > 0) {
                mVideoBases.add(new VideoBase(true, lmLiveAppSortInfo.getSortDescription()));
                mVideoBases.addAll(infoList);
            }
        }
        // Replaces the adapter's whole data set; rows from an earlier load are not kept.
        mVideoListAdapter.setNewData(mVideoBases);
    }

    /**
     * Rows with isHeader set go to convertHead, all others to convert with the item layout.
     */
    private class VideoListAdapter extends BaseSectionQuickAdapter<VideoBase, BaseViewHolder> {
        /**
         * Scratch value for one row's start time; convert resets it to empty first, so a failed
         * parse never shows the previous row's time.
         */
        private String mStartTime;

        private VideoListAdapter(int headerResId, List<VideoBase> data) {
            super(R.layout.item_video_list, headerResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, VideoBase item) {
            helper.setText(R.id.header, item.header);
        }


        @Override
        protected void convert(BaseViewHolder helper, VideoBase item) {
            LMLiveAppInfo listBean = item.t;
            LMLiveRelationInfo lmLiveRelationInfo = listBean.getLiveRelationInfo();
            ImageView image = helper.getView(R.id.img_video);
            // Null and empty picture URLs both fall back to the offline placeholder.
            String livePicture = listBean.getLivePicture() == null ? "" : listBean.getLivePicture();
            if (!livePicture.equals("")) {
                ImageUtils.showImage(mContext, listBean.getLivePicture(), image);
            } else {
                image.setImageResource(R.drawable.ic_video_off_line);
            }

            mStartTime = "";
            try {
                // A parse failure is only logged, and tv_time then shows nothing.
                if (listBean.getStartTime() != null) {
                    Date time = DateFormatUtil.parseStringToSecondS(listBean.getStartTime());
                    mStartTime = DateFormatUtil.parseDateToStrgMonth(new Date(time.getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // State 1 selects the active icon; any other value selects the off icon.
            helper.setImageResource(R.id.img_video_type, (listBean.getState() == 1 ? R.drawable.ic_video_car : R.drawable.ic_video_car_off));
            helper.setText(R.id.tv_user_name, listBean.getLiveName());
            helper.setText(R.id.tv_time, mStartTime);
            // Fields are set to empty text rather than left alone because recycled item views
            // would otherwise keep a previous row's text.
            if (lmLiveRelationInfo != null) {
                String eventType = lmLiveRelationInfo.getRelationName();
                if (eventType != null) {
                    helper.setText(R.id.tv_video_event_type, eventType);
                } else {
                    helper.setText(R.id.tv_video_event_type, "");
                }

                String address = lmLiveRelationInfo.getRelationLocation();
                if (address != null) {
                    helper.setText(R.id.tv_video_pile, address);
                } else {
                    helper.setText(R.id.tv_video_pile, "");
                }
            } else {
                // Both fields are cleared when the relation is missing entirely.
                helper.setText(R.id.tv_video_event_type, "");
                helper.setText(R.id.tv_video_pile, "");
            }
            // Concatenation with an empty string turns the count into text for setText.
            helper.setText(R.id.tv_watch_count, listBean.getWatchCount() + "");
        }
    }

}
