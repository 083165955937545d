/*
 * Provides a form for editing an existing accident event's type, start and end pile positions,
 * casualty counts and vehicle lists. At start it reads cached base data and requests the accident
 * type tree from the EventData endpoint, then turns the reply into a two-level tag list that feeds
 * a bottom picker. The event being edited arrives as a sticky EventBus event, is consumed at once
 * and fills the form. On submit, the field values are checked, converted and packed into an
 * EditAccidentEventInfoAndAddDeal, which is posted as JSON; a reply with state 1 broadcasts a
 * refresh and closes the screen. Submit reads mEventDetail, so it needs the sticky event to have
 * arrived first.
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
import com.bravivo.zhanglu.model.event.AccidentEventDetail;
import com.bravivo.zhanglu.model.event.EditAccidentEventInfoAndAddDeal;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model_new.AccidentPatchRecordInfo;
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

public class UpdateAccidentInfoActivity extends BaseActivity {
    @BindView(R.id.formAccidentType)
    EventFormItem formAccidentType;
    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;
    @BindView(R.id.formDieNum)
    EventFormItem formDieNum;
    @BindView(R.id.formHurtNum)
    EventFormItem formHurtNum;
    @BindView(R.id.formDangerCarNum)
    EventFormItem formDangerCarNum;
    @BindView(R.id.formGoodsCarNum)
    EventFormItem formGoodsCarNum;
    @BindView(R.id.formBusNum)
    EventFormItem formBusNum;
    @BindView(R.id.formCarNum)
    EventFormItem formCarNum;


    /**
     * The event being edited, set only by onAccidentDetailEvent; onClick uses its road UID and
     * request uses its incident UID.
     */
    private AccidentEventDetail mEventDetail;
    private EventTypeCommon mEventTypeCommon;
    /**
     * These two type keys start from the event detail and are replaced when the user picks a type.
     * They are sent as the parent type and child type of the edit.
     */
    private int mEventParentTypeKey;
    private int mEventChildTypeKey;
    /**
     * Stays null until the type request succeeds, which keeps the type picker closed.
     */
    private List<TagTypeInfo> mEventTypeTagList;
    /**
     * The type currently chosen, passed to the picker. Before a pick it carries only the type key
     * taken from the event detail.
     */
    private TagTypeInfo mCurrAccidentType;//事件类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_accident_info;
    }

    @Override
    protected String setToolBarTitle() {
        return "信息修改";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // The type request starts here, independent of the sticky detail event, so the two can
        // finish in either order.
        initEventType();
    }

    /**
     * Being sticky, the event is delivered even if it was posted before this subscriber
     * registered. Removing it right away stops it from being delivered again to a later
     * subscriber.
     */
    @Subscribe(sticky = true)
    public void onAccidentDetailEvent(AccidentEventDetail eventDetail) {
        EventBus.getDefault().removeStickyEvent(eventDetail);
        mEventDetail = eventDetail;
        handlerEventDetail();
    }

    private void handlerEventDetail() {
        formAccidentType.setItemContent(mEventDetail.getIncidentTypeName());
        mCurrAccidentType = new TagTypeInfo(String.valueOf(mEventDetail.getIncidentType()));
        mEventParentTypeKey = mEventDetail.getIncidentParentType();
        mEventChildTypeKey = mEventDetail.getIncidentType();

        // Position types 2, 3 and 4 lock the start pile and start distance fields; any other type
        // unlocks them.
        switch (mEventDetail.getPositionType()) {
            case 2:
            case 3:
            case 4: {
                formStartPile.getEtPile().setEnabled(false);
                formStartPile.getEtPileDist().setEnabled(false);
            }
            break;

            default: {
                formStartPile.getEtPile().setEnabled(true);
                formStartPile.getEtPileDist().setEnabled(true);
            }
            break;
        }

        String bPile = mEventDetail.getBeginPile();
        // The "K" prefix is stripped for display. The limit of -1 keeps trailing empty strings, so
        // "K12" gives ["", "12"] and shows "12", and a lone "K" gives ["", ""] and shows an empty
        // field.
        if (!TextUtils.isEmpty(bPile) && bPile.contains("K")) {
            bPile = bPile.split("K", -1)[1];
        }
        formStartPile.getEtPile().setText(bPile);
        // A start distance of 0 leaves the field blank instead of showing "0".
        if(mEventDetail.getBeginPileDistance() != 0){
            formStartPile.getEtPileDist().setText(String.valueOf(mEventDetail.getBeginPileDistance()));
        }

        String ePile = mEventDetail.getEndPile();
        // Split without a limit drops trailing empty strings, so "K5" gives ["", "5"] and shows
        // "5". The length check leaves a lone "K" unsplit, so it is shown as "K".
        if (!TextUtils.isEmpty(ePile) && ePile.contains("K")) {
            if(ePile.length() >= 2) {
                ePile = ePile.split("K")[1];
            }
        }
        formEndPile.getEtPile().setText(ePile);
        if(mEventDetail.getEndPileDistance() != 0){
            formEndPile.getEtPileDist().setText(String.valueOf(mEventDetail.getEndPileDistance()));
        }

        // Death and injury counts are ints turned into text; the four vehicle fields are strings
        // passed through EmptyUtils.setStringEmpty.
        AccidentPatchRecordInfo info = mEventDetail.getPatchRecordInfo();
        formDieNum.setEtItemContent(String.valueOf(info.getDeathCount()));
        formHurtNum.setEtItemContent(String.valueOf(info.getInjuryCount()));
        formDangerCarNum.setEtItemContent(EmptyUtils.setStringEmpty(info.getHazardousCar()));
        formGoodsCarNum.setEtItemContent(EmptyUtils.setStringEmpty(info.getAccidentTruck()));
        formBusNum.setEtItemContent(EmptyUtils.setStringEmpty(info.getAccidentPassenger()));
        formCarNum.setEtItemContent(EmptyUtils.setStringEmpty(info.getAccidentCar()));
    }

    /**
     * If the cached "keyEventType" data is empty or will not parse, a toast is shown and no
     * request is sent, so mEventTypeTagList stays null.
     */
    private void initEventType() {
        String str_eventType = BaseDataHelper.getBaseDataByKey("keyEventType");
        if (TextUtils.isEmpty(str_eventType)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mEventTypeCommon = JSON.parseObject(str_eventType, EventTypeCommon.class);
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        Map<String, String> params = ParamHelper.defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "6").build()
                .getMap();
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a reply that
        // arrives after the screen is gone does not reach handlerAccidentType.
        getApiService().post("EventData", params)
                .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(this.<List<EMEventTypeItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> emEventTypeItems) {
                        handlerAccidentType(emEventTypeItems);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Each top-level item becomes a parent tag keyed by its IncidentType as text, with its
     * children packed by TagContainer under that key and name. A new list replaces any earlier
     * one.
     */
    private void handlerAccidentType(List<EMEventTypeItem> dataList) {
        mEventTypeTagList = new ArrayList<>();
        for (EMEventTypeItem emEventTypeItem : dataList) {
            TagTypeInfo parentType = new TagTypeInfo();
            parentType.setKey(String.valueOf(emEventTypeItem.getIncidentType()));
            parentType.setValue(emEventTypeItem.getTypeDefine());

            List<TagTypeInfo> childList = TagContainer.packageEMEventTypeItem(emEventTypeItem.getChildren(),
                    emEventTypeItem.getIncidentType(), emEventTypeItem.getTypeDefine());
            parentType.setChildList(childList);
            mEventTypeTagList.add(parentType);
        }
    }

    @OnClick(R.id.formAccidentType)
    public void onAccidentTypeClick() {
        // Both a null list and an empty one block the picker, which covers a type request that has
        // not finished, has failed or has returned nothing.
        if (EmptyUtils.isListEmpty(mEventTypeTagList)) {
            ToastUtils.showLongToast("无事件类型，请重启界面");
            return;
        }
        // A pick updates the parent key, the child key, the current tag and the shown name
        // together, so the submitted type always matches the text on screen.
        PopUtils.showBottomFlowPopup("请选择事故地点", mContext, mEventTypeTagList, mCurrAccidentType, formAccidentType, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo currTagInfo) {
                mCurrAccidentType = currTagInfo;
                mEventParentTypeKey = currTagInfo.getParentKeyInt();
                mEventChildTypeKey = currTagInfo.getKeyInt();
                formAccidentType.setItemContent(currTagInfo.getValue());
            }
        });
    }


    @OnClick(R.id.btnSubmit)
    public void onClick() {
        String bPile = formStartPile.getEtPile().getText().toString();
        String bPileDist = formStartPile.getEtPileDist().getText().toString();

        String ePile = formEndPile.getEtPile().getText().toString();
        String ePileDist = formEndPile.getEtPileDist().getText().toString();

        String dieNum = formDieNum.getEtItemContent();
        String hurtNum = formHurtNum.getEtItemContent();
        String dangerCarNum = formDangerCarNum.getEtItemContent();
        String goodsCarNum = formGoodsCarNum.getEtItemContent();
        String busNum = formBusNum.getEtItemContent();
        String carNum = formCarNum.getEtItemContent();

        // An empty distance becomes 0, since "000" parses to 0. A blank start distance is
        // therefore sent as 0.
        int iBPileDist = TextUtils.isEmpty(bPileDist) ? Integer.valueOf("000") : Integer.valueOf(bPileDist);
        int iEPileDist = TextUtils.isEmpty(ePileDist) ? Integer.valueOf("000") : Integer.valueOf(ePileDist);

        // An end distance with no end pile is rejected. For example, an end pile of "" with an end
        // distance of "50" shows the toast and sends nothing.
        if (TextUtils.isEmpty(ePile) && !TextUtils.isEmpty(ePileDist)) {
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }

        // Pile ranges are checked against road data only when the event has a road UID. A failed
        // check ends the submit here without building a request.
        String roadUID = mEventDetail.getRoadUID();
        if(!TextUtils.isEmpty(roadUID)) {
            RoadInfo roadInfo = BizUtils.getRoadInfo(roadUID);
            boolean isCanSubmit = BizUtils.verifyRoadPile(bPile, ePile, bPileDist, ePileDist, roadInfo);
            if (!isCanSubmit) {
                return;
            }
        }

        EditAccidentEventInfoAndAddDeal model = new EditAccidentEventInfoAndAddDeal();
        model.setIncidentParentType(mEventParentTypeKey);
        model.setIncidentType(mEventChildTypeKey);
        // The "K" stripped during prefill is put back, so "12" is sent as "K12".
        model.setBeginPile("K" + bPile);
        model.setBeginPileDistance(iBPileDist);
        // The end pile and end distance are set only when an end pile was entered; otherwise the
        // model keeps its own defaults for them.
        if (!TextUtils.isEmpty(ePile)) {
            model.setEndPile("K" + ePile);
            model.setEndPileDistance(iEPileDist);
        }
        // Empty death and injury fields are sent as 0.
        model.setDeathCount(TextUtils.isEmpty(dieNum) ? 0 : Integer.parseInt(dieNum));
        model.setInjuryCount(TextUtils.isEmpty(hurtNum) ? 0 : Integer.parseInt(hurtNum));

        // Full-width commas are changed to ASCII commas, so "A1，B2" is sent as "A1,B2".
        if (dangerCarNum.contains("，")) {
            dangerCarNum = dangerCarNum.replaceAll("，", ",");
        }
        if (goodsCarNum.contains("，")) {
            goodsCarNum = goodsCarNum.replaceAll("，", ",");
        }
        if (busNum.contains("，")) {
            busNum = busNum.replaceAll("，", ",");
        }
        if (carNum.contains("，")) {
            carNum = carNum.replaceAll("，", ",");
        }
        model.setHazardousCar(EmptyUtils.setStringEmpty(dangerCarNum));
        model.setAccidentTruck(EmptyUtils.setStringEmpty(goodsCarNum));
        model.setAccidentPassenger(EmptyUtils.setStringEmpty(busNum));
        model.setAccidentCar(EmptyUtils.setStringEmpty(carNum));
        request(model);
    }

    /**
     * The edit is sent as the target IncidentUID plus the whole model, turned into a JSON string
     * by fastjson under "EventEditInfo".
     */
    private void request(EditAccidentEventInfoAndAddDeal model) {
        Map<String, String> map = ParamHelper.defaultBuild("EditAccidentEventInfo")
                .param("IncidentUID", mEventDetail.getIncidentUID())
                .param("EventEditInfo", JSON.toJSONString(model))
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // State 1 counts as success. It posts an UpdateProgressRefresh of type
                        // TYPE_MORE_INFO for its subscribers and then closes this screen; any
                        // other state shows the server's message and keeps the form open.
                        if (editedResultInfo.getState() == 1) {
                            ToastUtils.showShortToast("信息修改成功");
                            EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh(UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO));
                            mContext.finish();
                        } else {
                            ToastUtils.showShortToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }
}
