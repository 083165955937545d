/*
 * Collects and uploads one toll-station event report. The user picks a station from cached base
 * data and an event type. Choosing the type inflates a matching sub-form into addView and binds
 * its fields into shared members. Common fields are entered in the fixed part of the layout, and
 * photos or videos are attached through formPhoto. On submit, initChargeIn checks the common
 * fields, then calls the result method for the chosen type, which checks that sub-form and stores
 * a JSON model in modelJson. The attached media may then be compressed, the total video size is
 * checked, and everything goes out in one multipart upload. The type must be chosen before submit,
 * because the result methods read views that only the matching init method binds.
 */
package com.bravivo.zhanglu.ui.toll;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.RegularUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.IFFmpegListenerImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.event.toll.APPAllNewTollEventDetail;
import com.bravivo.zhanglu.model.event.toll.APPChargeDisputeTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPDrillTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPEmergencyTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPFightEscapeTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPOtherTypeTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPPowerOutageTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPProjectRunTollEvent;
import com.bravivo.zhanglu.model.event.toll.APPRedCardEscapeTollEvent;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.wheelrecyclerview.CarTypeDialog;
import com.zhihu.matisse.Matisse;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Activity behind the toll-event report form. It registers itself as formPhoto's image/video
 * listener, so a tap on the media item calls onImgVideoClick.
 */
public class SubmitTollEventActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {
    /**
     * Opens the event-type list. Confirming a choice there rebuilds the type-specific sub-form.
     */
    @BindView(R.id.formEventType)
    EventFormItem formEventType;//事件类型
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;//现场照片
    @BindView(R.id.formDescribe)
    EventFormItem formDescribe;//事件描述
    @BindView(R.id.formClassEtc)
    EventFormItem formClassEtc;//值班站长
    @BindView(R.id.formOccurTime)
    EventFormItem formOccurTime;//发生时间
    /**
     * Container for the type-specific sub-form. addViewLayout empties it and fills it again each
     * time an event type is confirmed.
     */
    @BindView(R.id.layoutAdd)
    RelativeLayout addView;
    /**
     * Free-text event name. It is visible, and checked on submit, only while the "其他" type is
     * selected.
     */
    @BindView(R.id.formEventName)
    EventFormItem formEventName;
    /**
     * Shows the chosen station name. The key and value are kept in tollUID, tollName and
     * mAllTollTag.
     */
    @BindView(R.id.formTollAll)
    EventFormItem formTollAll;


    /**
     * Each submit reads these again from their views in initChargeIn. Any value typed earlier is
     * overwritten before validation runs.
     */
    private String describe, occurTime, classEct;//描述，时间，值班站长
    /**
     * Epoch millis of the occurrence time. The picker sets it, and initChargeIn recomputes it from
     * the displayed text. It is compared with the current time and with each type's end time.
     */
    private long occurTimeLong;//事件时间
    /**
     * Root of the most recently inflated sub-form. Every init method looks up its views here, so
     * getLayoutView must run before the matching init method.
     */
    private View mView;
    /**
     * Reused by several sub-forms. initManoeuvre binds them to the drill-type and drill-subject
     * items instead of car views.
     */
    private EventFormItem formCarNumber, formCarType;//逃费车辆信息
    /**
     * Names from toll_car_type. A chosen car name's 1-based index here becomes mVehicleType.
     */
    private List<String> mCarType;//车辆类型下拉列表
    /**
     * 1-based position of the chosen car name in mCarType. It is 0 when the name is not found,
     * because indexOf returns -1.
     */
    private int mVehicleType;//车辆类型
    private String mVehicleTypeName;//车辆类型Value
    private List<String> mCarTypeNumber;//具体车型下拉列表
    /**
     * 1-based position of the chosen detail type in mCarTypeNumber. It is 0 if the name is
     * missing.
     */
    private int mVehicleDetailType;//具体车型
    private String mVehicleDetailTypeName;//具体车型Value
    private EventFormItem formDisputeType, formDisputeCause;//纠纷类型//纠纷原因
    /**
     * Holds the last confirmed selection from whichever list sheet was used last. The event-type,
     * drill, shunt, lane and dispute sheets all write it and use it to preselect an entry when
     * they reopen.
     */
    private TagTypeInfo mTollEventTypeTag;
    /**
     * Assigned when the event-type sheet is built. Its confirm handler uses it to turn the chosen
     * name into positionEventType.
     */
    private List<String> mTeamTollEvent;
    private String mTollEventType, mEventNameStr;
    /**
     * 1-based positions of the confirmed entries in dispute_event_type and dispute_event_cause.
     * They stay 0 until something is chosen.
     */
    private int mDisputeType, mDisputeReason;//纠纷类型//纠纷原因
    private String mDisputeTypeName, mDisputeReasonName;//纠纷类型Value//纠纷原因Value
    /**
     * Result of the type-specific check on the last submit. When it is false, initChargeIn stops
     * before the plate checks and before any upload.
     */
    private boolean isSubmit;//是否提交
    /**
     * Only the dispute, rush-card, blacklist and real-time-escape checks assign this. initChargeIn
     * then checks its length and plate format.
     */
    private String mCarNumberStr;//车牌号码
    /**
     * date is the parsed occurrence time and mRecord is the moment of submission. Both are copied
     * into the event model.
     */
    private Date date, mRecord;
    /**
     * JSON of the event model built by the last successful result method. requestReportTollStation
     * sends it as the "TollStationEventInfo" part.
     */
    private String modelJson;

