/*
 * Edits the type, pile range, casualty counts and vehicle plate lists of an existing event and
 * submits the changes. initStart loads the event-type tree from local base data and a server
 * request into mEventTypeTagList, which feeds the type picker. A sticky OtherEventDetail fills the
 * form and sets mEventDetail, which the submit path later reads for the road UID and incident UID.
 * On submit the form values are checked, converted back to the stored format, serialized as JSON
 * and posted. A successful reply posts a refresh event for the progress screen and closes this
 * screen.
 */
package com.bravivo.zhanglu.ui.event.edit;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EditAccidentEventInfoAndAddDeal;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.event.OtherEventDetail;
import com.bravivo.zhanglu.model.event.OtherPatchRecordInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.xpop.BottomFlowLayoutPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 其他类事件，一般事件的修改信息
 */
public class UpdateOtherInfoActivity extends BaseActivity {

    @BindView(R.id.formAccidentType)     EventFormItem     formAccidentType;
    @BindView(R.id.formStartPile)        EventFormItem     formStartPile;
    @BindView(R.id.formEndPile)          EventFormItem     formEndPile;
    @BindView(R.id.formDieNum)           EventFormItem     formDieNum;
    @BindView(R.id.formHurtNum)          EventFormItem     formHurtNum;
    @BindView(R.id.formDangerCarNum)     EventFormItem     formDangerCarNum;
    @BindView(R.id.formGoodsCarNum)      EventFormItem     formGoodsCarNum;
    @BindView(R.id.formBusNum)           EventFormItem     formBusNum;
    @BindView(R.id.formCarNum)           EventFormItem     formCarNum;

    /**
     * Set only by the sticky event handler; onClick and request both dereference it, so submission
     * depends on that event having arrived.
     */
    private OtherEventDetail    mEventDetail;

