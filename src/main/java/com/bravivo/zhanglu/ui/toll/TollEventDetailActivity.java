/*
 * Shows one toll-station event: it loads the event's details from the server by its UID and fills
 * a shared header, a content layout chosen by the event type name, a list of handling steps and
 * the favourite state. Intent extras are read first, and onCreateOptionsMenu builds the
 * share/collect menu before it fires the detail request, so the collect item exists by the time
 * the response sets its icon. The latest response is kept in result, and the content layout
 * inflated last is kept in view; the setX methods and setResultData both read these. Add and
 * remove requests toggle the favourite. Sharing and progress editing hand data to other screens
 * through sticky events.
 */
package com.bravivo.zhanglu.ui.toll;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventDeal;
import com.bravivo.zhanglu.model.event.toll.APPAllNewTollEventDetail;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.EMTollEventDealInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.common.CommonEventProgressAdapter;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收费事件详细
 */

public class TollEventDetailActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_add_view)
    RelativeLayout addView;
    @BindView(R.id.layout_deal)
    View layoutDeal;
    @BindView(R.id.tvUpdateProgress)
    TextView tvUpdateProgress;
    @BindView(R.id.tv_event_station)
    TextView tvStationName;
    @BindView(R.id.tv_event_manager)
    TextView tvManager;
    @BindView(R.id.tv_event_time)
    TextView tvTime;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;

    /**
     * Event UID from the "eventId" extra, sent as TollEventUID in the detail request.
     */
    private String mEventId;

    /**
     * Type name from the intent; it picks the content layout and gates the update-progress button.
     */
    private String mEventTypeName;

    /**
     * True when opened from a shared message; in that case no share/collect menu is inflated and
     * no favourite state is applied.
     */
    private boolean isShared;

    /**
     * Current favourite state; it decides whether a collect tap adds or removes the favourite.
     */
    private boolean mIsFavorite;

    /**
     * Favourite UID taken from the loaded detail's favourite info, used for removal when
     * mFavMessage is empty.
     */
    private String mSysFavor;

    /**
     * Last detail response; it stays null until the first load succeeds, and share and collect
     * check for that.
     */
    private APPAllNewTollEventDetail result;

    /**
     * Content layout most recently inflated by getLayoutView; the setX methods and setResultData
     * look up their views in it.
     */
    private View view;

    private TextView mCarNumber;

    private TextView mCarType;

    private MenuItem mCollectMenuItem;

    /**
     * Formatted time shared by setOperation, setOutage and setShunt; if a parse throws, it keeps
     * its earlier value.
     */
    private String mTime;

    private String mVehicleDeta;

    /**
     * Message returned by a successful add-favourite call, later passed as the favourite id when
     * removing.
     */
    private String mFavMessage;

    /**
     * First two characters of the vehicle detail type name, shown in front of the vehicle type
     * name.
     */
    private String mCarMold;

    private TextView mEscapeWay;

    private TextView mEscapeMoney;

    private TextView mChaseMoney;

    private String systemCode;

    /**
     * Collect taps are ignored while this is true.
     */
    private boolean mDoing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toll_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "收费事件详情";
    }

    /**
     * Any sticky String event delivered here closes the screen and is removed, so it does not close
     * the next detail screen; the value itself is not read.
     */
    @Subscribe(sticky = true)
    public void EditCancel(String cancelType) {
        EventUtil.removeStickyEvent(cancelType);
        mContext.finish();
    }

    /**
     * Tag cancelled in onDestroy through RequestManager; the Rx requests in this class are instead
     * bound to the lifecycle.
     */
    private final String THIS_UI_REQUEST_TAG = "TollEventDetailActivity request tag";


    /**
     * Opens the screen for a live event; the shared flag controls the menu, and the system code is
     * stored in systemCode.
     */
    public static void startThis(Activity activity, String eventId, String eventTypeName,boolean isShare,String code) {
        Intent intent = new Intent(activity, TollEventDetailActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventTypeName", eventTypeName);
        intent.putExtra("EXTRA_IS_SHARED", isShare);
        intent.putExtra("systemCode",code);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen from history; only this entry sets EXTRA_IS_HISTORY, which initView uses to
     * decide whether to show the update-progress button.
     */
    public static void startHistory(Activity activity, String eventId, String eventTypeName,boolean isHistory) {
        Intent intent = new Intent(activity, TollEventDetailActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventTypeName", eventTypeName);
        intent.putExtra("EXTRA_IS_HISTORY", isHistory);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Tapping the empty layout reissues the detail request, acting as a retry.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                requestTollEventDetail();
            }
        });
        // isShared must be set before onCreateOptionsMenu runs, because that method reads it to
        // decide whether to inflate the menu.
        if (getIntent()!=null){
            isShared = getIntent().getBooleanExtra("EXTRA_IS_SHARED", false);
        }
        tvEventType.setSelected(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEventId = getIntent().getStringExtra("eventId");
        mEventTypeName = getIntent().getStringExtra("eventTypeName");
        // Hides the header arrow; -1 is RelativeLayout.TRUE, so the manager label is aligned to
        // the parent's right edge.
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) tvManager.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        systemCode = getIntent().getExtras().getString("systemCode");
        boolean isHistory = getIntent().getBooleanExtra("EXTRA_IS_HISTORY", false);
        // For history entries the update-progress button is shown only for the rush-card-escape
        // type; setResultData may also show it later.
        if (isHistory) {
            tvUpdateProgress.setVisibility(mEventTypeName.equals("冲卡逃费") ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item must be captured before the request below, since the response handler sets
        // its icon when isShared is false.
        if (!isShared) {
            getMenuInflater().inflate(R.menu.menu_share_collect, menu);
            mCollectMenuItem = menu.findItem(R.id.menuCollect);
        }
        requestTollEventDetail();
        return true;
    }

    /**
     * One shared set of layout params, full width and wrap-content height, used for every content
     * layout added to addView.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuCollect:
                if (!mDoing)
                    favoEvent();
                break;
            case R.id.menuShare:
                // When shared, sharing is refused with a toast; otherwise the loaded event is
                // handed to the contact picker.
                if (isShared) {
                    ToastUtils.showShortToast(R.string.hint_not_process);
                } else {
                    if (result != null) {
                        // The picker receives the event UID, station name and type name, plus the
                        // fixed kind code 3, through a sticky event.
                        SharedEventMessage sharedEventMessage = new SharedEventMessage(result.getTollEventUID(), 3, result.getTollStationName(), mEventTypeName);
                        EventUtil.postStickyEvent(sharedEventMessage);
                        openActivity(ChooseShareContactsActivity.class);
                    } else {
                        ToastUtils.showShortToast("数据异常，请重新尝试");
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void favoEvent() {
        // Removal uses the id from this session's add response if there is one; otherwise it uses
        // the UID that came with the detail.
        if (mIsFavorite) {
            cancelFavorite(TextUtils.isEmpty(mFavMessage) ? mSysFavor : mFavMessage);
        } else {
            if (result != null) {
                requestFavorite(result.getTollEventUID());
            } else {
                ToastUtils.showShortToast("收藏失败，请重新尝试");
            }
        }
    }

    private View getLayoutView(int layoutId) {
        // Inflated without a parent so addView can attach it with params; each call replaces view,
        // so the setX method called next reads the new layout.
        view = View.inflate(mContext, layoutId, null);
        return view;
    }

    private void requestTollEventDetail() {
        Map<String, String> map = ParamHelper.defaultBuild("GetTollStationEventDetailInfo")
                .param("TollEventUID", mEventId)
                .build().getMap();
        getApiService().post("TollEventData", map)
                .compose(RxHelper.<APPAllNewTollEventDetail>scheduleModelResult(APPAllNewTollEventDetail.class))
                .compose(this.<APPAllNewTollEventDetail>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<APPAllNewTollEventDetail>(mContext, null) {
                    @Override
                    public void onNext(APPAllNewTollEventDetail model) {
                        // Each response replaces the stored model; setResultData then reads the
                        // same object.
                        result = model;
                        tvStationName.setText(result.getTollStationName());
                        tvManager.setText("值班站长："+result.getDutyMonitor());
                        if (result.getOccurTime() != null) {
                            tvTime.setText(DateFormatUtil.parseDateToMinute(result.getOccurTime()));
                        }
                        tvEventType.setText(mEventTypeName);
                        // Clears earlier content first, so a retry or reload does not stack a
                        // second content layout.
                        addView.removeAllViews();
                        addView.setBackgroundColor(getResources().getColor(R.color.white));
                        // Each known type name adds its own layout and fills it. A type that
                        // matches no case and does not contain "其他" gets no new layout.
                        switch (mEventTypeName) {
                            case "冲卡逃费":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_rushcard), params);
                                setRushCard();
                                break;
                            case "收费纠纷":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_dispute), params);
                                setDispute();
                                break;
                            case "实时打逃":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_escape), params);
                                setEscape();
                                break;
                            case "站所停电":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_outage), params);
                                setOutage();
                                break;
                            case "黑名单拦截":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_blacklist), params);
                                setBlacklist();
                                break;
                            case "应急分流":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_shunt), params);
                                setShunt();
                                break;
                            case "应急演练":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_manoeuvre), params);
                                setManoeuvre();
                                break;
                            case "项目试运行":
                                addView.addView(getLayoutView(R.layout.content_toll_detail_operation), params);
                                setOperation();
                                break;
                        }

                        // Type names containing "其他" get the generic layout, which only carries
                        // the fields filled by setResultData.
                        if (mEventTypeName.contains("其他")) {//其他事件
                            addView.addView(getLayoutView(R.layout.content_toll_detail_other), params);
                        }
                        setResultData(result);
                    }
                });
    }

    private void setOperation() {
        TextView tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        TextView tvParticipationSection = (TextView) view.findViewById(R.id.tv_participation_section);
        TextView tvTryProject = (TextView) view.findViewById(R.id.tv_try_project);
        // A failing parse is only printed, and the view then shows whatever mTime already held.
        try {
            mTime = DateFormatUtil.parseDateToMinuteContent(result.getEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvEndTime.setText(mTime);
        tvParticipationSection.setText(result.getParticipateDepartment());
        tvTryProject.setText(result.getTrialRunProject());
    }

    private void setManoeuvre() {
        TextView tvManoeuvreType = (TextView) view.findViewById(R.id.tv_manoeuvre_type);
        TextView tvManoeuvreCourse = (TextView) view.findViewById(R.id.tv_manoeuvre_course);
        tvManoeuvreType.setText(result.getDrillTypeName());
        tvManoeuvreCourse.setText(result.getDrillSubject());
    }

    private void setOutage() {
        TextView tvRenewTime = (TextView) view.findViewById(R.id.tv_renew_time);
        try {
            mTime = DateFormatUtil.parseDateToMinuteContent(result.getResumeTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRenewTime.setText(mTime);
    }

    private void setShunt() {
        TextView tvRelieveTime = (TextView) view.findViewById(R.id.tv_relieve_time);
        TextView tvOccurCause = (TextView) view.findViewById(R.id.tv_occur_cause);
        try {
            mTime = DateFormatUtil.parseDateToMinuteContent(result.getRelieveTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRelieveTime.setText(mTime);
        tvOccurCause.setText(result.getOccurReasonName());
    }

    private void setEscape() {
        // The car widgets are stored in fields but used only within this call.
        mCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
        mCarType = (TextView) view.findViewById(R.id.tv_car_type);
        mEscapeWay = (TextView) view.findViewById(R.id.tv_escape_way);
        mEscapeMoney = (TextView) view.findViewById(R.id.tv_escape_money);
        mChaseMoney = (TextView) view.findViewById(R.id.tv_chase_money);

        mCarNumber.setText(result.getVehicleNo());
            mVehicleDeta = result.getVehicleDetailTypeName();
            // Vehicle type is the first two characters of the detail name plus the type name; for
            // example, a four-character detail name contributes its first two characters. An empty
            // detail name adds nothing.
            if(!TextUtils.isEmpty(mVehicleDeta)){
                mCarMold = mVehicleDeta.substring(0,2);
            }
            else mCarMold="";
            String typeStr = result.getVehicleTypeName();
            mCarType.setText(mCarMold + typeStr);

        mEscapeWay.setText(result.getEscapeWay());
        // Escape and recovered amounts are shown with a currency suffix appended to the raw value.
        mEscapeMoney.setText(result.getEscapeMoney() + "元");
        mChaseMoney.setText(result.getRecoverMoney() + "元");
    }

    private void setBlacklist() {
        mCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
        mCarType = (TextView) view.findViewById(R.id.tv_car_type);
        TextView escapeFrame = (TextView) view.findViewById(R.id.tvEscapeDate);
        TextView escapeTime = (TextView) view.findViewById(R.id.tvEscapeTime);
        TextView escapeSite = (TextView) view.findViewById(R.id.tv_escape_site);
        mEscapeWay = (TextView) view.findViewById(R.id.tv_escape_way);
        TextView escapeCount = (TextView) view.findViewById(R.id.tv_escape_count);
        mEscapeMoney = (TextView) view.findViewById(R.id.tv_escape_money);
        mChaseMoney = (TextView) view.findViewById(R.id.tv_chase_money);

        mCarNumber.setText(result.getVehicleNo());
        mVehicleDeta = result.getVehicleDetailTypeName();
        if (!TextUtils.isEmpty(mVehicleDeta))
            mCarMold = mVehicleDeta.substring(0, 2);
        else mCarMold = "";
        mCarType.setText(mCarMold + result.getVehicleTypeName());
        String begstr="",endstr="";
        // Each end of the escape period is shown only when its time is present; a missing time
        // leaves that label empty.
        if(result.getEscapeStartTime() != null)
                begstr =  "由" + DateFormatUtil.formatDateDetailDay(result.getEscapeStartTime());
        if(result.getEscapeEndTime() !=  null)
            endstr = "至" + DateFormatUtil.formatDateDetailDay(result.getEscapeEndTime());

        escapeFrame.setText(begstr);
        escapeTime.setText(endstr);
        escapeSite.setText(result.getEscapeStation());
        mEscapeWay.setText(result.getEscapeWay());
        // The escape count is shown with a times suffix.
        escapeCount.setText(result.getEscapeAccount()+"次");
        mEscapeMoney.setText(result.getEscapeMoney() + "元");
        mChaseMoney.setText(result.getRecoverMoney() + "元");
    }

    private void setRushCard() {
        mCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
        mCarType = (TextView) view.findViewById(R.id.tv_car_type);
        TextView escapeLane = (TextView) view.findViewById(R.id.tv_escape_date);
        mEscapeMoney = (TextView) view.findViewById(R.id.tv_escape_money);
        mChaseMoney = (TextView) view.findViewById(R.id.tv_chase_money);

        mCarNumber.setText(result.getVehicleNo());
        // Here the car type label is written only when the detail name is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(result.getVehicleDetailTypeName())) {
            mCarMold = result.getVehicleDetailTypeName().substring(0,2);
            mCarType.setText(mCarMold + result.getVehicleTypeName());
        }

        // Lane text joins the lane type name, the lane number and a lane suffix.
        escapeLane.setText(result.getEscapeLaneTypeName() + result.getEscapeLaneNo() + "号车道");
        mEscapeMoney.setText(result.getEscapeMoney() + "元");
        mChaseMoney.setText(result.getRecoverMoney() + "元");
    }

    private void setDispute() {
        mCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
        mCarType = (TextView) view.findViewById(R.id.tv_car_type);
        TextView disputeType = (TextView) view.findViewById(R.id.tv_dispute_type);
        TextView disputeCause = (TextView) view.findViewById(R.id.tv_dispute_cause);
        LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
        // The extra row is visible only when the dispute type equals this one fixed name; every
        // other type hides it.
        if (result.getDisputeTypeName().equals("绿通收费争议")) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else mLinearLayout.setVisibility(View.GONE);

        mCarNumber.setText(result.getVehicleNo());
        if (!TextUtils.isEmpty(result.getVehicleDetailTypeName())) {
            mCarMold = result.getVehicleDetailTypeName().substring(0,2);
            mCarType.setText(mCarMold + result.getVehicleTypeName());
        }
        disputeType.setText(result.getDisputeTypeName());
        disputeCause.setText(result.getDisputeReasonName());
    }

    private void setResultData(APPAllNewTollEventDetail result) {

        // Event number is looked up in view, so the content layout inflated last must contain
        // tv_event_no.
        TextView tvEventNo = (TextView) view.findViewById(R.id.tv_event_no);
        tvEventNo.setText(result.getTollEventNo());
        if (!isShared) {
            SysFavoriteInfo favoriteInfo = result.getFavoriteInfo();
            // A present favourite info marks the event as a favourite; an absent one leaves
            // mIsFavorite as it was.
            if (favoriteInfo != null) {
                mIsFavorite = true;
                mSysFavor = favoriteInfo.getFavoriteUID();
            }
            mCollectMenuItem.setIcon(mIsFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }

        // A null deal list hides the progress section; an empty list shows it with no rows.
        if (result.getDealList() != null) {
            layoutDeal.setVisibility(View.VISIBLE);
            List<EventDeal> dealList = new ArrayList<EventDeal>();
            // Each server deal record is copied into an EventDeal so the shared progress adapter
            // can display it.
            for (EMTollEventDealInfo event : result.getDealList()) {
                EventDeal deal = new EventDeal();
                deal.setDealTime(event.getDealTime());
                deal.setDealDetail(event.getDealDetail());
                deal.setOrgName(event.getOrgName());
                deal.setUpdateUserName(event.getUpdateUserName());
                deal.setChangeConent(event.getChangeConent());
                deal.setVideoPath(event.getVideoPath());
                deal.setPicturePath(event.getPicturePath());
                deal.setChangeConent(event.getChangeConent());
                dealList.add(deal);
            }
            CommonEventProgressAdapter adapter = new CommonEventProgressAdapter(dealList);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off for this list.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(adapter);
        } else layoutDeal.setVisibility(View.GONE);

        // The button is shown only for state 3 or 4 on rush-card-escape events; this method never
        // hides it.
        if ((result.getState() == 3 || result.getState() == 4)
                && mEventTypeName.equals("冲卡逃费")) {
            tvUpdateProgress.setVisibility(View.VISIBLE);
        }

    }


    private void cancelFavorite(String favoriteId) {
        Map<String, String> params = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", favoriteId)
                .build()
                .getMap();
        getApiService().post("SystemData", params).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means success. Only then are the flag and icon reset and a
                        // sticky EventCollectList(true) posted; mSysFavor and mFavMessage are not
                        // cleared.
                        if (result.getState() == 1) {
                            mIsFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }

                    }
                });
    }

    private void requestFavorite(String objId) {
        Map<String, String> params = ParamHelper.defaultBuild("AddFavoriteInfo")
                .param("ObjUID", objId)
                .param("FavoriteType", "8")
                .build()
                .getMap();
        getApiService().post("SystemData", params).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            mIsFavorite = true;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            // The returned message is kept as the favourite id for a later
                            // removal; see favoEvent.
                            mFavMessage = result.getMessage();
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }

                    }
                });
    }

    @OnClick(R.id.tvUpdateProgress)
    public void clickEvent() {
        // The loaded detail is handed to the edit screen as a sticky event.
        EventUtil.postStickyEvent(result);
        openActivity(TollEventEditActivity.class);
    }

}