    /**
     * Attached media. Type 1 marks a photo and type 2 a video. The gallery path refuses a batch
     * that would take the total past 6 entries.
     */
    private ArrayList<EventEditMedia> filePathList;//图片地址集合
    /**
     * Handle to the compression job started in compressPhoto. onDestroy disposes it if it is still
     * running.
     */
    private Disposable mDisposable;
    /**
     * Total size of the attached videos in MB, rounded to two decimals. It is recomputed on every
     * upload attempt.
     */
    private double videoSize = 0f;
    /**
     * Running counter for the keys of generated list entries. Every sheet increments it, so keys
     * keep growing across sheets for the activity's lifetime rather than starting at 0 each time.
     */
    private int count = 0;
    /**
     * Shared by several sub-forms. Each init method binds these to its own views, e.g.
     * initOperation binds formDodgeMoney to the participating-department item and formChaseMoney
     * to the trial-run-project item.
     */
    private EventFormItem formCarEscape, formEscapeCount, formDodgeMoney, formChaseMoney,
            formDodgeLane, formDodgeWay, formEscapeSite, formEscapeEndTime;
    /**
     * Plain TextViews in the blacklist sub-form. They show the escape start and end times, trimmed
     * for display.
     */
    private TextView formBeginTime, formEndTime;
    /**
     * 1-based positions in escape_car_way and in the shunt or drill arrays. Both the drill sheet
     * and the shunt sheet write mPositionShunt and mShuntName.
     */
    private int mPositionMECT, mPositionShunt;//逃费车道下拉框位置//疏导下拉框位置
    private String mMECTName, mShuntName;//逃费车道下拉框Value//疏导下拉框Value
    /**
     * Reset to false on every submit. resultRushCard sets it to true, and after a successful
     * upload it selects which event name is posted.
     */
    private boolean isRushCard;
    private Date mEscapeStartDate, mEscapeEndDate;//起止时间
    /**
     * End, resume or relieve time from whichever picker the current sub-form has. It is stored in
     * the model as a Date, while endTimeLong holds the same moment for comparisons.
     */
    private Date mDateMinute;//结束时间
    /**
     * Millis used for ordering checks. The blacklist pickers set both, and the end-time pickers of
     * the operation, outage and shunt sub-forms set endTimeLong.
     */
    private long beginTimeLong, endTimeLong;
    /**
     * Only initChargeIn changes this. It starts at 2 and becomes 0 after the first day-old
     * warning.
     */
    private int mOldTimeWarningState = 2;
    /**
     * Converted video entries collected during compressPhoto. handlerFileFinish puts them in place
     * of the original video entries.
     */
    private List<EventEditMedia> mVideoList =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_event;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        formPhoto.setOnFormItemImgVideoListener(this);
    }

   //滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // When the content height exactly matches the visible height there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Returns true when the text is scrolled below the top or has not reached the bottom. With
        // content 300 and visible 200 the difference is 100, so scrollY 0 gives true because 0 <
        // 99. With content 150 and visible 200 the difference is -50, so scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }




    /**
     * Name of the chosen station. An empty name blocks submission in initChargeIn.
     */
    private String tollName;//收费站名字
    /**
     * Key of the chosen station. A null key is stored as an empty string.
     */
    private String tollUID;//ID
    /**
     * Last confirmed station entry. It is used to preselect that entry when the station sheet
     * reopens.
     */
    private TagTypeInfo mAllTollTag;

    @OnClick(R.id.formTollAll)
    public void onAllTollClick() {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupAllTollBottomView(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Fills the shared list-sheet layout with stations. The confirm handler copies the selection
     * into tollName and tollUID and shows the name.
     */
    private void setupAllTollBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm;
        TextView tvCancel;
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择收费站");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the check, so a confirm with nothing chosen closes it
                // and shows only the toast.
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mAllTollTag = listContainer.getSelect();
                tollName = mAllTollTag.getValue();
                tollUID = mAllTollTag.getKey();

                // A station without a key is stored as an empty string, so the models never
                // receive a null station key.
                if (tollUID == null) {
                    tollUID = "";
                }

                formTollAll.setItemContent(tollName);
            }
        });

        // Highlights the form item while the sheet is open. The dismiss listener clears the
        // highlight whether the sheet closes by cancel or by confirm.
        formTollAll.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formTollAll.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allToll = new ArrayList<>();

        List<TollStationModel> stationList;
        // Station list from the local base-data cache under "keyTollStation". If nothing is cached
        // the sheet shows an empty list.
        String stationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(stationListJson)) {
            stationList = JSON.parseArray(stationListJson, TollStationModel.class);
            for (TollStationModel stationModel : stationList) {
                TagTypeInfo toll = new TagTypeInfo();
                toll.setKey(stationModel.getTollStationUID());
                toll.setValue(stationModel.getTollStationName());
                // Every station is added as a top-level entry with parent key "0".
                toll.setParentKey("0");
                toll.setParentValue(null);
                allToll.add(toll);
            }
        }
        listContainer.setData(allToll);
        // Reopening the sheet preselects the station confirmed before.
        if (mAllTollTag != null) {
            listContainer.setCurrSelect(mAllTollTag);
        }
    }
    @OnClick(R.id.formEventType)
    public void onTollEventClick() {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupTollEventBottomView(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Builds the event-type list from the toll_event_type array. The confirm handler sets
     * mTollEventType, positionEventType and the sub-form.
     */
    private void setupTollEventBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm  = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvTitle.setText("请选择收费事件");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mTollEventType = mTollEventTypeTag.getValue();
                formEventType.setItemContent(mTollEventType);
                // "其他" always maps to code 0. Any other type gets its 1-based index in
                // toll_event_type, so the third entry gives 2 + 1 = 3.
                if (mTollEventType.equals("其他")) {
                    positionEventType=0;
                }else {
                    // mTeamTollEvent is assigned further down in this same method, and that always
                    // happens before the sheet is shown and can be confirmed.
                    int position = mTeamTollEvent.indexOf(mTollEventType);
                    positionEventType = position + 1;
                }
                // Rebuilds the sub-form for the new type. The values already chosen in the old
                // sub-form stay in the shared fields.
                addViewLayout(mTollEventType);
            }
        });
        formEventType.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formEventType.setItemSelect(false);
            }
        });

        // The same array supplies both the shown entries and the positions used for
        // positionEventType.
        String[] team=getResources().getStringArray(R.array.toll_event_type);
        mTeamTollEvent = Arrays.asList(team);
        List<TagTypeInfo> allTollEvent = new ArrayList<>();
        for (String s : mTeamTollEvent) {
            TagTypeInfo parent = new TagTypeInfo();
            // The key is the running counter, not the array index. positionEventType therefore
            // comes from indexOf on the value instead.
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollEvent.add(parent);
        }
        listContainer.setData(allTollEvent);
        // Preselects the last confirmed tag, which may come from another sheet because they all
        // share mTollEventTypeTag.
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    @OnClick(R.id.formOccurTime)
    public void onOccurTimeClick() {
        formOccurTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formOccurTime.setItemContent(time);
                Date date = DateFormatUtil.parseStringToMinute(time);
                // initChargeIn parses the displayed text again on submit, so the two values always
                // agree when the form is sent.
                occurTimeLong=date.getTime();
            }
        });
        // The highlight is cleared when the picker closes, whether a time was chosen or not.
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formOccurTime.setItemSelect(false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        filePathList = new ArrayList<>();
        initTeamData();
    }

    /**
     * Loads the car-type and detail-type name arrays. setFormCarType uses them to turn the chosen
     * names into 1-based codes.
     */
    private void initTeamData() {
        String[] typeCar=getResources().getStringArray(R.array.toll_car_type);
        mCarType = Arrays.asList(typeCar);
        String[] numberCarType=getResources().getStringArray(R.array.toll_car_type_number);
        mCarTypeNumber = Arrays.asList(numberCarType);
    }
    /**
     * Code of the chosen event type. It is 0 for "其他" and the 1-based index in toll_event_type
     * otherwise. It is sent both inside the model and as the "TollEventType" upload part.
     */
    private int positionEventType;

    /**
     * Maps the type name to slots 0 to 8, inflates that slot's layout and runs its init method to
     * bind and wire the fields. Slot 8 adds no layout and only shows the event-name item.
     */
    private void addViewLayout(String mTollEventType) {
        // Hides the free-text name first. Only the "其他" branch shows it again.
        formEventName.setVisibility(View.GONE);
        // Removes the previous sub-form before the new one is added, so only one sub-form is ever
        // inside addView.
        addView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A name that matches none of the cases leaves -1, and the second switch then adds
        // nothing.
        int position = -1;
        switch (mTollEventType) {
            case "收费纠纷":
                position = 0;
                break;
            case "冲卡逃费":
                position = 1;
                break;
            case "黑名单拦截":
                position = 2;
                break;
            case "实时打逃":
                position = 3;
                break;
            case "应急分流":
                position = 4;
                break;
            case "站所停电":
                position = 5;
                break;
            case "应急演练":
                position = 6;
                break;
            case "项目试运行":
                position = 7;
                break;
            case "其他":
                position = 8;
                break;
        }
        switch (position) {
            case 0:
                // getLayoutView stores the inflated root in mView before initDispute runs, which
                // is why the view is added before the init call.
                addView.addView(getLayoutView(R.layout.item_toll_event_dispute), params);
                initDispute();
                break;
            case 1:
                addView.addView(getLayoutView(R.layout.item_toll_event_rushcard), params);
                initRushCard();
                break;
            case 2:
                addView.addView(getLayoutView(R.layout.item_toll_event_blacklist), params);
                initBlackList();
                break;
            case 3:
                addView.addView(getLayoutView(R.layout.item_toll_event_escape), params);
                initEscape();
                break;
            case 4:
                addView.addView(getLayoutView(R.layout.item_toll_event_shunt), params);
                initShunt();
                break;
            case 5:
                addView.addView(getLayoutView(R.layout.item_toll_event_outage), params);
                initOutage();
                break;
            case 6:
                addView.addView(getLayoutView(R.layout.item_toll_event_manoeuvre), params);
                initManoeuvre();
                break;
            case 7:
                addView.addView(getLayoutView(R.layout.item_toll_event_operation), params);
                initOperation();
                break;
            case 8:
                formEventName.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Binds the trial-run sub-form to the shared fields. formEscapeEndTime becomes the end time,
     * formDodgeMoney the participating department and formChaseMoney the trial project.
     */
    private void initOperation() {
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formEndTime);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formParticipationBranch);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formOperationProject);

        // The end-time picker fills mDateMinute for the model and endTimeLong for
        // resultOperation's ordering checks.
        formEscapeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formEscapeEndTime.setItemSelect(true);
                DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Parsing runs before anything is assigned. If it throws, the displayed
                        // text and both stored times keep their earlier values.
                        try {
                            Date date = DateFormatUtil.parseStringToMinute(time);
                            mDateMinute = DateFormatUtil.parseStringToMinute(time);
                            formEscapeEndTime.setItemContent(time);
                            endTimeLong=date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        formEscapeEndTime.setItemSelect(false);
                    }
                });
            }
        });
    }

    /**
     * In this sub-form formCarType opens the drill-type sheet, and formCarNumber holds the drill
     * subject text that resultManoeuvre reads.
     */
    private void initManoeuvre() {
        formCarType = (EventFormItem) mView.findViewById(R.id.formManoeuvreType);
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formManoeuvreCourse);


        formCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupManoeuvreBottomView(view, dialog);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Lists the manoeuvre_event array. Confirming writes the drill type into mShuntName and
     * mPositionShunt, the same fields the shunt sheet uses.
     */
    private void setupManoeuvreBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm;
        TextView tvCancel;
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        String[] teamArray=getResources().getStringArray(R.array.manoeuvre_event);

        tvTitle.setText("请选择演练类型");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final List<String> manoeuvreList = Arrays.asList(teamArray);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mShuntName = mTollEventTypeTag.getValue();
                formCarType.setItemContent(mTollEventTypeTag.getValue());
                // 1-based position of the chosen drill type. The first entry gives 0 + 1 = 1.
                int position = manoeuvreList.indexOf(mShuntName);
                mPositionShunt = position + 1;
            }
        });

        formCarType.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formCarType.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String s : manoeuvreList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    /**
     * Binds the resume-time item into formEscapeEndTime. Its picker sets mDateMinute and
     * endTimeLong, which resultOutage checks.
     */
    private void initOutage() {
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formRenewTime);
        formEscapeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formEscapeEndTime.setItemSelect(true);
                DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        try {
                            Date date = DateFormatUtil.parseStringToMinute(time);
                            mDateMinute = DateFormatUtil.parseStringToMinute(time);
                            formEscapeEndTime.setItemContent(time);
                            endTimeLong=date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        formEscapeEndTime.setItemSelect(false);
                    }
                });
            }
        });
    }

    /**
     * Binds the relieve-time picker and the cause sheet into formEscapeEndTime and
     * formDisputeType. resultShunt reads both.
     */
    private void initShunt() {
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formRelieveTime);
        formDisputeType = (EventFormItem) mView.findViewById(R.id.formDisputeType);

        formEscapeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formEscapeEndTime.setItemSelect(true);
                DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        try {
                            Date date = DateFormatUtil.parseStringToMinute(time);
                            mDateMinute = DateFormatUtil.parseStringToMinute(time);
                            formEscapeEndTime.setItemContent(time);
                            endTimeLong=date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        formEscapeEndTime.setItemSelect(false);
                    }
                });
            }
        });
        formDisputeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupShuntBottomView(view, dialog);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Lists the shunt_event causes. Confirming stores the name in mShuntName and its 1-based
     * position in mPositionShunt.
     */
    private void setupShuntBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm  = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvTitle.setText("请选择发生原因");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String[] teamArray=getResources().getStringArray(R.array.shunt_event);
        final List<String> shuntList = Arrays.asList(teamArray);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the highlight right away, which the dismiss listener would also do.
                formDisputeType.setItemSelect(false);
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mShuntName = mTollEventTypeTag.getValue();
                formDisputeType.setItemContent(mShuntName);
                // If the name somehow isn't in the array, indexOf gives -1 and the stored position
                // becomes 0.
                int position = shuntList.indexOf(mShuntName);
                mPositionShunt = position + 1;

            }
        });

        formDisputeType.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formDisputeType.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String s : shuntList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }


    /**
     * Binds the real-time-escape sub-form. Plate, car type, escape way and both amounts are read
     * later by resultEscape.
     */
    private void initEscape() {
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formDodgeWay = (EventFormItem) mView.findViewById(R.id.formDodgeWay);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);
      setFormCarType();
    }

    /**
     * Binds the blacklist sub-form. It has two time TextViews besides the shared form items.
     */
    private void initBlackList() {
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);

        formBeginTime = (TextView) mView.findViewById(R.id.formBeginTime);
        formEndTime = (TextView) mView.findViewById(R.id.formEndTime);


        formEscapeSite = (EventFormItem) mView.findViewById(R.id.formEscapeSite);
        formDodgeWay = (EventFormItem) mView.findViewById(R.id.formDodgeWay);
        formEscapeCount = (EventFormItem) mView.findViewById(R.id.formEscapeCount);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);

        setFormCarType();
        formBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        try {
                            Date date = DateFormatUtil.parseStringToMinute(time);
                            Date day = DateFormatUtil.parseStringToMinute(time);
                            // Shows the picker text from its sixth character onward. A
                            // 16-character string shows its last 11. The full string is still used
                            // for parsing.
                            String timeStr = time.substring(5, time.length());
                            formBeginTime.setText(timeStr);
                            // mEscapeStartDate goes into the model, and beginTimeLong is compared
                            // with endTimeLong on submit.
                            mEscapeStartDate = day;
                            beginTimeLong=date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        formEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        try {
                            Date date = DateFormatUtil.parseStringToMinute(time);
                            Date day = DateFormatUtil.parseStringToMinute(time);
                            String timeStr = time.substring(5, time.length());
                            formEndTime.setText(timeStr);
                            // The end time is kept three ways: mEscapeEndDate for the model,
                            // mDateMinute, and endTimeLong for the checks against now and the
                            // start time.
                            mEscapeEndDate = day;
                            mDateMinute = DateFormatUtil.parseStringToMinute(time);
                            endTimeLong=date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the rush-card sub-form. formCarEscape opens the lane-type sheet, and formDodgeLane
     * takes the lane number as text.
     */
    private void initRushCard() {
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formCarEscape = (EventFormItem) mView.findViewById(R.id.formCarEscape);
        formDodgeLane = (EventFormItem) mView.findViewById(R.id.formDodgeLane);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);

        // INVISIBLE hides the lane item's title but keeps its space in the layout.
        formDodgeLane.getItemTitleView().setVisibility(View.INVISIBLE);


        setFormCarType();
        formCarEscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupRushCardBottomView(view, dialog);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Lists the escape_car_way array. Confirming stores the lane type name in mMECTName and its
     * 1-based position in mPositionMECT.
     */
    private void setupRushCardBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm  = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择逃费车道");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String[] MECT = getResources().getStringArray(R.array.escape_car_way);
        final List<String> MECTList = Arrays.asList(MECT);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mMECTName = mTollEventTypeTag.getValue();
                formCarEscape.setItemContent(mMECTName);
                // The first lane type gives 0 + 1 = 1, and a name that isn't found gives 0.
                int positionMECT = MECTList.indexOf(mMECTName);
                mPositionMECT = positionMECT + 1;
            }
        });

        formCarEscape.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formCarEscape.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String s : MECTList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    /**
     * Binds the dispute sub-form. It has the car-type picker plus two list sheets, one for the
     * dispute type and one for the dispute cause.
     */
    private void initDispute() {
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formDisputeType = (EventFormItem) mView.findViewById(R.id.formDisputeType);
        formDisputeCause = (EventFormItem) mView.findViewById(R.id.formDisputeCause);
        setFormCarType();
        formDisputeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupDisputeBottomView(view, dialog);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        formDisputeCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupDisputeCauseBottomView(view, dialog);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Wires formCarType to a two-column car picker anchored on the R.id.layout view. The chosen
     * names are shown side by side and turned into codes.
     */
    private void setFormCarType() {
        formCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formCarType.setItemSelect(true);
                final CarTypeDialog carTypeDialog = new CarTypeDialog(mContext, findViewById(R.id.layout))
                        .setOnCarTypeSelectListener(new CarTypeDialog.OnCarTypeSelectListener() {
                            @Override
                            public void onCarTypeSelect(String car, String type) {
                                formCarType.setItemContent(car + "  " + type);
                                formCarType.setItemSelect(false);
                                // Codes are 1-based positions in the loaded arrays. The third name
                                // in toll_car_type gives 3, and a name that isn't found gives 0.
                                mVehicleType = mCarType.indexOf(car) + 1;
                                mVehicleTypeName = car;
                                mVehicleDetailType = mCarTypeNumber.indexOf(type) + 1;
                                mVehicleDetailTypeName = type;
                            }
                        });
                carTypeDialog.show();
                // When the picker popup closes, the highlight is cleared and the dialog's own
                // onDismiss is called.
                carTypeDialog.getPickerWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        formCarType.setItemSelect(false);
                        carTypeDialog.onDismiss();
                    }
                });
            }
        });
    }

    /**
     * Lists the dispute_event_cause array. Confirming stores the cause name in mDisputeReasonName
     * and its 1-based position in mDisputeReason.
     */
    private void setupDisputeCauseBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm  = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择纠纷原因");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String[] teamDisputeCause = getResources().getStringArray(R.array.dispute_event_cause);
        final List<String> disputeCauseList = Arrays.asList(teamDisputeCause);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mDisputeReasonName = mTollEventTypeTag.getValue();
                formDisputeCause.setItemContent(mDisputeReasonName);
                int position = disputeCauseList.indexOf(mDisputeReasonName);
                mDisputeReason = position + 1;

            }
        });

        formDisputeCause.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formDisputeCause.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String s : disputeCauseList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    /**
     * Lists the dispute_event_type array. Confirming stores the dispute type and decides whether
     * the cause item is shown.
     */
    private void setupDisputeBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm  = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvTitle.setText("请选择纠纷类型");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String[] teamDisputeType = getResources().getStringArray(R.array.dispute_event_type);
        final List<String> disputeTypeList = Arrays.asList(teamDisputeType);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                formDisputeType.setItemSelect(false);
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mTollEventTypeTag = listContainer.getSelect();
                mDisputeTypeName = mTollEventTypeTag.getValue();
                formDisputeType.setItemContent(mDisputeTypeName);
                int position = disputeTypeList.indexOf(mDisputeTypeName);
                mDisputeType = position + 1;
                // The cause item is visible only for "绿通收费争议", and resultDispute requires a cause
                // only while it is visible.
                if (mDisputeTypeName.equals("绿通收费争议")) {
                    formDisputeCause.setVisibility(View.VISIBLE);
                } else {
                    formDisputeCause.setVisibility(View.GONE);
                }
            }
        });

        formDisputeType.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formDisputeType.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String s : disputeTypeList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(s);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    /**
     * Inflates the layout without a parent and records it in mView, so that the following init
     * method can find its views.
     */
    private View getLayoutView(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        return mView;
    }

    /**
     * Runs on submit. It reads the common fields, rejects the first failing rule with a message,
     * asks the type's result method to check fields and build modelJson, and then starts either a
     * direct upload or the compress prompt.
     */
    private void initChargeIn() {
        classEct = formClassEtc.getEtItemContent();//值班站长
        describe = formDescribe.getEtItemContent(); //收费事件描述
        occurTime = formOccurTime.getTvItemContentText();//发生时间
        try {
            // An empty occurrence time is replaced by "0" before parsing. If parsing throws, the
            // catch lets the method continue, and the empty-time check below stops the submit.
            date = DateFormatUtil.parseStringToMinute(occurTime.equals("") ? "0" : occurTime);
            // The submission moment is stored as mRecord and becomes the record time in the models
            // that carry one.
            String time = String.valueOf(System.currentTimeMillis());
            mRecord = new Date(Long.parseLong(time));
            // The millis are recomputed from the displayed text, so the checks below use exactly
            // what the user sees.
            occurTimeLong=date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checks run in a fixed order, and the first failing one shows its message and ends
        // the submit.
        if (TextUtils.isEmpty(tollName)) {
            ToastUtils.showLongToast("收费站不能为空");
            return;
        }
        if (TextUtils.isEmpty(mTollEventType)) {
            ToastUtils.showLongToast("事件类型不能为空");
            return;
        }
        // The event name is only required while that item is visible and the type is "其他".
        if ((formEventName.getVisibility()==View.VISIBLE)&&mTollEventType.equals("其他")){
            mEventNameStr=formEventName.getEtItemContent();
            if (TextUtils.isEmpty(mEventNameStr)){
                ToastUtils.showLongToast("事件名称不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(classEct)) {
            ToastUtils.showShortToast("值班站长不能为空");
            return;
        }
        // The duty monitor name may have at most 5 characters, so 6 characters are rejected.
        if (classEct.length() > 5) {
            ToastUtils.showShortToast("值班站长输入为5个字长度内");
            return;
        }
        if (TextUtils.isEmpty(occurTime)) {
            ToastUtils.showShortToast("请选择发生时间");
            return;
        }
        // An occurrence time at or after the current moment is rejected and shown with a warning
        // image.
        if (occurTimeLong >= System.currentTimeMillis()) {
            toastMessage(this, R.drawable.icon_tanchuang_big);
            return;
        }

        // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms. An occurrence at or before now minus
        // that triggers the old-time warning.
        long ondDay = 1000*60*60*24;//一天
        long time = System.currentTimeMillis()-ondDay;
        if (occurTimeLong<=time){
            // mOldTimeWarningState starts at 2, so the first submit with an occurrence time a day or more old
            // only shows the warning. Setting it to 0 lets the next press go through without the
            // warning.
            if (mOldTimeWarningState == 2) {
                toastMessage(this, R.drawable.icon_tanchuan_24);
                mOldTimeWarningState = 0;
                return;
            }
        }

        int position = -1;
        isRushCard = false;
        // This uses the same name-to-slot mapping as addViewLayout. The two must stay in step, or
        // a result method would read fields bound by another sub-form's init method.
        switch (mTollEventType) {
            case "收费纠纷":
                position = 0;
                break;
            case "冲卡逃费":
                position = 1;
                break;
            case "黑名单拦截":
                position = 2;
                break;
            case "实时打逃":
                position = 3;
                break;
            case "应急分流":
                position = 4;
                break;
            case "站所停电":
                position = 5;
                break;
            case "应急演练":
                position = 6;
                break;
            case "项目试运行":
                position = 7;
                break;
            case "其他":
                position = 8;
                break;
        }
        switch (position) {
            case 0:
                isSubmit = resultDispute();//收费纠纷
                break;
            case 1:
                isSubmit = resultRushCard();//冲卡逃费
                break;
            case 2:
                isSubmit = resultBlacklist();//黑名单拦截
                break;
            case 3:
                isSubmit = resultEscape();//实时打逃
                break;
            case 4:
                isSubmit = resultShunt();//应急分流
                break;
            case 5:
                isSubmit = resultOutage();//站所停电
                break;
            case 6:
                isSubmit = resultManoeuvre();//应急演练
                break;
            case 7:
                isSubmit = resultOperation();//项目试运行
                break;
            case 8:
                isSubmit = resultOther();//其他
                break;
        }
        // A failed type-specific check has already shown its own message, or left it to
        // VerifyUtils.judgeMoney, so the submit just stops here.
        if (!isSubmit) return;

        // The plate checks run only when a type set mCarNumberStr to a non-empty value. Longer
        // than 7 characters is rejected, and the exact text "无" skips the format check.
        if (mCarNumberStr != null && !mCarNumberStr.equals("")) {
            if (mCarNumberStr.length() > 7) {
                ToastUtils.showLongToast("车牌号码长度不能大于7个字符");
                return;
            }
            if (!mCarNumberStr.equals("无")) {
                boolean isCarNumber = RegularUtil.isCarNumber(mCarNumberStr);
                if (!isCarNumber) {
                    ToastUtils.showLongToast("车牌号码格式不正确!");
                    return;
                }
            }
        }
        // The description may have up to 200 characters, so 201 are rejected.
        if (describe.length() > 200) {
            ToastUtils.showShortToast("收费事件描述输入长度为200个字之内");
            return;
        }

        // With no media the upload starts at once. Otherwise the user is first asked whether to
        // compress.
        if (filePathList.size() == 0) {
            requestReportTollStation();
        } else {
            initPhoto();
        }
    }

    /**
     * The "其他" type needs no extra checks. The user-typed name goes into both name fields of the
     * model, and the type code is 0.
     */
    private boolean resultOther() {
        APPOtherTypeTollEvent otherTollEvent = new APPOtherTypeTollEvent();
        otherTollEvent.setTollStationUID(tollUID);
        otherTollEvent.setTollStationName(tollName);
        otherTollEvent.setDutyMonitor(classEct);
        otherTollEvent.setOccurTime(date);
        otherTollEvent.setTollEventType(positionEventType);
        otherTollEvent.setTollEventTypeName(mEventNameStr);
        otherTollEvent.setUnEventTypeName(mEventNameStr);
        // The description is set only when it is not empty, so an empty description leaves the
        // model field unset.
        if (!describe.equals("")) otherTollEvent.setDescription(describe);
        // Dates are written in "yyyy-MM-dd HH:mm:ss" form, as in every other result method.
        modelJson = JSON.toJSONStringWithDateFormat(otherTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks the trial-run fields and builds the project-run model. The end time must be set,
     * strictly earlier than now, and not earlier than the occurrence.
     */
    private boolean resultOperation() {
        String overTime = formEscapeEndTime.getTvItemContentText();//结束时间
        String participateDepartment = formDodgeMoney.getEtItemContent();//参与部门
        String trialRunProject = formChaseMoney.getEtItemContent();//试运项目

        if (TextUtils.isEmpty(overTime)) {
            ToastUtils.showLongToast("结束时间不能为空");
            return false;
        }
        if (endTimeLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("结束时间必须小于当前时间");
            return false;
        }
        // Equal times pass. An occurrence at 10:00 with an end at 09:59 is rejected, while an end
        // at 10:00 is accepted.
        if (endTimeLong < occurTimeLong) {
            ToastUtils.showLongToast("结束时间不能小于发生时间");
            return false;
        }
        if (TextUtils.isEmpty(participateDepartment)) {
            ToastUtils.showLongToast("参与部门不能为空");
            return false;
        }

        if (TextUtils.isEmpty(trialRunProject)) {
            ToastUtils.showLongToast("试运项目不能为空");
            return false;
        }
        APPProjectRunTollEvent projectRunTollEvent = new APPProjectRunTollEvent();
        projectRunTollEvent.setTollStationUID(tollUID);
        projectRunTollEvent.setTollStationName(tollName);
        projectRunTollEvent.setTollEventType(positionEventType);
        projectRunTollEvent.setTollEventTypeName(mTollEventType);
        projectRunTollEvent.setDutyMonitor(classEct);
        projectRunTollEvent.setOccurTime(date);
        projectRunTollEvent.setRecordTime(mRecord);
        projectRunTollEvent.setEndTime(mDateMinute);
        projectRunTollEvent.setParticipateDepartment(participateDepartment);
        projectRunTollEvent.setTrialRunProject(trialRunProject);
        if (!describe.equals("")) projectRunTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(projectRunTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks and builds the drill model. The drill type comes from mShuntName and mPositionShunt,
     * and the subject comes from the text bound into formCarNumber.
     */
    private boolean resultManoeuvre() {
        String drillSubject = formCarNumber.getEtItemContent();
        if (TextUtils.isEmpty(mShuntName)) {
            ToastUtils.showLongToast("演练类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(drillSubject)) {
            ToastUtils.showLongToast("演练科目不能为空");
            return false;
        }
        APPDrillTollEvent drillTollEvent = new APPDrillTollEvent();
        drillTollEvent.setTollStationUID(tollUID);
        drillTollEvent.setTollStationName(tollName);
        drillTollEvent.setTollEventType(positionEventType);
        drillTollEvent.setTollEventTypeName(mTollEventType);
        drillTollEvent.setDutyMonitor(classEct);
        drillTollEvent.setOccurTime(date);
        drillTollEvent.setRecordTime(mRecord);
        drillTollEvent.setDrillType(mPositionShunt);
        drillTollEvent.setDrillTypeName(mShuntName);
        drillTollEvent.setDrillSubject(drillSubject);
        if (!describe.equals("")) drillTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(drillTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks and builds the power-outage model. The resume time must be set, before now and not
     * before the occurrence, and is sent from mDateMinute.
     */
    private boolean resultOutage() {
        String resumeTime = formEscapeEndTime.getTvItemContentText();//恢复时间
        if (TextUtils.isEmpty(resumeTime)) {
            ToastUtils.showLongToast("恢复时间不能为空");
            return false;
        }
        if (endTimeLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("恢复时间必须小于当前时间");
            return false;
        }
        if (endTimeLong < occurTimeLong) {
            ToastUtils.showLongToast("恢复时间不能小于发生时间");
            return false;
        }


        APPPowerOutageTollEvent powerOutageTollEvent = new APPPowerOutageTollEvent();
        powerOutageTollEvent.setTollStationUID(tollUID);
        powerOutageTollEvent.setTollStationName(tollName);
        powerOutageTollEvent.setTollEventType(positionEventType);
        powerOutageTollEvent.setTollEventTypeName(mTollEventType);
        powerOutageTollEvent.setDutyMonitor(classEct);
        powerOutageTollEvent.setOccurTime(date);
        powerOutageTollEvent.setRecordTime(mRecord);
        powerOutageTollEvent.setResumeTime(mDateMinute);
        if (!describe.equals("")) powerOutageTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(powerOutageTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks and builds the emergency-shunt model. The cause check reads the item's displayed
     * text, and the sent cause comes from mShuntName and mPositionShunt.
     */
    private boolean resultShunt() {
        String relieveTime = formEscapeEndTime.getTvItemContentText();//解除时间
        String cause = formDisputeType.getTvItemContentText();//发生原因
        if (TextUtils.isEmpty(relieveTime)) {
            ToastUtils.showShortToast("请选择解除时间");
            return false;
        }
        if (endTimeLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("解除时间必须小于当前时间");
            return false;
        }
        if (endTimeLong < occurTimeLong) {
            ToastUtils.showShortToast("解除时间不能小于发生时间");
            return false;
        }
        if (TextUtils.isEmpty(cause)) {
            ToastUtils.showShortToast("发生原因不能为空");
            return false;
        }

        APPEmergencyTollEvent emergencyTollEvent = new APPEmergencyTollEvent();
        emergencyTollEvent.setTollStationUID(tollUID);
        emergencyTollEvent.setTollStationName(tollName);
        emergencyTollEvent.setTollEventType(positionEventType);
        emergencyTollEvent.setTollEventTypeName(mTollEventType);
        emergencyTollEvent.setDutyMonitor(classEct);
        emergencyTollEvent.setOccurTime(date);
        emergencyTollEvent.setRecordTime(mRecord);
        emergencyTollEvent.setRelieveTime(mDateMinute);
        emergencyTollEvent.setOccurReason(mPositionShunt);
        emergencyTollEvent.setOccurReasonName(mShuntName);
        if (!describe.equals("")) emergencyTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(emergencyTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks and builds the real-time-escape model. The money check goes to
     * VerifyUtils.judgeMoney, and this method adds no message of its own when that check fails.
     */
    private boolean resultEscape() {
        mCarNumberStr = formCarNumber.getEtItemContent();//逃费车牌号码
        String dodgeWayStr = formDodgeWay.getEtItemContent();//逃费方式
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();//逃费金额
        String chaseMoneyStr = formChaseMoney.getEtItemContent();//追回金额

        if (TextUtils.isEmpty(mCarNumberStr)) {
            ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
            return false;
        }
        if (TextUtils.isEmpty(mVehicleTypeName) || TextUtils.isEmpty(mVehicleDetailTypeName)) {
            ToastUtils.showLongToast("车辆类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dodgeWayStr)) {
            ToastUtils.showLongToast("逃费方式不能为空");
            return false;
        } else {
            boolean data = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
            if (!data) {
                return false;
            }
        }

        APPFightEscapeTollEvent fightEscapeTollEvent = new APPFightEscapeTollEvent();
        fightEscapeTollEvent.setTollStationUID(tollUID);
        fightEscapeTollEvent.setTollStationName(tollName);
        fightEscapeTollEvent.setTollEventType(positionEventType);
        fightEscapeTollEvent.setTollEventTypeName(mTollEventType);
        fightEscapeTollEvent.setDutyMonitor(classEct);
        fightEscapeTollEvent.setOccurTime(date);
        fightEscapeTollEvent.setRecordTime(mRecord);
        fightEscapeTollEvent.setVehicleNo(mCarNumberStr);
        fightEscapeTollEvent.setVehicleType(mVehicleType);
        fightEscapeTollEvent.setVehicleTypeName(mVehicleTypeName);
        fightEscapeTollEvent.setVehicleDetailType(mVehicleDetailType);
        fightEscapeTollEvent.setVehicleDetailTypeName(mVehicleDetailTypeName);
        fightEscapeTollEvent.setEscapeWay(dodgeWayStr);
        // Empty amounts are sent as 0, and any other text is parsed as a float.
        fightEscapeTollEvent.setEscapeMoney(dodgeMoneyStr.equals("") ? 0 : Float.valueOf(dodgeMoneyStr));
        fightEscapeTollEvent.setRecoverMoney(chaseMoneyStr.equals("") ? 0 : Float.valueOf(chaseMoneyStr));
        if (!describe.equals("")) fightEscapeTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(fightEscapeTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }
    /**
     * Checks and builds the blacklist model. It needs a plate, car type, both escape times, site,
     * way and count, and the time and money checks must pass.
     */
    private boolean resultBlacklist() {
        mCarNumberStr = formCarNumber.getEtItemContent();//逃费车牌号码
        String escapeSiteStr = formEscapeSite.getEtItemContent();//逃费站点
        String dodgeWayStr = formDodgeWay.getEtItemContent();//逃费方式
        String escapeCountStr = formEscapeCount.getEtItemContent();//逃费次数
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();//逃费金额
        String chaseMoneyStr = formChaseMoney.getEtItemContent();//追回金额

        String beginStr = formBeginTime.getText().toString().trim();//逃费业务开始时间
        String endStr = formEndTime.getText().toString().trim();//逃费业务结束时间
        if (TextUtils.isEmpty(mCarNumberStr)) {
            ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
            return false;
        }
        if (TextUtils.isEmpty(mVehicleTypeName) || TextUtils.isEmpty(mVehicleDetailTypeName)) {
            ToastUtils.showLongToast("车辆类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(beginStr)) {
            ToastUtils.showLongToast("逃费开始时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(endStr)) {
            ToastUtils.showLongToast("逃费结束时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(escapeSiteStr)) {
            ToastUtils.showLongToast("逃费站点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dodgeWayStr)) {
            ToastUtils.showLongToast("逃费方式不能为空");
            return false;
        } else if (dodgeWayStr.length() > 999) {
            ToastUtils.showLongToast("逃费方式不能超过3个字符");
            return false;
        }
        if (TextUtils.isEmpty(escapeCountStr)) {
            ToastUtils.showLongToast("逃费次数不能为空");
            return false;
        }
        // The escape end must be strictly before now, and the start may equal the end. A start of
        // 10:00 with an end of 09:30 is rejected.
        if (endTimeLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("逃费结束时间必须小于当前时间");
            return false;
        }
        if (beginTimeLong > endTimeLong) {
            ToastUtils.showShortToast("逃费开始时间必须小于结束时间");
            return false;
        }

        boolean data = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
        if (!data) {
            return false;
        }

        APPAllNewTollEventDetail newTollEventDetail = new APPAllNewTollEventDetail();
        newTollEventDetail.setTollStationUID(tollUID);
        newTollEventDetail.setTollStationName(tollName);
        newTollEventDetail.setTollEventType(positionEventType);
        newTollEventDetail.setTollEventTypeName(mTollEventType);
        newTollEventDetail.setDutyMonitor(classEct);
        newTollEventDetail.setOccurTime(date);
        newTollEventDetail.setRecordTime(mRecord);
        newTollEventDetail.setVehicleNo(mCarNumberStr);
        newTollEventDetail.setVehicleType(mVehicleType);
        newTollEventDetail.setVehicleTypeName(mVehicleTypeName);
        newTollEventDetail.setVehicleDetailType(mVehicleDetailType);
        newTollEventDetail.setVehicleDetailTypeName(mVehicleDetailTypeName);
        Date be = DateFormatUtil.parseStringToMinute("0");
        Date en = DateFormatUtil.parseStringToMinute("0");
        // Both times are already known to be non-empty at this point, so the dates picked in the
        // sub-form are the ones sent.
        newTollEventDetail.setEscapeStartTime(beginStr.equals("") ? be : mEscapeStartDate);
        newTollEventDetail.setEscapeEndTime(endStr.equals("") ? en : mEscapeEndDate);
        if (!describe.equals("")) newTollEventDetail.setDescription(describe);
        newTollEventDetail.setEscapeStation(escapeSiteStr);
        newTollEventDetail.setEscapeWay(dodgeWayStr);
        // The escape count is parsed as an integer, and an empty text would give 0.
        newTollEventDetail.setEscapeAccount(escapeCountStr.equals("") ? 0 : Integer.valueOf(escapeCountStr));
        newTollEventDetail.setEscapeMoney(dodgeMoneyStr.equals("") ? 0 : Float.valueOf(dodgeMoneyStr));
        newTollEventDetail.setRecoverMoney(chaseMoneyStr.equals("") ? 0 : Float.valueOf(chaseMoneyStr));
        modelJson = JSON.toJSONStringWithDateFormat(newTollEventDetail, "yyyy-MM-dd HH:mm:ss");
        return true;
    }
    /**
     * Checks and builds the rush-card model. It needs a plate, car type, a lane type from the
     * sheet and a lane number typed in the form.
     */
    private boolean resultRushCard() {
        mCarNumberStr = formCarNumber.getEtItemContent();//逃费车牌号码
        String laneInt = formDodgeLane.getEtItemContent();//逃费车道
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();//逃费金额
        String chaseMoneyStr = formChaseMoney.getEtItemContent();//追回金额

        if (TextUtils.isEmpty(mCarNumberStr)) {
            ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
            return false;
        }
        if (TextUtils.isEmpty(mVehicleTypeName) || TextUtils.isEmpty(mVehicleDetailTypeName)) {
            ToastUtils.showLongToast("车辆类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mMECTName)) {
            ToastUtils.showLongToast("逃费车道不能为空");
            return false;
        }
        if (TextUtils.isEmpty(laneInt)) {
            ToastUtils.showLongToast("号车道不能为空");
            return false;
        }
        boolean data = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
        if (!data) {
            return false;
        }
        APPRedCardEscapeTollEvent escapeTollEvent = new APPRedCardEscapeTollEvent();
        escapeTollEvent.setTollStationUID(tollUID);
        escapeTollEvent.setTollStationName(tollName);
        escapeTollEvent.setTollEventType(positionEventType);
        escapeTollEvent.setTollEventTypeName(mTollEventType);
        escapeTollEvent.setDutyMonitor(classEct);
        escapeTollEvent.setOccurTime(date);
        escapeTollEvent.setRecordTime(mRecord);
        escapeTollEvent.setVehicleNo(mCarNumberStr);
        escapeTollEvent.setVehicleType(mVehicleType);
        escapeTollEvent.setVehicleTypeName(mVehicleTypeName);
        escapeTollEvent.setVehicleDetailType(mVehicleDetailType);
        escapeTollEvent.setVehicleDetailTypeName(mVehicleDetailTypeName);
        escapeTollEvent.setEscapeLaneType(mPositionMECT);
        escapeTollEvent.setEscapeLaneTypeName(mMECTName);
        // The lane number text is parsed as an integer.
        escapeTollEvent.setEscapeLaneNo(Integer.valueOf(laneInt));
        escapeTollEvent.setEscapeMoney(TextUtils.isEmpty(dodgeMoneyStr) ? 0 : Float.valueOf(dodgeMoneyStr));
        escapeTollEvent.setRecoverMoney(TextUtils.isEmpty(chaseMoneyStr) ? 0 : Float.valueOf(chaseMoneyStr));
        if (!describe.equals("")) escapeTollEvent.setDescription(describe);
        // Marks the submit as rush-card so that a successful upload posts "冲卡逃费" instead of
        // "收费列表".
        isRushCard = true;
        modelJson = JSON.toJSONStringWithDateFormat(escapeTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    /**
     * Checks and builds the dispute model. The cause is required only while its item is visible.
     * Otherwise mDisputeReason and mDisputeReasonName go out as they are.
     */
    private boolean resultDispute() {
        mCarNumberStr = formCarNumber.getEtItemContent();
        if (TextUtils.isEmpty(mCarNumberStr)) {
            ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
            return false;
        }
        if (TextUtils.isEmpty(mVehicleTypeName) || TextUtils.isEmpty(mVehicleDetailTypeName)) {
            ToastUtils.showLongToast("车辆类型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mDisputeTypeName)) {
            ToastUtils.showLongToast("纠纷类型不能为空");
            return false;
        }
        if ((formDisputeCause.getVisibility()) == View.VISIBLE && TextUtils.isEmpty(mDisputeReasonName)) {
            ToastUtils.showLongToast("纠纷原因不能为空");
            return false;
        }


        APPChargeDisputeTollEvent disputeTollEvent = new APPChargeDisputeTollEvent();
        disputeTollEvent.setTollStationUID(tollUID);
        disputeTollEvent.setTollStationName(tollName);
        disputeTollEvent.setDisputeTypeName(mTollEventType);
        disputeTollEvent.setDisputeType(positionEventType);
        disputeTollEvent.setDutyMonitor(classEct);
        disputeTollEvent.setOccurTime(date);
        disputeTollEvent.setRecordTime(mRecord);
        disputeTollEvent.setVehicleNo(mCarNumberStr);
        disputeTollEvent.setVehicleType(mVehicleType);
        disputeTollEvent.setVehicleTypeName(mVehicleTypeName);
        disputeTollEvent.setVehicleDetailType(mVehicleDetailType);
        disputeTollEvent.setVehicleDetailTypeName(mVehicleDetailTypeName);

        disputeTollEvent.setDisputeType(mDisputeType);
        disputeTollEvent.setDisputeTypeName(mDisputeTypeName);
        disputeTollEvent.setDisputeReason(mDisputeReason);
        disputeTollEvent.setDisputeReasonName(mDisputeReasonName);
        if (!describe.equals("")) disputeTollEvent.setDescription(describe);
        modelJson = JSON.toJSONStringWithDateFormat(disputeTollEvent, "yyyy-MM-dd HH:mm:ss");
        return true;
    }


    /**
     * Asks whether to compress the attached media. Yes runs compressPhoto, which ends in an
     * upload. No uploads the originals as they are.
     */
    private void initPhoto() {
        new MaterialDialog.Builder(this)
                .content("是否要压缩图片?")
                .negativeText("不压缩")
                .positiveText("压缩")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        compressPhoto();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestReportTollStation();
                    }
                })
                .show();
    }
    /**
     * Adds up the video sizes, rejects totals above 30 MB, then sends every attachment, the model
     * JSON and the type code in one multipart request.
     */
    private void requestReportTollStation() {
        videoSize=0f;
        for (EventEditMedia media:filePathList){
            if (media.getType()==2){
                try {
                    // The value from VideoUtil is divided by 1024 twice, so 31,457,280 gives 30.0.
                    // A video whose size cannot be read is skipped and adds nothing.
                    videoSize=videoSize+ Double.valueOf(VideoUtil.getStringSize(media.getUrl()))/1024/1024;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        BigDecimal bigDecimal=new BigDecimal(videoSize);
        // The total is rounded half up to two decimals, so 30.126 becomes 30.13.
        videoSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Only totals strictly above 30 are refused. Exactly 30.00 passes, and a refused total
        // stops before any request is made.
        if (videoSize>30){
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小："+videoSize+"MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext,R.color.primary))
                    .show();
            return;
        }
        // Files are keyed by name only, so two attachments with the same file name leave just the
        // later one in the map.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : filePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // Parts include the request name "ReportTollStationEventDetailInfo", the files, the model
        // JSON and positionEventType as text.
        List<MultipartBody.Part> paramList = PartHelper.defaultBuild("ReportTollStationEventDetailInfo")
                .fileMap(fileMap)
                .param("TollStationEventInfo", modelJson)
                .param("TollEventType", String.valueOf(positionEventType))
                .build().getPartList();


        // The response is parsed into EditedResultInfo and tied to the activity lifecycle. A
        // progress dialog is shown while the request runs.
        getApiService().upload("TollEventData", paramList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // State 1 means success. A success message is shown, a refresh event is
                        // posted and the activity closes. Any other state shows an error and keeps
                        // the form open.
                        if (editedResultInfo.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_submit_success);
                            EventUtil.postEvent(isRushCard ? "冲卡逃费" : "收费列表");
                            finish();
                        } else {
                            ToastUtils.showShortToast(R.string.toast_submit_error);
                        }
                    }
                });
    }

    /**
     * Runs the media work off the main thread on RxHelper's scheduler. Photos are compressed into
     * cache copies, and videos are transcoded to 640x480 with ffmpeg.
     */
    private void compressPhoto() {
        // Cleared first so that a second attempt does not carry over converted entries from the
        // previous one.
        mVideoList.clear();
        // The only caller reaches this with a non-empty list. With an empty list nothing would
        // happen and no upload would start.
        if (filePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<String> photos = new ArrayList<>();
                    List<String> video=new ArrayList<>();
                    for (EventEditMedia pic : filePathList) {
                        if (pic.getType()==1){
                            photos.add(pic.getUrl());
                        }else if (pic.getType()==2){
                            video.add(pic.getUrl());
                        }
                    }
                    if (photos.size() > 0) {
                        ImageFactory imageFactory = new ImageFactory();
                        for (int i = 0; i < photos.size(); i++) {
                            String s = photos.get(i);
                            // Each photo index gets its own folder under the cache dir, so
                            // compressed copies of different photos don't collide.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each photo is compressed into a copy in the cache directory,
                                // which takes its place in filePathList.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                EventEditMedia.replacePhoto(filePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (video.size()>0){
                        for (final String videoPath : video) {
                                // The output name carries the current time in millis. Two
                                // conversions started in the same millisecond would get the same
                                // path.
                                final String url = "/storage/emulated/0/app_video_" + System.currentTimeMillis() + ".mp4";

                            // "-y" overwrites an existing output file, "-i" names the input, and
                            // "-s 640x480" sets the output frame size.
                            String[] command = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                            RxFFmpegInvoke.getInstance().runCommand(command, new IFFmpegListenerImpl(){
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Each finished conversion adds a type-2 entry with the new
                                    // path, then the callback sleeps 500 ms.
                                    EventEditMedia media=new EventEditMedia(url,2);
                                    mVideoList.add(media);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // A failed conversion keeps the original video.
                                    mVideoList.add(new EventEditMedia(videoPath,2));
                                }
                            });

                        }
                    }
                    // Always reports true. Photo failures are only logged, and video results
                    // arrive through the ffmpeg callbacks.
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Back on the subscriber's thread, the loading dialog closes and the
                            // merged list is uploaded.
                            hideLoadingDialog();
                            handlerFileFinish();
                        }
                    });
        }
    }

    /**
     * Collects the current video entries, then swaps them for the converted ones before the UI and
     * the upload use the list.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> videos=new ArrayList<>();
        for (EventEditMedia media:filePathList){
            if (media.getType()==2){
                videos.add(media);
            }
        }
        // Original videos are dropped and the converted ones from mVideoList take their place.
        // Photo entries stay where they are, already swapped for their compressed copies.
        filePathList.removeAll(videos);
        filePathList.addAll(mVideoList);

        // Refreshes the media item so it shows the compressed and converted files that will be
        // sent.
        formPhoto.setPhotoList(filePathList);
        requestReportTollStation();
    }


    /**
     * Sticky main-thread subscriber that removes the attachment at the given index and refreshes
     * the media item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        filePathList.remove(event.getPosition());
        formPhoto.setPhotoList(filePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @OnClick(R.id.tvSubmit)
    public void onClick() {
        initChargeIn();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            // A gallery batch is taken whole or not at all. With 4 attached, picking 3 gives 7 and
            // the whole batch is refused.
            if ((photos.size() + filePathList.size()) <= 6) {
                for (String photo : photos) {
                    boolean isType=false;
                    // A path counts as video when it contains ".mp4" or "video". Everything else
                    // is stored as a photo.
                    if (photo.contains(".mp4")||photo.contains("video")){
                        isType=true;
                    }

                    filePathList.add(new EventEditMedia(photo,isType?2:1));
                }
                formPhoto.setPhotoList(filePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else if (resultCode==CameraActivity.RESULT_PHOTO) {
            // Camera photos skip the 6-item limit that applies to gallery picks.
            path = data.getStringExtra("PATH_IMG");
            filePathList.add(new EventEditMedia(path,1));
        } else if (resultCode==CameraActivity.RESULT_VIDEO) {
            String imgURL = data.getStringExtra("PATH_IMG");//视频封面
            path = data.getStringExtra("PATH_VIDEO");
            EventEditMedia media=new EventEditMedia(path,2);
            // A recorded video keeps its cover image path, and the entry's URL points at the video
            // file.
            media.setPath(imgURL);
            filePathList.add(media);
        }else if (resultCode==CameraActivity.RESULT_ERROR){
            ToastUtils.showLongToast("请检查相机权限");
        }

        // Only the camera branches set path. The gallery branch refreshes the item itself, so this
        // refresh covers captured photos and videos.
        if (!TextUtils.isEmpty(path)) {
            formPhoto.setPhotoList(filePathList);
        }
    }

    @Override
    public void onImgVideoClick(int type) {
        showDialogBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
