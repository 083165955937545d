/*
 * Shows one equipment or facility fault order, loaded by its id, and lets the user act on it or
 * share it. initView reads the id and calls requestData, which stores the result in mResult and
 * renders it with setFacilityData. That method fills the header, builds a three-column photo/video
 * grid and the action button, and adds one row per audit record through setAuditType. The button
 * opens OrderAuditActivity, and the share menu posts a sticky message built from mResult. An
 * EventCancelType event reloads, so rendering must cope with running again on the same views.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.ZStringPicAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model_new.order.EMMaintainAuditInfo;
import com.bravivo.zhanglu.model_new.order.EMMaintainDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.photoview.ExoPlayActivity;
import com.bravivo.zhanglu.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设备 or 设施故障 详情
 */
public class FacilityDetailActivity extends BaseActivity {
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_facility_name)
    TextView tvFacilityName;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_submit_crew)
    TextView tvSubmitCrew;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.recyclerPic)
    RecyclerView recyclerPic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.relativePile)
    RelativeLayout relativePile;
    @BindView(R.id.relativeOK)
    RelativeLayout relativeOK;
    @BindView(R.id.layoutAddView)
    LinearLayout addView;


    /**
     * Last loaded detail; it stays null until the first request succeeds, and the share menu
     * checks for that.
     */
    private EMMaintainDetailInfo mResult;
    private String uid;
    /**
     * Set from the fault type on each load and forwarded to OrderAuditActivity.
     */
    private String mToolBarTitle;//标题
    /**
     * Bundle key under which onViewClicked passes mState.
     */
    public static final String EXTRA_STATE_TYPE = "EXTRA_STATE_TYPE";
    private int mState;
    /**
     * Row most recently inflated by getLayoutView; setAuditType reads its child views right after
     * adding it.
     */
    private View mView;
    private String mBtnName;//审核按钮名称
    /**
     * The decoration and the listener are kept so a reload can remove the old ones from
     * recyclerPic before it adds new ones.
     */
    private RecyclerView.ItemDecoration mPicDecoration;
    private OnItemClickListener mPicClickListener;
    /**
     * One params instance is shared by all audit rows: full width, with height set by content.
     */
    private LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);//设置item布局参数

    @Subscribe
    public void cancelType(EventCancelType event){//关闭分享后、不能再点击
        // Removing the sticky event stops it from being delivered again to a later subscriber. The
        // button is then hidden and the detail is fetched again to show the new state.
        EventUtil.removeStickyEvent(event);
        relativeOK.setVisibility(View.GONE);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accept_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The order id; requestData sends it as MUID, and onViewClicked forwards it.
        uid = bundle.getString("EXTRA_ID");
        requestData();
    }

    private void requestData() {
        // Request action GetMaintainDetailWithAuditInfo, keyed by the order id.
        Map<String, String> map = ParamHelper.defaultBuild("GetMaintainDetailWithAuditInfo")
                .param("MUID", uid)
                .build().getMap();

        // Posted to the EventData endpoint and parsed into EMMaintainDetailInfo. bindToLifecycle
        // ends the subscription with the activity's lifecycle.
        getApiService().post("EventData", map)
                .compose(RxHelper.<EMMaintainDetailInfo>scheduleModelResult(EMMaintainDetailInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<EMMaintainDetailInfo>(emptyLayout, null) {

                    @Override
                    public void onNext(EMMaintainDetailInfo result) {
                        super.onNext(result);
                        mResult = result;//将结果拿出来使用
                        setFacilityData(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry reruns the same request with the current uid.
                        FacilityDetailActivity.this.requestData();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setFacilityData(EMMaintainDetailInfo result) {
        // Any type other than 1 falls back to the facility titles.
        int titleType = result.getMType();//1.设备故障 2.设施故障
        mToolBarTitle = titleType == 1 ? "设备故障详情" : "设施故障详情";
        tvToolBarTitle.setText(mToolBarTitle);
        tvTitle.setText(titleType == 1 ? "设备名称：" : "设施对象：");
        String number = result.getMaintainNo();//编号
        if (number != null) {
            // The literal text "null" is shown as an empty number, for example "编号：" with nothing
            // after it. A real null leaves tvNumber untouched.
            number = number.equals("null") ? "" : number;
            tvNumber.setText("编号：" + number);
        }
        tvDate.setText(result.getReportTime());//时间
        tvLevel.setText(result.getFaultLevelName());//故障等级

        tvFacilityName.setText(result.getObjName());//设施
        tvPosition.setText(result.getPosition());//位置
        String pile = result.getPileNo();//桩号
        // Both null and "" hide the pile row, and the text is cleared so a reload never shows an
        // old pile number.
        boolean isPile = pile == null || pile.equals("");//是否没有桩号
        relativePile.setVisibility(isPile ? View.GONE : View.VISIBLE);//是否显示 桩号-location
        pile = isPile ? "" : pile;
        tvPile.setText(pile);//桩号
        tvSubmitCrew.setText(result.getReportUserName());//上报人
        tvContact.setText(result.getMobilePhone());//联系方式
        tvError.setText(result.getFaultDescription());//故障描述
        //图片集合
        final List<String> listPic = result.getPictureList();
        //视频
        final List<String> listVideo = result.getVideoList();

        // Pictures come first with type 1, then videos with type 2. With pictures [a, b] and video
        // [v], the grid shows a, b, v at positions 0, 1, 2.
        List<EventEditMedia> mediaList = new ArrayList<>();

        //赋值图片给mediaList
        if (!EmptyUtils.isListEmpty(listPic)) {
            for (String pic : listPic) {
                EventEditMedia item = new EventEditMedia(pic, 1);
                mediaList.add(item);
            }
        }
        //赋值视频给mediaList
        if (!EmptyUtils.isListEmpty(listVideo)) {
            for (String video : listVideo) {
                EventEditMedia item = new EventEditMedia(video, 2);
                mediaList.add(item);
            }
        }

        if (!EmptyUtils.isListEmpty(mediaList)) {
            recyclerPic.setLayoutManager(new GridLayoutManager(mContext, 3));
            final ZStringPicAdapter picAdapter = new ZStringPicAdapter(R.layout.item_form_photo, mediaList);
            // Without this removal, a reload would stack a second decoration and double the
            // spacing.
            if (mPicDecoration != null)
                recyclerPic.removeItemDecoration(mPicDecoration);
            mPicDecoration = picAdapter.setItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_18));
            recyclerPic.addItemDecoration(mPicDecoration);
            recyclerPic.setAdapter(picAdapter);
            //点击播放视频或预览图片
            if (mPicClickListener != null)
                recyclerPic.removeOnItemTouchListener(mPicClickListener);
            // The previous listener was removed just above; without that, one tap after a reload
            // would open the viewer twice.
            mPicClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventEditMedia model = (EventEditMedia) adapter.getItem(position);
                    if (model.getType() == 2) {//类型为视频播放视频
                        ExoPlayActivity.startThisActivity(FacilityDetailActivity.this.mContext, model.getUrl(), true);
                    } else if (model.getType() == 1) {//类型为图片预览图片
                        // The image's place in listPic is found by URL. In the example, tapping b
                        // gives 1; a duplicate URL maps to its first copy.
                        int pos = listPic.indexOf(model.getUrl());
                        ImageBrowseActivity.startActivity(FacilityDetailActivity.this.mContext, (ArrayList) listPic, pos);
                    }
                }
            };
            recyclerPic.addOnItemTouchListener(mPicClickListener);
        }
         /*1.事件待审核 2.事件待接单  3.事件待处理  4.已完成*/

        boolean isPower = result.isHasPower();//是否显示
        // The button text comes from the server and may be null, in which case it is shown empty.
        // The button is visible only when hasPower is true.
        mBtnName = result.getOperation();//按钮名称
        tvOk.setText(mBtnName == null ? "" : mBtnName);//操作名称
        relativeOK.setVisibility(isPower ? View.VISIBLE : View.GONE);//是否显示
        mState = result.getState();//订单类型
        if (isPower) {
            // The icon follows the state; states outside 1 to 4 leave tvOk's current drawable in
            // place.
            switch (mState) {//订单类型
                case 1://1.事件待审核
                    tvOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.order_audit), null, null, null);
                    break;
                case 2://2.事件待接单
                    tvOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.order_receiving), null, null, null);
                    break;
                case 3://3.事件待处理
                    tvOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.oredr_result), null, null, null);
                    break;
                case 4://4 已完成
                    tvOk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.order_affirm), null, null, null);
                    break;
            }
        }
        //根据审核记录显示对应布局
        final List<EMMaintainAuditInfo> auditInfoList = result.getAuditList();
        // Audit rows are rebuilt only when the list is non-empty.
        if (!EmptyUtils.isListEmpty(auditInfoList))
            setAuditType(auditInfoList);
    }

    /**
     * 根据Id添加布局
     */
    private View getLayoutView(int layoutId) {
        // Inflates the row without a parent so the caller can add it with params. The row is also
        // stored in mView, which is how setAuditType reaches it.
        mView = View.inflate(mContext,layoutId,null);
        return mView;
    }

    /**
     * 添加对应布局
     */
    private void setAuditType(List<EMMaintainAuditInfo> list) {
        // Clears rows from any earlier load, then adds one row per audit record in list order.
        addView.removeAllViews();
        for (EMMaintainAuditInfo model : list) {
            addView.addView(getLayoutView(R.layout.item_audit_add),params);//添加布局并传参
            TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
            TextView tvDate = (TextView) mView.findViewById(R.id.tvDate);
            TextView tvResult = (TextView) mView.findViewById(R.id.tvResult);
            TextView tvName = (TextView) mView.findViewById(R.id.tvName);
            TextView tvRemark = (TextView) mView.findViewById(R.id.tvRemark);
            RelativeLayout relativePic = (RelativeLayout) mView.findViewById(R.id.relativePic);

            tvTitle.setText(model.getAuditTypeDesciption());
            tvDate.setText(model.getAuditTime());
            tvResult.setText(model.getAuditPassContent());
            tvName.setText(model.getAuditUserName());
            tvRemark.setText(model.getAuditRemark());

            //图片集合
            final List<String> picList = model.getPictureList();
            //视频
            final List<String> videoList = model.getVideoList();

            List<EventEditMedia> mediaList = new ArrayList<>();
            //赋值图片给mediaList
            int type=model.getAuditType();//审核类型   1 待审核  2 待接单  3 待处理
            // Media is collected only for audit type 3, so rows of other types never show
            // pictures.
            if (type==3) {
                if (!EmptyUtils.isListEmpty(picList)) {
                    for (String pic : picList) {
                        EventEditMedia item = new EventEditMedia(pic, 1);
                        mediaList.add(item);
                    }
                }
                //赋值视频给mediaList
                if (!EmptyUtils.isListEmpty(videoList)) {
                    for (String video : videoList) {
                        EventEditMedia item = new EventEditMedia(video, 2);
                        mediaList.add(item);
                    }
                }
            }
            if (!EmptyUtils.isListEmpty(mediaList)){
                // Reaching this point implies type 3, so this line always makes the row visible.
                relativePic.setVisibility(type==3?View.VISIBLE : View.GONE);//显示事件处理图片集合
                RecyclerView recyclerViewPic = (RecyclerView) mView.findViewById(R.id.recyclerFaultPic);
                recyclerViewPic.setLayoutManager(new GridLayoutManager(mContext, 3));
                final ZStringPicAdapter adapter = new ZStringPicAdapter(R.layout.item_form_photo, mediaList);
                // Each row has a freshly inflated RecyclerView, so there is no earlier decoration
                // to remove here.
                recyclerViewPic.addItemDecoration(adapter.setItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20)));
                recyclerViewPic.setAdapter(adapter);
                //item点击事件
                recyclerViewPic.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EventEditMedia model = (EventEditMedia) adapter.getItem(position);
                        if (model.getType() == 2) {//类型为视频播放视频
                            ExoPlayActivity.startThisActivity(FacilityDetailActivity.this.mContext, model.getUrl(), true);
                        } else if (model.getType() == 1) {//类型为图片预览图片
                            // Looks up the image by URL in this record's own picture list, not in
                            // the fault's list.
                            int pos = picList.indexOf(model.getUrl());
                            ImageBrowseActivity.startActivity(FacilityDetailActivity.this.mContext, (ArrayList) picList, pos);
                        }
                    }
                });
            }else
                relativePic.setVisibility(View.GONE);//隐藏事件处理图片集合
        }
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {//审核 or 接单 or 处理 or 确认
        // Passes the order id, the title from the last load and the current state to the next
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", uid);
        bundle.putString("TITLE_TYPE", mToolBarTitle);//标题
        bundle.putInt(EXTRA_STATE_TYPE, mState);//事件状态
        openActivity(OrderAuditActivity.class, bundle);
    }
    /**
     * 分享部分
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the first load, mResult is null and only a toast is shown.
        if (item.getItemId() == R.id.menuShare){
            if (mResult==null)
                ToastUtils.showShortToast("数据异常");
            else {
                // Posted as a sticky event, so a subscriber that registers after this post still
                // receives it.
                EventUtil.postStickyEvent(SharedEventMessage.sharedFaultOrder(mResult.getMUID(),mResult.getMType(),mResult.getObjName(),mResult.getPosition()));
                openActivity(ChooseShareContactsActivity.class);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
