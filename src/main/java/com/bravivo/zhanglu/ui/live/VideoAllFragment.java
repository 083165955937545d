/*
 * Shows all live streams in a two-column staggered grid grouped under section headers, and opens a
 * player or event-detail screen when a stream is tapped. requestVideoData fetches "GetAllLiveInfo"
 * on each refresh and flattens every group into a header row followed by its streams. It hands
 * that list to VideoListAdapter, which draws each row. A tap stores the stream's details in fields
 * and asks the server for its current state by UID. Only if the stream is live does it post the
 * stream as a sticky event and start the screen chosen by its relation type.
 */
package com.bravivo.zhanglu.ui.live;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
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
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoAllFragment extends BaseRefreshFragment {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private VideoListAdapter mVideoListAdapter;
    /**
     * Scratch list rebuilt for each group inside requestVideoData; its contents are copied into
     * mBaseList only when non-empty.
     */
    private List<VideoBase> mVideoBases;
    /**
     * Flattened rows, header rows and stream rows in display order, replaced on each successful
     * load.
     */
    private List<VideoBase> mBaseList;
    /**
     * Relation type of the last tapped stream, or -1 when it has none; read later by the
     * state-check callback to choose the screen.
     */
    private int mEventType;
    private String mLiveUrl, mLiveUid, mRel;
    /**
     * The tap fields are written before the state request and read only when its result arrives. A
     * second tap before that response replaces them.
     */
    private LMLiveAppInfo mAppInfo;
    private LMLiveRelationInfo mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onRefresh();
        mVideoListAdapter = new VideoListAdapter(R.layout.item_video_head, mBaseList);
        recyclerCommon.setAdapter(mVideoListAdapter);
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the flattened list, so it can point at a header row;
                // livePlayerData ignores those.
                VideoBase videoBase = (VideoBase) adapter.getItem(position);
                livePlayerData(videoBase);
            }
        });
    }

    private void livePlayerData(VideoBase videoBase) {
        // Header rows carry only a title and no stream, so taps on them open nothing.
        if (videoBase.isHeader) {
            return;
        }
        if (!videoBase.isHeader) {
            mAppInfo = videoBase.t;
            mInfo = mAppInfo.getLiveRelationInfo();
            mLiveUrl = mAppInfo.getLiveUrl();
            mLiveUid = mAppInfo.getLiveUID();
            // Reset on each tap so a stream without relation info falls through to the player
            // branch instead of reusing the previous tap's type.
            mEventType = -1;
            if (mInfo != null) {
                mEventType = mInfo.getRelationType();
                mRel = mInfo.getRelationUID();
            }
        }

        // Asks for the tapped stream by its UID to confirm it is still live before opening
        // anything.
        Map<String, String> map = ParamHelper.defaultBuild("GetLiveInfoByUID").param("LiveUID", mLiveUid).build().getMap();
        // bindToLifecycle ties the request to the fragment's lifecycle; the progress-dialog
        // subscriber shows progress while it runs.
        getApiService().post("LiveInfo", map).compose(RxHelper.<LMLiveAppInfo>scheduleModelResult(LMLiveAppInfo.class)).compose(this.<LMLiveAppInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<LMLiveAppInfo>(mContext, null) {

                    @Override
                    public void onNext(LMLiveAppInfo liveAppInfo) {
                        // Any state other than 1 shows a short toast asking the user to refresh
                        // and opens nothing.
                        if (liveAppInfo.getState() != 1) {
                            ToastUtils.showShortToast("该直播暂时丢失，请刷新…");
                            return;
                        }
                        // Each branch posts the list's copy in mAppInfo, not the fresh
                        // liveAppInfo. Because the post is sticky, it stays available for the next
                        // screen to read when it subscribes. Type 3 opens
                        // ConstructEventDetailActivity, 6 AccidentEventDetailActivity and 10
                        // OtherEventDetailActivity, each given the relation UID.
                        if (mEventType == 3) {
                            EventBus.getDefault().postSticky(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, JSON.toJSONString(mAppInfo)));
                            ConstructEventDetailActivity.startThisVideo(getActivity(), mRel, mLiveUrl, mLiveUid, true, null);
                        } else if (mEventType == 6) {
                            EventBus.getDefault().postSticky(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, JSON.toJSONString(mAppInfo)));
                            AccidentEventDetailActivity.startThisVideo(getActivity(), mRel, mLiveUrl, mLiveUid, true, null);
                        } else if (mEventType == 10) {
                            EventBus.getDefault().postSticky(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, JSON.toJSONString(mAppInfo)));
                            OtherEventDetailActivity.startThisVideo(getActivity(), mRel, mLiveUrl, mLiveUid, true, null);
                        } else {
                            // Any other type, including -1, opens IjkLivePlayerActivity with the
                            // group sort key that requestVideoData stored as the live type.
                            int type = mAppInfo.getLiveType();
                            EventBus.getDefault().postSticky(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, JSON.toJSONString(mAppInfo)));
                            IjkLivePlayerActivity.startThisVideo(getActivity(), type, mLiveUrl, mLiveUid);
                        }
                    }
                });
    }

    @Subscribe
    public void onRefreshData(RefreshConstructionEvent refreshConstructionEvent) {
        // Each RefreshConstructionEvent delivered to this subscriber reloads the whole list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestVideoData();

    }

    @Override
    protected void fetchData() {
        // Shows the refresh indicator first, then loads the same way as onRefresh.
        showRefreshCircle();
        requestVideoData();
    }

    private void requestVideoData() {
        getApiService().post("LiveInfo", ParamHelper.defaultMap("GetAllLiveInfo"))
                .compose(RxHelper.<LMLiveAppSortInfo>scheduleListResult(LMLiveAppSortInfo.class))
                .compose(this.<List<LMLiveAppSortInfo>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<LMLiveAppSortInfo>>(emptyLayout, refreshCommon, "暂无直播,请刷新！") {

                    @Override
                    public void onNext(List<LMLiveAppSortInfo> lmLiveAppSortInfos) {
                        super.onNext(lmLiveAppSortInfos);
                        // Example: group A with two streams and group B with none give [header A,
                        // stream, stream]. B adds no header because its stream list is empty.
                        mBaseList = new ArrayList<>();
                        for (LMLiveAppSortInfo sortInfo : lmLiveAppSortInfos) {
                            mVideoBases = new ArrayList<>();
                            for (LMLiveAppInfo info : sortInfo.getLiveInfo()) {
                                // Stamps each stream with its group's sort key; convert and the
                                // tap handler read it back as the live type to choose icons and
                                // the target screen.
                                info.setLiveType(sortInfo.getSortKey());
                                mVideoBases.add(new VideoBase(info));
                            }
                            if (mVideoBases.size() > 0) {
                                mBaseList.add(new VideoBase(true, sortInfo.getSortDescription()));
                                mBaseList.addAll(mVideoBases);
                            }
                        }
                        // Replaces all adapter rows with the fresh list, so old rows never mix
                        // with new ones.
                        mVideoListAdapter.setNewData(mBaseList);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    /**
     * Draws header rows with the section title and stream rows with item_video_list. For stream
     * rows it chooses the type icon, the tv_video label and the thumbnail from the stream's live
     * type and state.
     */
    private class VideoListAdapter extends BaseSectionQuickAdapter<VideoBase, BaseViewHolder> {
        /**
         * One field shared across all rows, which is why convert resets it on every bind.
         */
        private String mStartTime;

        private VideoListAdapter(int sectionHeadResId, List<VideoBase> data) {
            super(R.layout.item_video_list, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, VideoBase item) {
            helper.setText(R.id.header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoBase item) {
            LMLiveAppInfo model = item.t;
            LMLiveRelationInfo info = model.getLiveRelationInfo();
            int live = model.getState();
            ImageView imageView = holder.getView(R.id.img_video);
            TextView tvVideo = holder.getView(R.id.tv_video);
            // A null picture becomes "" so the equals checks below can fall back to the offline
            // image.
            String url = model.getLivePicture() == null ? "" : model.getLivePicture();
            // Reset per row so a null or unparsable start time shows empty text instead of the
            // previous row's time.
            mStartTime = "";
            try {
                if (model.getStartTime() != null) {
                    // Parses the start time string into a date, then reformats it with
                    // parseDateToStrgMonth; any failure is printed and leaves the text empty.
                    mStartTime = DateFormatUtil.parseDateToStrgMonth(new Date(DateFormatUtil.parseStringToSecondS(model.getStartTime()).getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.setText(R.id.tv_user_name, model.getLiveName());
            holder.setText(R.id.tv_time, mStartTime);
            // Appending "" makes the count a String, so setText treats it as text rather than as a
            // string resource id.
            holder.setText(R.id.tv_watch_count, model.getWatchCount() + "");

            int video = model.getLiveType();
            // Live type 1 takes its icon from the relation type (3, 6 and 10 as in the tap
            // handler) and shows tv_video only when state is -1. Types 2 and 3 pick the car or uav
            // icon by whether state is 1 and always hide tv_video. Any other live type leaves
            // icon, label and thumbnail as the recycled holder had them.
            if (video == 1) {
                int type = -1;
                if (info != null) {
                    type = info.getRelationType();
                }
                if (type == 3) {
                    holder.setImageResource(R.id.img_video_type, R.drawable.watch_construct_select);
                } else if (type == 6) {
                    holder.setImageResource(R.id.img_video_type, R.drawable.watch_accident_select);
                } else if (type == 10) {
                    holder.setImageResource(R.id.img_video_type, R.drawable.watch_other_select);
                } else {
                    holder.setImageResource(R.id.img_video_type, R.drawable.ic_event_phone_live);
                }

                if (live == -1) {
                    tvVideo.setVisibility(View.VISIBLE);
                } else {
                    tvVideo.setVisibility(View.GONE);
                }

                if (!url.equals("")) {
                    ImageUtils.showImage(mContext, url, imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_video_off_line);
                }
            } else if (video == 3) {
                holder.setImageResource(R.id.img_video_type, live == 1 ? R.drawable.ic_video_uav : R.drawable.ic_video_uav_off);
                tvVideo.setVisibility(View.GONE);
                if (!url.equals("")) {
                    ImageUtils.showImage(mContext, url, imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_video_off_line);
                }
            } else if (video == 2) {
                holder.setImageResource(R.id.img_video_type, live == 1 ? R.drawable.ic_video_car : R.drawable.ic_video_car_off);
                tvVideo.setVisibility(View.GONE);
                if (!url.equals("")) {
                    ImageUtils.showImage(mContext, url, imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_video_off_line);
                }
            }

            // A missing relation, name or location sets the label to empty text, so recycled rows
            // never keep another stream's labels.
            if (info != null) {
                String relation = info.getRelationName();
                if (relation != null) {
                    holder.setText(R.id.tv_video_event_type, relation);
                } else {
                    holder.setText(R.id.tv_video_event_type, "");
                }
                String location = info.getRelationLocation();
                if (location != null) {
                    holder.setText(R.id.tv_video_pile, location);
                } else {
                    holder.setText(R.id.tv_video_pile, "");
                }
            } else {
                holder.setText(R.id.tv_video_event_type, "");
                holder.setText(R.id.tv_video_pile, "");
            }
        }
    }
}
