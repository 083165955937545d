/*
 * Shows one notice loaded by its UID. The detail request fills the header labels and a horizontal
 * media strip. It then either shows the content as plain text or, for notice type 0, parses the
 * content as a JSON incident record and shows a confirm button with an incident summary.
 * Confirming posts ConfirmEventCommand with the parsed CommandUID and then reloads the detail. The
 * toolbar menu exists only when the screen was not opened as shared; its favorite item toggles
 * through add and remove requests, and isRequest keeps those requests from overlapping. Tapping
 * the incident summary opens a detail screen chosen by the parsed incident type.
 */
package com.bravivo.zhanglu.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventFileAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.OMNoticeDetail;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.photoview.ImageAndVideoBrowseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 公告详情
 *
 */
public class NoticeDetailActivity extends BaseActivity {

    /**
     * Keys for the extras that initData reads back; the system code travels under the literal key
     * "systemCode" rather than a constant.
     */
    public static final String EXTRA_IS_SHARED = "EXTRA_IS_SHARED";
    public static final String INTENT_NOTICE_UID = "INTENT_NOTICE_UID";

    //ui
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.tv_valid_time)
    TextView mTvValidTime;
    @BindView(R.id.tv_notice_type)
    TextView mTvNoticeType;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rcv_img)
    RecyclerView mRcvImg;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_eventType)
    TextView tvEventType;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.layout_show)
    LinearLayout layoutShow;
    @BindView(R.id.tv_command_time)
    TextView tvCommandTime;

    //adapter
    private EventFileAdapter mSudokuPicAdapter;

    //param
    private String mNoticeUID; //页面进入参数 公告id
    /**
     * Parsed from the JSON content of type-0 notices; requestConfirm stops with a toast while it
     * is empty.
     */
    private String mCommandUID; //通知指令id
    /**
     * True when opened from a shared message: the detail request then uses the caller's system
     * code, and onCreateOptionsMenu inflates no menu.
     */
    private boolean isShared;
    private String mSystemCode;

    /**
     * Null until the first non-null detail response; the share and favorite actions check it
     * before reading the notice UID.
     */
    private OMNoticeDetail mNoticeDetail; //公告详情
    /**
     * Incident type read from the JSON content; 3 and 6 choose the construction and accident icon
     * and screen, and layoutEvent also handles 10.
     */
    private int mIncidentType; //事件类型
    /**
     * Incident UID from the JSON content; layoutEvent shows an error toast and opens nothing while
     * it is empty.
     */
    private String mEventUID; // 事件id

    /**
     * Set from the detail's favorite info or by the add and remove responses; mfavoUID is the
     * favorite record UID that cancelFavorite needs.
     */
    private boolean isFavorite; //判断是否收藏
    private String mfavoUID;
    /**
     * Both stay null when isShared is true, because no menu is inflated then; every use checks for
     * null first.
     */
    private MenuItem mCollectMenuItem;
    private MenuItem mShareMenuItem;

    /**
     * True while the detail request or a favorite request is running; taps on the favorite item
     * are ignored while it is set.
     */
    private boolean isRequest;


    /**
     * Packs the notice UID, the system code (used only for shared views) and the shared flag into
     * the intent.
     */
    public static void startThis(Context context, String uid, String systemCode, boolean isShared) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(INTENT_NOTICE_UID, uid);
        intent.putExtra(NoticeDetailActivity.EXTRA_IS_SHARED, isShared);
        intent.putExtra("systemCode", systemCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "公告详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRcvImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSudokuPicAdapter = new EventFileAdapter(new ArrayList<>(), 2);
        mRcvImg.setAdapter(mSudokuPicAdapter);
        mRcvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 px gap to the right of each thumbnail in the horizontal strip.
                outRect.right = 10;
            }
        });

        mSudokuPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<EventEditMedia> list = baseQuickAdapter.getData();
                // Opens the browser at the tapped position over the whole list; the cast relies on
                // the adapter data being an ArrayList, which the lists given to it in this class
                // are.
                ImageAndVideoBrowseActivity.startActivity(mContext, (ArrayList<EventEditMedia>) list, i, false, false);
            }
        });
    }

    @Override
    protected void initData() {
        mNoticeUID = getIntent().getStringExtra(INTENT_NOTICE_UID);
        mSystemCode = getIntent().getStringExtra("systemCode");
        isShared = getIntent().getBooleanExtra(EXTRA_IS_SHARED, false);
        // An empty or missing UID sends no request and only shows a toast.
        if (!TextUtils.isEmpty(mNoticeUID)) {
            requestDetailData();
        } else {
            ToastUtils.showShortToast("NoticeUID 为空");
        }
    }

    /**
     * 查询详情data
     */
    private void requestDetailData() {

        // Shared views query with the system code passed by the caller; otherwise the current
        // user's system code is used.
        new RequestManager.Builder().url(Api.API_NOTICE_DATA)
                .systemCode(isShared ? mSystemCode : BaseDataHelper.getSystemCode())
                .methodName("GetNoticeDetailInfo")
                .field("NoticeUID", mNoticeUID)
                .build()
                .execute(new DefaultModelCallback<OMNoticeDetail>(OMNoticeDetail.class) {


                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Set before the response arrives, so a favorite tap during loading is
                        // ignored.
                        isRequest = true;
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
                    }

                    @Override
                    public void onResponse(OMNoticeDetail result, String code, String msg) {
                        super.onResponse(result, code, msg);
                        isRequest = false;
                        // A null result shows the no-data state and leaves mNoticeDetail as it
                        // was.
                        if (result == null) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, getString(R.string.event_no_event));
                            return;
                        }

                        mEmptyLayout.dismiss();
                        mNoticeDetail = result;
                        // Each label falls back to an empty value when the field is empty, so only
                        // the prefix is shown.
                        mTvHeader.setText("发布人：" + (TextUtils.isEmpty(result.getUserName()) ? "" : result.getUserName()));
                        mTvValidTime.setText("有效期至：" + (TextUtils.isEmpty(result.getValidTime()) ? "" : result.getValidTime()));
                        mTvNoticeType.setText("公告类型：" + (TextUtils.isEmpty(result.getNoticeTypeName()) ? "" : result.getNoticeTypeName()));
                        mTvTitle.setText(result.getNoticeTitle());
                        mTvBeginTime.setText("发布时间：" + (TextUtils.isEmpty(result.getPublishTime()) ? "" : result.getPublishTime()));

                        //图片显示
                        List<EventEditMedia> mediaList = new ArrayList<>();
                        if (!EmptyUtils.isListEmpty(result.getFileList())) {
                            for (String url : result.getFileList()) {
                                // Each file URL becomes a media item of type 1; an empty or
                                // missing list leaves the strip empty.
                                mediaList.add(new EventEditMedia(url, 1));
                            }
                        }
                        // setNewData replaces the earlier items, so the reload after confirming
                        // does not duplicate thumbnails.
                        mSudokuPicAdapter.setNewData(mediaList);

                        //收藏
                        OMFavoriteInfo sysFavoriteInfo = result.getFavoriteInfo();
                        // Only a present favorite info changes the flag; a null one leaves
                        // isFavorite as it was, so a reload never turns an earlier true back to
                        // false.
                        if (sysFavoriteInfo != null) {
                            isFavorite = true;
                            mfavoUID = sysFavoriteInfo.getFavoriteUID();
                        }
                        // The menu may not exist yet when the response arrives; the item then
                        // keeps the icon it was inflated with.
                        if (mCollectMenuItem != null) {
                            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
                        }

                        String noticeContent = result.getNoticeContent();


                        // Type 0 marks an incident notice whose content is a JSON object; any
                        // other type shows the content as plain text in the normal layout.
                        if (result.getNoticeType() == 0) { //事件类型

                            layoutNormal.setVisibility(View.GONE);
                            layoutShow.setVisibility(View.VISIBLE);

                            // Attached on every response, each time replacing the previous
                            // listener, so the button works only after a detail has loaded.
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestConfirm();
                                }
                            });

                            // Incident notices are not offered for sharing, so the share item is
                            // hidden if the menu already exists.
                            if (mShareMenuItem != null) {
                                mShareMenuItem.setVisible(false);
                            }
                            try {
                                // Content that is not a JSON object throws here; the incident
                                // fields keep their earlier values and a toast is shown.
                                JSONObject json = new JSONObject(noticeContent);
                                // optString returns an empty string for a missing key, so an
                                // absent CommandUID makes requestConfirm stop early.
                                mCommandUID = json.optString("CommandUID");
                                String commandTime = json.optString("CommandTime");
                                String confirmTime = json.optString("ConfirmTime");
                                String directionDescription = json.optString("DirectionDescription");
                                String incidentTypeName = json.optString("IncidentTypeName");
                                String pileNo = json.optString("PileNo");
                                mIncidentType = json.optInt("IncidentType");

                                mEventUID = json.optString("IncidentUID");

                                tvConfirmTime.setText("确认时间：" + confirmTime);
                                tvCommandTime.setText("通知时间：" + commandTime);

                                // A non-empty ConfirmTime other than the literal text "null" means
                                // the command was already confirmed, so the button is replaced by
                                // the confirmation time.
                                if (!TextUtils.isEmpty(confirmTime) && !confirmTime.equals("null")) {
                                    tvConfirm.setVisibility(View.GONE);
                                    tvConfirmTime.setVisibility(View.VISIBLE);
                                }
                                tvEventType.setText(incidentTypeName);

                                // Pile number and direction go into one label, separated by
                                // spaces.
                                tvPile.setText(pileNo + "        " + directionDescription);

                                int logo;
                                // Example: IncidentType 6 with the type name "车流量大" gets the
                                // traffic-flow icon, and other type-6 names get the accident icon;
                                // 3 gets the construction icon; anything else, including 10 or a
                                // missing key read as 0, gets the other-event icon.
                                if (mIncidentType == 3) { //施工
                                    logo = R.drawable.ic_construction;
                                } else if (mIncidentType == 6) { //事故
                                    if (incidentTypeName.equals("车流量大")) {
                                        logo = R.drawable.ic_accident_traffic_flow;
                                    } else {
                                        logo = R.drawable.ic_accident;
                                    }
                                } else { //其他事件
                                    logo = R.drawable.ic_other_event;
                                }

                                ivLogo.setImageResource(logo);

                                tvNoticeTitle.setText(result.getNoticeTitle());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("数据错误");
                            }


                        } else {
                            layoutNormal.setVisibility(View.VISIBLE);
                            layoutShow.setVisibility(View.GONE);
                            // For non-incident notices the raw content is the body text.
                            mTvContent.setText(noticeContent); //详情
                        }

                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        super.onFail(call, e, id);
                        isRequest = false;
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }
                });
    }

    /**
     * 确认事件
     */
    private void requestConfirm() {
        // Stops when the notice had no CommandUID or is not an incident notice.
        if (TextUtils.isEmpty(mCommandUID)) {
            ToastUtils.showShortToast("CommandUID 为空");
            return;
        }

        // mNoticeDetail is set here, because the confirm listener is attached only inside a
        // non-null detail response.
        Map<String, String> map = ParamHelper.defaultBuild("ConfirmEventCommand")
                .param("CommandUID", mCommandUID)
                .param("NoticeUID", mNoticeDetail.getNoticeUID())
                .build().getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(this, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {

                        // On success the button is hidden at once and the detail is reloaded,
                        // which shows the confirmation time from the server.
                        if (editedResultInfo.isSuccess()) {
                            tvConfirm.setVisibility(View.GONE);
                            requestDetailData();

                        } else {
                            ToastUtils.showShortToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }




    //-------------------------  收藏  -------------------------//

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Shared views get no menu, so share and favorite are unavailable there.
        if (!isShared) { //不从消息进入才添加
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
            mShareMenuItem = menu.findItem(R.id.menuShare);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare: //分享
                // Sharing needs the loaded detail; before the first response it only shows a toast
                // and returns false.
                if (mNoticeDetail == null) {
                    ToastUtils.showLongToast("分享失败，请稍后再试");
                    return false;
                }
                //只有公告才能分享，其他不行
                EventUtil.postStickyEvent(new SharedEventMessage(mNoticeDetail.getNoticeUID(), 9, mNoticeDetail.getUserName(), mNoticeDetail.getNoticeTypeName(), mNoticeDetail.getNoticeTitle(), false));
                // The sticky event posted just above stays on the bus, so the contact chooser
                // opened here can read the notice data, sent with type 9, after it starts.
                openActivity(ChooseShareContactsActivity.class);
                break;

            case R.id.menuCollect: //收藏

                // A tap while a request is running does nothing.
                if (!isRequest) {
                    favoEvent();
                }
                break;
        }

        //收藏发生变化，要通知收藏页面更新数据
        EventUtil.postEvent(new RefreshConstructionEvent());

        // The refresh event above is posted for every selected item that reaches the end of this
        // method, whatever its id; only the early return in the share branch skips it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 收藏事件点击
     */
    private void favoEvent() {
        // Removal uses the stored favorite record UID; adding uses the notice UID and needs the
        // detail to be loaded.
        if (isFavorite) {
            cancelFavorite(mfavoUID);
        } else {
            if (mNoticeDetail != null) {
                requestFavorite(mNoticeDetail.getNoticeUID());

            } else {
                ToastUtils.showShortToast("收藏失败，请重新尝试");
            }
        }
    }

    /**
     * 收藏
     */
    private void requestFavorite(String saveUID) {
        // Adds the notice as favorite type 9; on state 1 the response message is kept as the new
        // favorite record UID for a later removal.
        new RequestManager.Builder().url(Api.API_USER_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("AddFavoriteInfo")
                .field("ObjUID", saveUID)
                .field("FavoriteType", "9") //9 公告
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        isRequest = true;
                        hideLoadingDialog();
                        if (result.getState() == 1) {
                            isFavorite = true;
                            mfavoUID = result.getMessage();
                            if (mCollectMenuItem != null) {
                                mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            }
                            //通知收藏列表添加收藏
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_success);

                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog(R.string.toast_collect_now);
                        // onBefore sets the flag and onAfter clears it, which marks the window in
                        // which further favorite taps are ignored.
                        isRequest = true;
                    }

                    @Override
                    public void onAfter(int id) {
                        isRequest = false;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // On failure only the dialog and a toast change; isFavorite and mfavoUID
                        // keep their values.
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.toast_collect_loser);
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelFavorite(String favoriteUID) {
        // Removes by favorite record UID; on state 1 only the flag and the icon change, and
        // mfavoUID keeps its old value until the next add overwrites it.
        new RequestManager.Builder().url(Api.API_USER_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("RemoveFavoriteInfo")
                .field("FavoriteUID", favoriteUID)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        hideLoadingDialog();
                        if (result.getState() == 1) {
                            isFavorite = false;
                            if (mCollectMenuItem != null) {
                                mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            }
                            //通知收藏列表取消
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The flag is set here and cleared in onAfter, as in requestFavorite.
                        isRequest = true;
                        showLoadingDialog(R.string.toast_collect_cancel);
                    }

                    @Override
                    public void onAfter(int id) {
                        isRequest = false;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                    }
                });
    }

    /**
     * Opens the incident's detail screen by type: 3 construction, 6 accident, 10 other; any other
     * type opens nothing.
     */
    @OnClick(R.id.layoutEvent)
    public void layoutEvent() {
        if(TextUtils.isEmpty(mEventUID)) {
            ToastUtils.showShortToast("数据异常");
            return;
        }

        Bundle bundle = new Bundle();
        // The target screens receive the incident UID under the key EXTRA_EVENT_UID.
        bundle.putString("EXTRA_EVENT_UID", mEventUID);
        if (mIncidentType == 3) { //施工
            openActivity(ConstructEventDetailActivity.class, bundle);

        } else if (mIncidentType == 6) { //事故
            openActivity(AccidentEventDetailActivity.class, bundle);

        } else if(mIncidentType == 10) { //其他事件
            openActivity(OtherEventDetailActivity.class, bundle);
        }

    }
}