    /** 事件类型集合 */
    private List<TagTypeInfo>   mEventTypeTagList;
    /**
     * Parsed from base data; a null result stops initEventType before the server request is made.
     */
    private EventTypeCommon     mEventTypeCommon;
    /** 当前事故类型 */
    private int                 mEventParentTypeKey;
    /**
     * Child (leaf) type key; updated together with the parent key so the two always come from the
     * same source.
     */
    private int                 mEventChildTypeKey;
    /**
     * Passed to the popup as the current selection; after loading it carries only the key, with no
     * value or parent.
     */
    private TagTypeInfo         mCurrAccidentType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_other_info;
    }

    @Override
    protected String setToolBarTitle() {
        return "信息修改";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);

        initEventType();
    }


    @Subscribe(sticky = true)
    public void onAccidentDetailEvent(OtherEventDetail detail) {
        // The sticky copy is removed once consumed, so a later subscriber does not receive this
        // detail again.
        EventBus.getDefault().removeStickyEvent(detail);
        mEventDetail = detail;

        handlerEventDetail();
    }

    private void handlerEventDetail() {

        formAccidentType.setItemContent(mEventDetail.getIncidentTypeName());
        // Only the key is known here, so the placeholder is built from the incident type id alone.
        mCurrAccidentType = new TagTypeInfo(String.valueOf(mEventDetail.getIncidentType()));
        mEventParentTypeKey = mEventDetail.getIncidentParentType();
        mEventChildTypeKey = mEventDetail.getIncidentType();

        String beginStr = mEventDetail.getBeginPile();
        // Removes the "K" prefix so the field shows only the number, e.g. "K12" splits into "" and
        // "12" and the field shows "12"; onClick adds the prefix back.
        if(!TextUtils.isEmpty(beginStr) && beginStr.contains("K"))
            beginStr = beginStr.split("K", -1)[1];
        formStartPile.getEtPile().setText(beginStr);

        // A zero distance leaves the field empty; onClick turns an empty distance back into 0, so
        // the value survives an unchanged save.
        if(mEventDetail.getBeginPileDistance() != 0)
            formStartPile.getEtPileDist().setText(String.valueOf(mEventDetail.getBeginPileDistance()));

        String endStr = mEventDetail.getEndPile();
        if(!TextUtils.isEmpty(endStr) && endStr.contains("K") && endStr.length() >= 2)
            endStr = endStr.split("K")[1];
        formEndPile.getEtPile().setText(endStr);

        if(mEventDetail.getEndPileDistance() != 0)
            formEndPile.getEtPileDist().setText(String.valueOf(mEventDetail.getEndPileDistance()));

        OtherPatchRecordInfo moreInfo = mEventDetail.getPatchRecordInfo();
        // Counts are numeric and are always written, so a count of zero shows as "0".
        formDieNum.setEtItemContent(String.valueOf(moreInfo.getDeathCount()));
        formHurtNum.setEtItemContent(String.valueOf(moreInfo.getInjuryCount()));

        formDangerCarNum.setEtItemContent(EmptyUtils.setStringEmpty(moreInfo.getHazardousCar()));
        formGoodsCarNum.setEtItemContent(EmptyUtils.setStringEmpty(moreInfo.getAccidentTruck()));
        formBusNum.setEtItemContent(EmptyUtils.setStringEmpty(moreInfo.getAccidentPassenger()));
        formCarNum.setEtItemContent(EmptyUtils.setStringEmpty(moreInfo.getAccidentCar()));
    }

    /**
     * 初始化，事件类型
     */
    private void initEventType() {
        // If the base data is missing or cannot be parsed, a toast is shown and the type request
        // is skipped. mEventTypeTagList then stays null, and the picker refuses to open.
        String eventLevel = BaseDataHelper.getBaseDataByKey("keyEventType");

        if(TextUtils.isEmpty(eventLevel)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        mEventTypeCommon = JSON.parseObject(eventLevel, EventTypeCommon.class);
        if(mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }


        // Requests the reportable event types under root type "10"; the resulting list is handed
        // to handlerOtherEventType.
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "10").build().getMap();

        getApiService().post("EventData", paramMap)
                .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> result) {
                        handlerOtherEventType(result);
                    }
                });
    }

    private void handlerOtherEventType(List<EMEventTypeItem> result) {

        // Builds a two-level tree: each root tag has the incident type as key and its definition
        // as value, and its children are packaged with the root's key and name so each child can
        // report its parent.
        mEventTypeTagList = new ArrayList<>();
        for (EMEventTypeItem item : result) {
            TagTypeInfo root = new TagTypeInfo();
            root.setKey(String.valueOf(item.getIncidentType()));
            root.setValue(item.getTypeDefine());

            root.setChildList(TagContainer.packageEMEventTypeItem(item.getChildren(), item.getIncidentType(), item.getTypeDefine()));

            mEventTypeTagList.add(root);

        }

    }

    @OnClick(R.id.formAccidentType)
    public void onAccidentTypeClick() {
        // Guards against a failed or unfinished type load; the user is told to reopen the screen.
        if(EmptyUtils.isListEmpty(mEventTypeTagList)) {
            ToastUtils.showLongToast("无事件类型，请重启界面");
            return;
        }

        String title = "请选择事故地点";
        PopUtils.showBottomFlowPopup(title, mContext, mEventTypeTagList
                , mCurrAccidentType, formAccidentType, new BottomFlowLayoutPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo select) {
                        // A selected child supplies both keys. getParentKeyInt gives the root type
                        // and getKeyInt the leaf type that is submitted.
                        mCurrAccidentType = select;
                        mEventParentTypeKey = select.getParentKeyInt();
                        mEventChildTypeKey = select.getKeyInt();

                        formAccidentType.setItemContent(select.getValue());
                    }
                });
    }


    @OnClick(R.id.btnSubmit)
    public void onClick() {

        // Pile and distance text come from the pile sub-fields; counts and plate lists come from
        // each item's content getter.
        String startPile = formStartPile.getEtPile().getText().toString();
        String startPileDist = formStartPile.getEtPileDist().getText().toString();
        String endPile = formEndPile.getEtPile().getText().toString();
        String endPileDist = formEndPile.getEtPileDist().getText().toString();
        String dieNum = formDieNum.getEtItemContent();
        String hurtNum = formHurtNum.getEtItemContent();
        String dangerCarNum = formDangerCarNum.getEtItemContent();
        String goodsCarNum = formGoodsCarNum.getEtItemContent();
        String busNum = formBusNum.getEtItemContent();
        String carNum = formCarNum.getEtItemContent();

        //经常用到并且逻辑处理需要用的
        int startPileDistInt = TextUtils.isEmpty(startPileDist) ? Integer.valueOf("000") : Integer.valueOf(startPileDist);
        int endPileDistInt = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000") : Integer.valueOf(endPileDist);
        // An end distance without an end pile is rejected before any road check or request.
        if(TextUtils.isEmpty(endPile) && !TextUtils.isEmpty(endPileDist)) {
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }

        //0.判断里程段是否存在
        String roadTag = mEventDetail.getRoadUID();
        // Pile range validation runs only when the event has a road UID. A false result from
        // verifyRoadPile stops submission.
        if(!TextUtils.isEmpty(roadTag)) {
            RoadInfo info = BizUtils.getRoadInfo(roadTag);

            if(!BizUtils.verifyRoadPile(startPile, endPile, startPileDist, endPileDist, info))
                return;
        }

        EditAccidentEventInfoAndAddDeal patchRecordInfo = new EditAccidentEventInfoAndAddDeal();
        patchRecordInfo.setIncidentParentType(mEventParentTypeKey);
        patchRecordInfo.setIncidentType(mEventChildTypeKey);
        // Restores the prefix removed on load, e.g. "12" becomes "K12".
        patchRecordInfo.setBeginPile("K" + startPile);
        patchRecordInfo.setBeginPileDistance(startPileDistInt);
        // With no end pile, the end pile and distance are left unset, which also skips the parsed
        // end distance.
        if(!TextUtils.isEmpty(endPile)) {
            patchRecordInfo.setEndPile("K" + endPile);
            patchRecordInfo.setEndPileDistance(endPileDistInt);
        }

        // Empty counts are sent as 0.
        patchRecordInfo.setDeathCount(TextUtils.isEmpty(dieNum) ? 0 : Integer.parseInt(dieNum));
        patchRecordInfo.setInjuryCount(TextUtils.isEmpty(hurtNum) ? 0 : Integer.parseInt(hurtNum));
        //车牌号中的中文逗号替换为英文逗号
        if(dangerCarNum.contains("，"))
            dangerCarNum = dangerCarNum.replaceAll("，", ",");
        if(goodsCarNum.contains("，"))
            goodsCarNum = goodsCarNum.replaceAll("，", ",");
        if(busNum.contains("，"))
            busNum = busNum.replaceAll("，", ",");
        if(carNum.contains("，"))
            carNum = carNum.replaceAll("，", ",");



        patchRecordInfo.setHazardousCar(EmptyUtils.setStringEmpty(dangerCarNum));
        patchRecordInfo.setAccidentTruck(EmptyUtils.setStringEmpty(goodsCarNum));
        patchRecordInfo.setAccidentPassenger(EmptyUtils.setStringEmpty(busNum));
        patchRecordInfo.setAccidentCar(EmptyUtils.setStringEmpty(carNum));

        request(patchRecordInfo);
    }

    /**
     * 提交内容
     */
    private void request(EditAccidentEventInfoAndAddDeal patchRecordInfo) {
        // The whole edit object is sent as a single JSON string, next to the incident UID taken
        // from the loaded detail.
        Map<String, String> paramMap = ParamHelper.defaultBuild("EditOtherEventInfo")
                .param("IncidentUID", mEventDetail.getIncidentUID())
                .param("EventEditInfo", JSON.toJSONString(patchRecordInfo)).build().getMap();

        getApiService().post("EventData", paramMap)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means success. Any other state shows the server's message and
                        // keeps the screen open so the user can retry.
                        if(result.getState() == 1) {
                            ToastUtils.showShortToast("信息修改成功");
                            // Tells the progress screen to refresh its more-info section before
                            // this screen closes.
                            EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh(UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO));
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }
}
