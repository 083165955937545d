/*
 * Edits an existing toll event and sends either a progress update or a request to close the event.
 * A sticky EventBus event delivers the APPAllNewTollEventDetail. getDetailInfo stores it, loads
 * the lookup lists and inflates the sub-form that matches the event type into addView, filling its
 * fields from the detail. Picker dialogs write the user's choices into the code and name fields.
 * The submit and close buttons both go through initChargeIn, which runs the validator for the
 * event type; that validator copies the form back into mEventDetail and sets modelJson. Attached
 * media may then be compressed before a multipart upload, and success posts a sticky string event
 * and finishes. Everything depends on getDetailInfo having run first, because mEventDetail and
 * mTollEventType stay null until then.
 */
package com.bravivo.zhanglu.ui.toll;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Also receives taps on the media grid of formPhoto through OnFormItemImgVideoListener, and
 * receives media through onActivityResult and the RemoveResourceOnBrowse event.
 */
public class TollEventEditActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    @BindView(R.id.layoutAdd)
    RelativeLayout addView;
    @BindView(R.id.etDesc)
    EditText etDesc;

    /**
     * Root of the sub-form that getLayoutView inflated last. Each setXxx form method looks its
     * rows up in this view, so it must run right after the matching getLayoutView call.
     */
    private View mView;
    /**
     * The form fields below are bound only by the setXxx method for the current event type. Fields
     * that type does not use stay null.
     */
    private EventFormItem formCarNumber;
    private EventFormItem formCarType;
    private EventFormItem formDodgeWay;
    private EventFormItem formDodgeMoney;
    private EventFormItem formChaseMoney;
    /**
     * Media attached to this update; type 1 is a photo and type 2 a video. Gallery picks are
     * capped at six entries in total. Compression and transcoding may replace entries in place
     * before upload.
     */
    private ArrayList<EventEditMedia> filePathList = new ArrayList<>();
    /**
     * Running counter used to give list-dialog items distinct keys. It is never reset, so keys
     * keep growing across every dialog this activity opens.
     */
    private int count = 0;
    /**
     * Toll stations parsed from cached base data stored under "keyTollStation". The list stays
     * empty when nothing is cached.
     */
    private List<TollStationModel> mStationList = new ArrayList<>();

    /**
     * Station last confirmed in the station dialog, pre-selected when that dialog opens again.
     */
    private TagTypeInfo mAllTollTag;
    /**
     * Shared by the event type, escape lane type, dispute type and dispute cause dialogs. Each
     * confirm overwrites it, and each of those dialogs pre-selects whatever tag it last held.
     */
    private TagTypeInfo mTollEventTypeTag;
    /**
     * Filled only when setupTollEventBottomView runs. positionEventType is the 1-based index into
     * it.
     */
    private List<String> mTeamTollEvent;
    /**
     * The vehicle type and detail type lists turn a picked label into a code equal to its 1-based
     * position. A label that is not found gives indexOf -1 and so code 0.
     */
    private List<String> mCarType;
    private List<String> mCarTypeNumber;
    private List<String> mDisputeTypeList;
    /**
     * Vehicle and dispute state is held as pairs of a numeric code and a display name. Both values
     * go into the submitted payload.
     */
    private int mVehicleType;
    private int mVehicleDetailType;
    private String mVehicleTypeName;
    private String mVehicleDetailTypeName;
    private int mDisputeType;
    private String mDisputeTypeName;
    private int mDisputeReason;
    private String mDisputeReasonName;
    private EventFormItem formDisputeType;
    private EventFormItem formDisputeCause;
    private TextView formBeginTime;
    private TextView formEndTime;
    private EventFormItem formEscapeSite;
    private EventFormItem formEscapeCount;
    private EventFormItem formEscapeEndTime;
    /**
     * Plate text read by the validators that have a plate field. It stays null for the other
     * types, so the plate checks in initChargeIn do not run for them.
     */
    private String mCarNumberStr;
    private String mTollName;
    /**
     * Label of the event type. It picks the sub-form in addEventTypeView and the validator in
     * initChargeIn, so both switches need the same exact labels.
     */
    private String mTollEventType;
    /**
     * Trimmed description set by every validator and sent as the DealDetail part.
     */
    private String mDescribe;
    private EventFormItem mFormEventType;
    private EventFormItem mFormOccurTime;
    /**
     * 0 when "其他" is picked, otherwise the 1-based position in the toll_event_type array.
     */
    private int positionEventType;
    /**
     * Key of the confirmed station. It becomes "" when the station has no UID.
     */
    private String tollUID;
    private EventFormItem mFormDodgeLane;
    /**
     * Detail received from the sticky event. The validators write the user's edits back into this
     * object and serialize it.
     */
    private APPAllNewTollEventDetail mEventDetail;
    private String mMECTName;
    private EventFormItem mFormCarEscape;
    private EventFormItem mFormTollAll;
    /**
     * 1-based position of the chosen escape lane type in mMECTList, or 0 when the label is not in
     * the list.
     */
    private int mPositionMECT;
    private List<String> mMECTList = new ArrayList<>();
    /**
     * Payload sent as TollEventEditInfo. For escape, blacklist and rush card it is the detail as
     * JSON; for disputes it is a separate dispute object as JSON; for the three time-based types
     * it is the raw time text; for manoeuvre and other it is "".
     */
    private String modelJson;
    /**
     * Occurrence time in epoch milliseconds, used as the lower bound for the end, resume and
     * relieve times.
     */
    private long occurTimeLong;
    /**
     * Result of the last validation. It keeps its previous value when no validator runs for the
     * current type.
     */
    private boolean isSubmit;
    /**
     * Records which request to send once the asynchronous compression ends: true sends
     * EndTollEvent, false sends EditTollEventInfoAndAddDeal.
     */
    private boolean mCancelIs;
    /**
     * Total size of the attached videos in megabytes, recomputed before each upload and compared
     * with the 30 MB limit.
     */
    private double videoSize = 0.0;
    /**
     * Subscription of the compression job, disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Output videos collected by the ffmpeg callbacks: the transcoded file, or the source file
     * when conversion fails. handlerFileFinish swaps them in for the originals.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_toll_event;
    }

    @Override
    protected String setToolBarTitle() {
        return "更新进展";
    }

    // TODO 接收事件
    @Subscribe(sticky = true)
    public void getDetailInfo(APPAllNewTollEventDetail info) {
        // Removing the sticky copy keeps a later subscriber from receiving this same detail again.
        EventUtil.removeStickyEvent(info);
        // The detail must carry an occurrence time, because it is read here without a null check.
        occurTimeLong = info.getOccurTime().getTime();
        mEventDetail = info;

        mTollEventType = info.getTollEventTypeName();
        // The lookup lists must load before addEventTypeView, because the setXxx form methods turn
        // vehicle names into codes with indexOf on them.
        initTeamData();
        addEventTypeView(mTollEventType);
        // Registered last, once the form exists, so taps on the media grid reach onImgVideoClick.
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    private void initTeamData() {

        // The stored value is a JSON array of stations. An empty or missing value keeps the empty
        // list, so the station dialog then shows no items.
        String stationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(stationListJson)) {
            mStationList = JSON.parseArray(stationListJson, TollStationModel.class);
        }

        // The string arrays define the codes: a label's 1-based position in its array is the code
        // that gets submitted.
        String[] typeCar = getResources().getStringArray(R.array.toll_car_type);
        mCarType = Arrays.asList(typeCar);
        String[] numberCarType = getResources().getStringArray(R.array.toll_car_type_number);
        mCarTypeNumber = Arrays.asList(numberCarType);
        String[] teamDisputeType = getResources().getStringArray(R.array.dispute_event_type);
        mDisputeTypeList = Arrays.asList(teamDisputeType);
        String[] MECT = getResources().getStringArray(R.array.escape_car_way);
        mMECTList = Arrays.asList(MECT);
    }

    private View getLayoutView(int layoutId) {
        // Inflates with no parent, so addEventTypeView attaches the result itself. Storing it in
        // mView is what lets the setXxx methods find their rows.
        mView = View.inflate(mContext, layoutId, null);
        return mView;
    }


    private void addEventTypeView(String eventType) {

        // The close button is shown by default and hidden only for "冲卡逃费", so that type can only
        // post progress updates from this screen.
        btnClose.setVisibility(View.VISIBLE);
        // Clearing first keeps a second call from stacking sub-forms on top of each other.
        addView.removeAllViews();
        // Makes the sub-form fill the width of addView and take only the height it needs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 应急演练与其他类型不添加额外表单
        switch (eventType) {
            // The labels must match the detail's event type name exactly. A label with no case
            // leaves addView empty and the form fields null.
            case "收费纠纷":
                addView.addView(getLayoutView(R.layout.item_toll_event_dispute), params);
                setDispute();
                break;
            case "冲卡逃费":
                btnClose.setVisibility(View.GONE);
                addView.addView(getLayoutView(R.layout.item_toll_event_rushcard_edit), params);
                setRushCard();
                break;
            case "黑名单拦截":
                addView.addView(getLayoutView(R.layout.item_toll_event_blacklist), params);
                setBlacklist();
                break;
            case "实时打逃":
                addView.addView(getLayoutView(R.layout.item_toll_event_escape), params);
                setEscape();
                break;
            case "应急分流":
                addView.addView(getLayoutView(R.layout.item_toll_event_shunt), params);
                setShunt();
                break;
            case "站所停电":
                addView.addView(getLayoutView(R.layout.item_toll_event_outage), params);
                setOutage();
                break;
            case "项目试运行":
                addView.addView(getLayoutView(R.layout.item_toll_event_operation), params);
                setOperation();
                break;
            default:
                break;
        }
    }

    // TODO 项目试运行
    private void setOperation() {

        // The rows for participation branch and operation project are bound to the money fields
        // and then hidden, so this type shows only its end time.
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formEndTime);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formParticipationBranch);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formOperationProject);
        mView.findViewById(R.id.formParticipationBranch).setVisibility(View.GONE);
        mView.findViewById(R.id.formOperationProject).setVisibility(View.GONE);
        // Shows the stored end time. submitOperation later parses this same text with
        // parseStringToMinute, so the display and parse formats must agree.
        formEscapeEndTime.setItemContent(DateFormatUtil.parseDateToMinute(mEventDetail.getEndTime()));

        // TODO 触发时间选择器
        onClickDateTime();
    }

    // TODO 站所停电
    private void setOutage() {

        // The resume time takes the shared formEscapeEndTime slot, so onClickDateTime and
        // submitOutage work on it without knowing the type.
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formRenewTime);
        Date date = mEventDetail.getResumeTime();
        formEscapeEndTime.setItemContent(DateFormatUtil.parseDateToMinute(date));

        // TODO 触发时间选择器
        onClickDateTime();
    }

    // TODO 应急分流
    private void setShunt() {

        // The relieve time uses the same shared slot, and the dispute type row in the shunt layout
        // is hidden.
        formEscapeEndTime = (EventFormItem) mView.findViewById(R.id.formRelieveTime);
        mView.findViewById(R.id.formDisputeType).setVisibility(View.GONE);
        // The stored relieve time is shown as text, and submitShunt parses that text back.
        String timeStr = DateFormatUtil.parseDateToMinute(mEventDetail.getRelieveTime());
        formEscapeEndTime.setItemContent(timeStr);

        // TODO 控件被点击触发时间选择器
        onClickDateTime();
    }

    // TODO 点击触发选择器筛选时间
    private void onClickDateTime() {
        // Shared by the operation, outage and shunt forms. It acts on whichever row
        // formEscapeEndTime points at, so it must run after that field is assigned.
        formEscapeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the row while the picker is open. The dismiss listener below clears
                // the highlight however the picker closes.
                formEscapeEndTime.setItemSelect(true);
                DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker returns a time string, which formatDayMinute rewrites into
                        // the row's display format.
                        formEscapeEndTime.setItemContent(DateFormatUtil.formatDayMinute(time));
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

    // TODO 实时打逃初始化View并获取数据
    private void setEscape() {

        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formDodgeWay = (EventFormItem) mView.findViewById(R.id.formDodgeWay);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);

        // Prefills the escape form from the detail. The vehicle codes are recomputed from the
        // names rather than taken from the detail.
        formCarNumber.setEtItemContent(mEventDetail.getVehicleNo());
        mVehicleTypeName = mEventDetail.getVehicleTypeName();
        mVehicleDetailTypeName = mEventDetail.getVehicleDetailTypeName();
        // Example: a type name found at index 0 gives code 1, and a name missing from the array
        // gives 0.
        mVehicleType = mCarType.indexOf(mVehicleTypeName) + 1;
        mVehicleDetailType = mCarTypeNumber.indexOf(mVehicleDetailTypeName) + 1;
        // Type and detail type are joined with two spaces, the same format the car type picker
        // writes.
        formCarType.setItemContent(mVehicleTypeName + "  " + mVehicleDetailTypeName);
        formDodgeWay.setEtItemContent(mEventDetail.getEscapeWay());
        // Appending "" turns the stored number into editable text, e.g. 12.5 becomes "12.5".
        formDodgeMoney.setEtItemContent(mEventDetail.getEscapeMoney() + "");
        formChaseMoney.setEtItemContent(mEventDetail.getRecoverMoney() + "");

        // TODO 手动选择车型
        setFormCarType();
    }

    // TODO 黑名单拦截初始化View并获取事件数据
    private void setBlacklist() {

        // Binds the blacklist rows, including the begin and end time views. Nothing in this file
        // fills those two time views.
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formBeginTime = (TextView) mView.findViewById(R.id.formBeginTime);
        formEndTime = (TextView) mView.findViewById(R.id.formEndTime);
        formEscapeSite = (EventFormItem) mView.findViewById(R.id.formEscapeSite);
        formDodgeWay = (EventFormItem) mView.findViewById(R.id.formDodgeWay);
        formEscapeCount = (EventFormItem) mView.findViewById(R.id.formEscapeCount);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);

        formCarNumber.setEtItemContent(mEventDetail.getVehicleNo());
        mVehicleTypeName = mEventDetail.getVehicleTypeName();
        mVehicleDetailTypeName = mEventDetail.getVehicleDetailTypeName();
        mVehicleType = mCarType.indexOf(mVehicleTypeName) + 1;
        mVehicleDetailType = mCarTypeNumber.indexOf(mVehicleDetailTypeName) + 1;
        formCarType.setItemContent(mVehicleTypeName + "  " + mVehicleDetailTypeName);

        // layoutMain is hidden in the edit form.
        LinearLayout layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
        layoutMain.setVisibility(View.GONE);
        formEscapeSite.setEtItemContent(mEventDetail.getEscapeStation());
        formDodgeWay.setEtItemContent(mEventDetail.getEscapeWay());
        // The escape count is shown as text; submitBlacklist parses it back with Integer.valueOf.
        formEscapeCount.setEtItemContent(mEventDetail.getEscapeAccount() + "");
        formDodgeMoney.setEtItemContent(mEventDetail.getEscapeMoney() + "");
        formChaseMoney.setEtItemContent(mEventDetail.getRecoverMoney() + "");

        // TODO 手动选择车型
        setFormCarType();
    }

    // TODO 冲卡逃费初始化View并获取事件数据
    private void setRushCard() {

        // The rush card form shows station, event type, monitor, occurrence time and lane data
        // taken straight from the detail.
        mFormTollAll = (EventFormItem) mView.findViewById(R.id.formTollAll);
        mFormEventType = (EventFormItem) mView.findViewById(R.id.formEventType);
        EventFormItem formClassEtc = (EventFormItem) mView.findViewById(R.id.formClassEtc);
        mFormOccurTime = (EventFormItem) mView.findViewById(R.id.formOccurTime);
        mFormCarEscape = (EventFormItem) mView.findViewById(R.id.formCarEscape);
        mFormDodgeLane = (EventFormItem) mView.findViewById(R.id.formDodgeLane);
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formDodgeMoney = (EventFormItem) mView.findViewById(R.id.formDodgeMoney);
        formChaseMoney = (EventFormItem) mView.findViewById(R.id.formChaseMoney);

        // Turns off the lane number text field, so the user cannot edit the lane number here.
        mFormDodgeLane.getEtItemContentView().setEnabled(false);
        mTollName = mEventDetail.getTollStationName();
        mFormTollAll.setItemContent(mTollName);
        mTollEventType = mEventDetail.getTollEventTypeName();
        mFormEventType.setItemContent(mTollEventType);

        // The duty monitor is display-only; submitRushCard does not read it back.
        formClassEtc.setItemContent(mEventDetail.getDutyMonitor());
        mFormOccurTime.setItemContent(DateFormatUtil.parseDateToMinute(mEventDetail.getOccurTime()));
        formCarNumber.setEtItemContent(mEventDetail.getVehicleNo());
        mVehicleTypeName = mEventDetail.getVehicleTypeName();
        mVehicleDetailTypeName = mEventDetail.getVehicleDetailTypeName();
        // Vehicle codes are derived from the names the same way as in the escape and blacklist
        // forms.
        mVehicleType = mCarType.indexOf(mVehicleTypeName) + 1;
        mVehicleDetailType = mCarTypeNumber.indexOf(mVehicleDetailTypeName) + 1;
        formCarType.setItemContent(mVehicleTypeName + "  " + mVehicleDetailTypeName);
        mMECTName = mEventDetail.getEscapeLaneTypeName();
        mFormCarEscape.setItemContent(mMECTName);
        // Lane number converted to text.
        mFormDodgeLane.setEtItemContent(mEventDetail.getEscapeLaneNo() + "");
        formDodgeMoney.setEtItemContent(mEventDetail.getEscapeMoney() + "");
        formChaseMoney.setEtItemContent(mEventDetail.getRecoverMoney() + "");

        // TODO 手动选择车型
        setFormCarType();
    }

    // TODO 冲卡逃费 逃费方式选择
    private void setupRushCardBottomView(View view, final BottomSheetDialog dialog) {

        // Fills a bottom sheet with the escape lane types. Confirm stores the chosen label and its
        // 1-based position.
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择");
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
                // Confirming with nothing selected closes the sheet and shows a toast, leaving the
                // earlier choice in place.
                if (listContainer.getSelect() == null) {
                    dialog.dismiss();
                    ToastUtils.showLongToast("请选择");
                } else {
                    dialog.dismiss();
                    mTollEventTypeTag = listContainer.getSelect();
                    mMECTName = mTollEventTypeTag.getValue();
                    mFormCarEscape.setItemContent(mMECTName);
                    // Example: picking the second label of mMECTList gives mPositionMECT 2.
                    int position = mMECTList.indexOf(mMECTName);
                    mPositionMECT = position + 1;
                }
            }
        });


        // Items get fresh keys from the shared counter. Only the value label is used when the
        // choice is confirmed.
        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String item : mMECTList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(item);
            allTollDispute.add(parent);
        }

        listContainer.setData(allTollDispute);
        // Pre-selects the tag last confirmed in any of the dialogs that share mTollEventTypeTag.
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    // TODO 收费事件
    private void setEventType() {
        // Opens the event type sheet. Touching outside is disabled, so only confirm or cancel
        // closes it.
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupTollEventBottomView(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setupTollEventBottomView(View view, final BottomSheetDialog dialog) {

        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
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
                if (listContainer.getSelect() == null) {
                    dialog.dismiss();
                    ToastUtils.showLongToast("请选择");
                } else {
                    dialog.dismiss();
                    mTollEventTypeTag = listContainer.getSelect();
                    mTollEventType = mTollEventTypeTag.getValue();
                    mFormEventType.setItemContent(mTollEventType);
                    // "其他" maps to 0; any other label maps to its 1-based index, e.g. the third
                    // entry gives 3.
                    if (mTollEventType.equals("其他")) {
                        positionEventType = 0;
                    } else {
                        int position = mTeamTollEvent.indexOf(mTollEventType);
                        positionEventType = position + 1;
                    }
                }
            }
        });

        // The list is loaded after the listeners are set but before the sheet is shown, so
        // mTeamTollEvent is ready by the time confirm can run.
        String[] team = getResources().getStringArray(R.array.toll_event_type);
        mTeamTollEvent = Arrays.asList(team);
        List<TagTypeInfo> allTollEvent = new ArrayList<>();
        for (String item : mTeamTollEvent) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(item);
            allTollEvent.add(parent);
        }
        listContainer.setData(allTollEvent);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    // TODO 收费站
    private void setAllToll() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupAllTollBottomView(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the station sheet from mStationList. The station UID is the key and the station name
     * the value.
     */
    private void setupAllTollBottomView(View view, final BottomSheetDialog dialog) {

        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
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
                // This sheet closes before the selection is checked, so an empty confirm still
                // closes it and shows the toast.
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                } else {
                    mAllTollTag = listContainer.getSelect();
                    String tollName = mAllTollTag.getValue();
                    // The UID is kept as tollUID, with a null key stored as "".
                    tollUID = mAllTollTag.getKey();
                    if (tollUID == null) {
                        tollUID = "";
                    }
                    // Only the display changes here; the validators do not send tollUID or the
                    // station name.
                    mFormTollAll.setItemContent(tollName);
                }
            }
        });

        List<TagTypeInfo> allToll = new ArrayList<>();
        for (TollStationModel stationModel : mStationList) {
            TagTypeInfo toll = new TagTypeInfo();
            toll.setKey(stationModel.getTollStationUID());
            toll.setValue(stationModel.getTollStationName());
            // Each station gets parent "0" and no parent value, so the list has a single level.
            toll.setParentKey("0");
            toll.setParentValue(null);
            allToll.add(toll);
        }
        listContainer.setData(allToll);
        if (mAllTollTag != null) {
            listContainer.setCurrSelect(mAllTollTag);
        }
    }

    // TODO 手动选择车辆类型与车辆型号
    private void setFormCarType() {
        // Each tap creates a new CarTypeDialog anchored to the view with id layout, and highlights
        // the row while it is open.
        formCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formCarType.setItemSelect(true);
                final CarTypeDialog carTypeDialog = new CarTypeDialog(mContext, findViewById(R.id.layout))
                        .setOnCarTypeSelectListener(new CarTypeDialog.OnCarTypeSelectListener() {
                            @Override
                            public void onCarTypeSelect(String one, String two) {
                                // Writes the display text and both code and name pairs together,
                                // so they stay consistent for the validators.
                                formCarType.setItemContent(one + "  " + two);
                                // A label not found in its array gives code 0 while its name is
                                // still kept.
                                mVehicleType = mCarType.indexOf(one) + 1;
                                mVehicleTypeName = one;
                                mVehicleDetailType = mCarTypeNumber.indexOf(two) + 1;
                                mVehicleDetailTypeName = two;
                            }
                        });
                carTypeDialog.show();
                // Clears the highlight and passes the dismissal on to the dialog's own onDismiss.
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

    // TODO 收费纠纷初始化View并获取事件数据
    private void setDispute() {

        // The dispute form fills its codes straight from the detail, unlike the other forms, which
        // look them up by name.
        formCarNumber = (EventFormItem) mView.findViewById(R.id.formCarNumber);
        formCarType = (EventFormItem) mView.findViewById(R.id.formCarType);
        formDisputeType = (EventFormItem) mView.findViewById(R.id.formDisputeType);
        formDisputeCause = (EventFormItem) mView.findViewById(R.id.formDisputeCause);

        formCarNumber.setEtItemContent(mEventDetail.getVehicleNo());
        mVehicleType = mEventDetail.getVehicleType();
        mVehicleTypeName = mEventDetail.getVehicleTypeName();
        mVehicleDetailType = mEventDetail.getVehicleDetailType();
        mVehicleDetailTypeName = mEventDetail.getVehicleDetailTypeName();
        formCarType.setItemContent(mVehicleTypeName + "  " + mVehicleDetailTypeName);
        mDisputeType = mEventDetail.getDisputeType();
        mDisputeTypeName = mEventDetail.getDisputeTypeName();
        formDisputeType.setItemContent(mDisputeTypeName);
        mDisputeReason = mEventDetail.getDisputeReason();
        mDisputeReasonName = mEventDetail.getDisputeReasonName();
        // The dispute type name must be non-null because equals is called on it. The cause row is
        // shown only for "绿通收费争议".
        if (mDisputeTypeName.equals("绿通收费争议")) {
            formDisputeCause.setVisibility(View.VISIBLE);
            formDisputeCause.setItemContent(mEventDetail.getDisputeReasonName());
        } else {
            formDisputeCause.setVisibility(View.GONE);
        }

        // TODO 手动选择车型
        setFormCarType();

        // Each tap builds a new sheet, so the list and listeners are rebuilt from the current
        // state every time.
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

    // TODO 收费纠纷 纠纷原因
    private void setupDisputeCauseBottomView(View view, final BottomSheetDialog dialog) {

        // Fills a sheet with dispute causes. Confirm stores the cause label and its 1-based code.
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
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

        // The cause array is read on every opening and captured by the confirm listener for the
        // index lookup.
        String[] teamDisputeCause = getResources().getStringArray(R.array.dispute_event_cause);
        final List<String> disputeCauseList = Arrays.asList(teamDisputeCause);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listContainer.getSelect() == null) {
                    dialog.dismiss();
                    ToastUtils.showLongToast("请选择");
                } else {
                    dialog.dismiss();
                    mTollEventTypeTag = listContainer.getSelect();
                    mDisputeReasonName = mTollEventTypeTag.getValue();
                    formDisputeCause.setItemContent(mDisputeReasonName);
                    // Example: the first cause in the array gives mDisputeReason 1, and an unknown
                    // label gives 0.
                    int position = disputeCauseList.indexOf(mDisputeReasonName);
                    mDisputeReason = position + 1;
                }
            }
        });
        // Highlights the cause row while the sheet is open. The dismiss listener clears it after
        // confirm or cancel.
        formDisputeCause.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formDisputeCause.setItemSelect(false);
            }
        });

        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String item : disputeCauseList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(item);
            allTollDispute.add(parent);
        }

        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    // TODO 收费纠纷 纠纷类型
    private void setupDisputeBottomView(View view, final BottomSheetDialog dialog) {
        // Fills a sheet with dispute types. Confirm updates the type code and name and the
        // visibility of the cause row.
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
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

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listContainer.getSelect() == null) {
                    dialog.dismiss();
                    ToastUtils.showLongToast("请选择");
                } else {
                    dialog.dismiss();
                    mTollEventTypeTag = listContainer.getSelect();
                    mDisputeTypeName = mTollEventTypeTag.getValue();
                    formDisputeType.setItemContent(mDisputeTypeName);
                    // The code is the 1-based position in dispute_event_type.
                    int position = mDisputeTypeList.indexOf(mDisputeTypeName);
                    mDisputeType = position + 1;
                    // Switching away from "绿通收费争议" only hides the cause row; the old cause values
                    // stay set, but submitDispute sends them only for that type.
                    if (mDisputeTypeName.equals("绿通收费争议")) {
                        formDisputeCause.setVisibility(View.VISIBLE);
                    } else {
                        formDisputeCause.setVisibility(View.GONE);
                    }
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
        for (String item : mDisputeTypeList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey(count++ + "");
            parent.setValue(item);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }

    // TODO 提交与结束按钮点击
    @OnClick({R.id.btnSubmit, R.id.btnClose})
    public void onViewClicked(View view) {
        // Submit posts a progress update (false), and close ends the event (true).
        switch (view.getId()) {
            case R.id.btnSubmit:
                initChargeIn(false);
                break;
            case R.id.btnClose:
                initChargeIn(true);
                break;
        }
    }

    // TODO mJudgeIs boolean =true 结束事件  =false 更新进展 并进行数据完整性判断
    private void initChargeIn(boolean mJudgeIs) {
        // The description goes into the detail first, so even a validator that does not set it
        // still leaves it in the serialized detail.
        mEventDetail.setDescription(etDesc.getText().toString().trim());

        // TODO 按事件类型判断数据完整性并生成提交的Json串
        switch (mTollEventType) {
            case "收费纠纷":
                isSubmit = submitDispute(mJudgeIs);
                break;
            case "冲卡逃费":
                isSubmit = submitRushCard(mJudgeIs);
                break;
            case "黑名单拦截":
                isSubmit = submitBlacklist(mJudgeIs);
                break;
            case "实时打逃":
                isSubmit = submitEscape(mJudgeIs);
                break;
            case "应急分流":
                isSubmit = submitShunt(mJudgeIs);
                break;
            case "站所停电":
                isSubmit = submitOutage(mJudgeIs);
                break;
            case "应急演练":
                isSubmit = submitManoeuvre(mJudgeIs);
                break;
            case "项目试运行":
                isSubmit = submitOperation(mJudgeIs);
                break;
            default:
                break;
        }

        // TODO 判断使用值(其他)
        if (mTollEventType.contains("其他")) {
            isSubmit = submitOther(mJudgeIs);
        }
        // TODO 结束事件时判断车牌号输入是否合法
        if(mJudgeIs && mCarNumberStr != null && !mCarNumberStr.equals("")){
            if (mCarNumberStr.length() > 7) {
                ToastUtils.showLongToast("车牌号码长度不能大于7个字符");
                return;
            }
            boolean isCarNumber = RegularUtil.isCarNumber(mCarNumberStr);
            if (!mCarNumberStr.equals("无") && !isCarNumber) {
                ToastUtils.showLongToast("车牌号码格式不正确!");
                return;
            }
        }

        // Stops here when validation failed, leaving the form as the user entered it.
        if (!isSubmit) return;
        // There are four outcomes: close or update, each either uploading at once when no media is
        // attached or first asking whether to compress.
        if (mJudgeIs) {
            if (filePathList.size() == 0) {
                cancelTollEventSubmit();            //true 结束事件(无图片)
            } else {
                showCompress(true);
            }

        } else {
            if (filePathList.size() == 0) {
                requestReportTollStationFile();        //false 更新进展(无图片)
            } else {
                showCompress(false);
            }
        }

    }

    // TODO 其它
    private boolean submitOther(boolean mJudgeIs) {
        // The description is required only when closing. An empty modelJson sends no structured
        // edits.
        mDescribe = etDesc.getText().toString().trim();
        if (mJudgeIs && mDescribe.equals("")) {
            ToastUtils.showLongToast("进展描述不能为空");
            return false;
        }

        mEventDetail.setDescription(mDescribe);
        modelJson = "";
        return true;
    }

    // TODO 项目试运行
    private boolean submitOperation(boolean mJudgeIs) {

        // Reads the end time text. A parse failure, for example on empty text, is logged and
        // leaves overLong 0 and overDate null.
        String overTime = formEscapeEndTime.getTvItemContentText();
        mDescribe = etDesc.getText().toString().trim();
        long overLong = 0;
        Date overDate = null;
        try {
            overDate = DateFormatUtil.parseStringToMinute(overTime);
            overLong = overDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TODO 结束事件时校验必填项
        if (mJudgeIs) {
            // Closing requires both an end time and a description; an update may leave either
            // empty.
            if (TextUtils.isEmpty(overTime)) {
                ToastUtils.showLongToast("结束时间不能为空");
                return false;
            }
            if (mDescribe.equals("")) {
                ToastUtils.showLongToast("进展描述不能为空");
                return false;
            }
        }

        // A chosen time must be strictly earlier than now and not earlier than the occurrence
        // time. A time equal to the occurrence time passes.
        if (overLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("结束时间必须小于当前时间");
            return false;
        }
        // An unparsed time skips this check, and 0 is never ahead of the clock, so an update with
        // no end time passes and stores null.
        if (overDate != null && overLong < occurTimeLong) {
            ToastUtils.showLongToast("结束时间不能小于发生时间");
            return false;
        }

        // The parsed date goes into the detail, while the raw display text becomes the payload.
        mEventDetail.setEndTime(overDate);
        mEventDetail.setDescription(mDescribe);
        modelJson = overTime;
        return true;
    }

    // TODO 应急演练
    private boolean submitManoeuvre(boolean mJudgeIs) {

        // Same rules as submitOther: the description is needed only when closing, and no
        // structured edits are sent.
        mDescribe = etDesc.getText().toString().trim();
        if (mJudgeIs && mDescribe.equals("")) {
            ToastUtils.showLongToast("进展描述不能为空");
            return false;
        }

        mEventDetail.setDescription(mDescribe);
        modelJson = "";
        return true;
    }

    // TODO 站所停电
    private boolean submitOutage(boolean mJudgeIs) {

        // Same pattern as submitOperation, applied to the resume time.
        String resumeTime = formEscapeEndTime.getTvItemContentText();
        mDescribe = etDesc.getText().toString().trim();
        long resumeLong = 0;
        Date resumeDate = null;
        try {
            resumeDate = DateFormatUtil.parseStringToMinute(resumeTime);
            resumeLong = resumeDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TODO 结束事件时校验必填项
        if (mJudgeIs) {
            // Closing needs a resume time and a description.
            if (TextUtils.isEmpty(resumeTime)) {
                ToastUtils.showLongToast("恢复时间不能为空");
                return false;
            }
            if (mDescribe.equals("")) {
                ToastUtils.showLongToast("进展描述不能为空");
                return false;
            }
        }

        // Example: a resume time one minute ahead of the clock is rejected; an empty time on
        // update gives 0 and passes.
        if (resumeLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("恢复时间必须小于当前时间");
            return false;
        }
        // A resume time before the occurrence time is rejected; a time equal to it passes.
        if (resumeDate != null && resumeLong < occurTimeLong) {
            ToastUtils.showLongToast("恢复时间不能小于发生时间");
            return false;
        }

        // Writes the resume date, which may be null on update, and sends the raw text as the
        // payload.
        mEventDetail.setResumeTime(resumeDate);
        mEventDetail.setDescription(mDescribe);
        modelJson = resumeTime;
        return true;
    }

    // TODO 应急分流
    private boolean submitShunt(boolean mJudgeIs) {

        // Same pattern for the relieve time, with short toasts.
        String relieveTime = formEscapeEndTime.getTvItemContentText();
        mDescribe = etDesc.getText().toString().trim();
        long relieveLong = 0;
        Date relieveDate = null;
        try {
            relieveDate = DateFormatUtil.parseStringToMinute(relieveTime);
            relieveLong = relieveDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TODO 结束事件时校验必填项
        if (mJudgeIs) {
            // Closing needs a relieve time and a description.
            if (TextUtils.isEmpty(relieveTime)) {
                ToastUtils.showShortToast("请选择解除时间");
                return false;
            }
            if (mDescribe.equals("")) {
                ToastUtils.showLongToast("进展描述不能为空");
                return false;
            }
        }

        // A relieve time must be strictly earlier than the current time.
        if (relieveLong >= System.currentTimeMillis()) {
            ToastUtils.showShortToast("解除时间必须小于当前时间");
            return false;
        }
        // A relieve time must not be earlier than the occurrence time.
        if (relieveDate != null && relieveLong < occurTimeLong) {
            ToastUtils.showShortToast("解除时间不能小于发生时间");
            return false;
        }

        // Writes the relieve date, which may be null on update, and sends the raw text as the
        // payload.
        mEventDetail.setRelieveTime(relieveDate);
        mEventDetail.setDescription(mDescribe);
        modelJson = relieveTime;
        return true;
    }

    // TODO 实时打逃
    private boolean submitEscape(boolean mJudgeIs) {

        // Reads every escape field. Closing requires all of them and the description; updating
        // only fills in a missing plate.
        mCarNumberStr = formCarNumber.getEtItemContent();
        mDescribe = etDesc.getText().toString().trim();
        String dodgeWayStr = formDodgeWay.getEtItemContent();
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();
        String chaseMoneyStr = formChaseMoney.getEtItemContent();

        // TODO 结束事件时校验必填项
        if (mJudgeIs) {
            if (TextUtils.isEmpty(mCarNumberStr)) {
                ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
                return false;
            }
            if (TextUtils.isEmpty(dodgeWayStr)) {
                ToastUtils.showLongToast("逃费方式不能为空");
                return false;
            }
            if (TextUtils.isEmpty(dodgeMoneyStr)) {
                ToastUtils.showLongToast("逃费金额不能为空");
                return false;
            }
            if (TextUtils.isEmpty(chaseMoneyStr)) {
                ToastUtils.showLongToast("追缴金额不能为空");
                return false;
            }
            if (mDescribe.equals("")) {
                ToastUtils.showLongToast("进展描述不能为空");
                return false;
            }
        } else {
            // TODO 更新进展时车牌号为空则车牌号为无
            if (mCarNumberStr == null || mCarNumberStr.equals("")) {
                // An empty plate on update becomes "无", which the plate check in initChargeIn
                // accepts.
                mCarNumberStr = "无";
            }
        }
        // TODO 判断逃费金额与追缴金额是否合法
        boolean isSubmit = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
        if (!isSubmit) {
            return false;
        }
        // TODO 如果(逃费金额和追缴金额值为空) 则将其设置为0
        if (dodgeMoneyStr == null || dodgeMoneyStr.equals("")) {
            dodgeMoneyStr = "0";
        }
        if (chaseMoneyStr == null || chaseMoneyStr.equals("")) {
            chaseMoneyStr = "0";
        }
        // TODO 将本次输入值写入APPAllNewTollEventDetail对象
        mEventDetail.setVehicleNo(mCarNumberStr);
        mEventDetail.setVehicleType(mVehicleType);
        mEventDetail.setVehicleTypeName(mVehicleTypeName);
        mEventDetail.setVehicleDetailType(mVehicleDetailType);
        mEventDetail.setVehicleDetailTypeName(mVehicleDetailTypeName);
        mEventDetail.setEscapeWay(dodgeWayStr);
        // Example: "12.5" is stored as 12.5f.
        mEventDetail.setEscapeMoney(Float.valueOf(dodgeMoneyStr));
        mEventDetail.setRecoverMoney(Float.valueOf(chaseMoneyStr));

        // TODO 将修改后的APPAllNewTollEventDetail实体转化成json字符串,以便网络请求时Post提交参数
        modelJson = JSON.toJSONStringWithDateFormat(mEventDetail, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    // TODO 黑名单拦截
    private boolean submitBlacklist(boolean mJudgeIs) {

        // Reads the blacklist fields. Closing requires every field and the description.
        mCarNumberStr = formCarNumber.getEtItemContent();
        mDescribe = etDesc.getText().toString().trim();
        String escapeSiteStr = formEscapeSite.getEtItemContent();
        String dodgeWayStr = formDodgeWay.getEtItemContent();
        String escapeCountStr = formEscapeCount.getEtItemContent();
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();
        String chaseMoneyStr = formChaseMoney.getEtItemContent();

        if (mJudgeIs) {
            if (TextUtils.isEmpty(mCarNumberStr)) {
                ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
                return false;
            }
            if (TextUtils.isEmpty(escapeSiteStr)) {
                ToastUtils.showLongToast("逃费站点不能为空");
                return false;
            }
            if (TextUtils.isEmpty(dodgeWayStr)) {
                ToastUtils.showLongToast("逃费方式不能为空");
                return false;
            }
            if (TextUtils.isEmpty(escapeCountStr)) {
                ToastUtils.showLongToast("逃费次数不能为空");
                return false;
            }
            if (TextUtils.isEmpty(dodgeMoneyStr)) {
                ToastUtils.showLongToast("逃费金额不能为空");
                return false;
            }
            if (TextUtils.isEmpty(chaseMoneyStr)) {
                ToastUtils.showLongToast("追缴金额不能为空");
                return false;
            }
            if (mDescribe.equals("")) {
                ToastUtils.showLongToast("进展描述不能为空");
                return false;
            }
        } else {
            // TODO 更新进展时车牌号为空则车牌号为无
            if (mCarNumberStr == null || mCarNumberStr.equals("")) {
                // An empty plate on update becomes "无".
                mCarNumberStr = "无";
            }
        }

        // An escape way longer than 100 characters is rejected whether closing or updating.
        if (dodgeWayStr.length() > 100) {
            ToastUtils.showLongToast("逃费方式不能超过100个字符");
            return false;
        }
        // 更新进展时逃费次数可为空, 按0处理
        if (TextUtils.isEmpty(escapeCountStr)) {
            escapeCountStr = "0";
        }
        // Counts above 999 are rejected, e.g. "1000"; "999" passes.
        if(Integer.valueOf(escapeCountStr) > 999){
            ToastUtils.showLongToast("逃费次数为3个字符");
            return false;
        }

        // Both amounts must pass judgeMoney before blanks are turned into "0".
        boolean isSubmit = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
        if (!isSubmit) {
            return false;
        }

        if (dodgeMoneyStr == null || dodgeMoneyStr.equals("")) {
            dodgeMoneyStr = "0";
        }
        if (chaseMoneyStr == null || chaseMoneyStr.equals("")) {
            chaseMoneyStr = "0";
        }
        // TODO 将本次输入值写入APPAllNewTollEventDetail事件实体
        mEventDetail.setVehicleNo(mCarNumberStr);
        mEventDetail.setVehicleType(mVehicleType);
        mEventDetail.setVehicleTypeName(mVehicleTypeName);
        mEventDetail.setVehicleDetailType(mVehicleDetailType);
        mEventDetail.setVehicleDetailTypeName(mVehicleDetailTypeName);
        mEventDetail.setEscapeStation(escapeSiteStr);
        mEventDetail.setEscapeWay(dodgeWayStr);
        mEventDetail.setEscapeAccount(Integer.valueOf(escapeCountStr));
        mEventDetail.setEscapeMoney(Float.valueOf(dodgeMoneyStr));
        mEventDetail.setRecoverMoney(Float.valueOf(chaseMoneyStr));

        // Same date pattern as the other full-detail payloads.
        modelJson = JSON.toJSONStringWithDateFormat(mEventDetail, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    // TODO 冲卡逃费
    private boolean submitRushCard(boolean mJudgeIs) {

        // Closing requires the plate and both amounts but not the description.
        mCarNumberStr = formCarNumber.getEtItemContent();
        mDescribe = etDesc.getText().toString().trim();
        mFormDodgeLane.getEtItemContent();
        String dodgeMoneyStr = formDodgeMoney.getEtItemContent();
        String chaseMoneyStr = formChaseMoney.getEtItemContent();
        if (mJudgeIs) {
            if (TextUtils.isEmpty(mCarNumberStr)) {
                ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
                return false;
            }
            if (TextUtils.isEmpty(dodgeMoneyStr)) {
                ToastUtils.showLongToast("逃费金额不能为空");
                return false;
            }
            if (TextUtils.isEmpty(chaseMoneyStr)) {
                ToastUtils.showLongToast("追缴金额不能为空");
                return false;
            }
        } else {
            // TODO 更新进展时车牌号为空则车牌号为无
            if (mCarNumberStr == null || mCarNumberStr.equals("")) {
                // An empty plate on update becomes "无".
                mCarNumberStr = "无";
            }
        }

        // The amounts are validated on both paths; blanks become "0" afterwards.
        boolean isSubmit = VerifyUtils.judgeMoney(dodgeMoneyStr, chaseMoneyStr);
        if (!isSubmit) {
            return false;
        }

        if (dodgeMoneyStr == null || dodgeMoneyStr.equals("")) {
            dodgeMoneyStr = "0";
        }
        if (chaseMoneyStr == null || chaseMoneyStr.equals("")) {
            chaseMoneyStr = "0";
        }

        // TODO 此处提交车牌号码,车型,逃费金额和追缴金额

        mEventDetail.setVehicleNo(mCarNumberStr);
        mEventDetail.setVehicleType(mVehicleType);
        mEventDetail.setVehicleTypeName(mVehicleTypeName);
        mEventDetail.setVehicleDetailType(mVehicleDetailType);
        mEventDetail.setVehicleDetailTypeName(mVehicleDetailTypeName);
        mEventDetail.setEscapeMoney(Float.valueOf(dodgeMoneyStr));
        mEventDetail.setRecoverMoney(Float.valueOf(chaseMoneyStr));
        modelJson = JSON.toJSONStringWithDateFormat(mEventDetail, "yyyy-MM-dd HH:mm:ss");
        return true;
    }

    // TODO 收费纠纷
    private boolean submitDispute(boolean mJudgeIs) {
        // Only the plate is required when closing. The dispute type and cause come from the sheet
        // selections or the detail.
        mCarNumberStr = formCarNumber.getEtItemContent();
        mDescribe = etDesc.getText().toString().trim();

        if (mJudgeIs) {
            if (TextUtils.isEmpty(mCarNumberStr)) {
                ToastUtils.showLongToast(R.string.toast_toll_event_car_number);
                return false;
            }
        } else {
            if (mCarNumberStr == null || mCarNumberStr.equals("")) {
                mCarNumberStr = "无";
            }
        }
        // Sends a separate dispute object rather than the whole detail, so only the vehicle and
        // dispute fields are edited.
        APPChargeDisputeTollEvent disputeTollEvent = new APPChargeDisputeTollEvent();
        disputeTollEvent.setVehicleNo(mCarNumberStr);
        disputeTollEvent.setVehicleType(mVehicleType);
        disputeTollEvent.setVehicleTypeName(mVehicleTypeName);
        disputeTollEvent.setVehicleDetailType(mVehicleDetailType);
        disputeTollEvent.setVehicleDetailTypeName(mVehicleDetailTypeName);
        disputeTollEvent.setDisputeType(mDisputeType);
        disputeTollEvent.setDisputeTypeName(mDisputeTypeName);
        // The cause is included only for "绿通收费争议"; for other types the object leaves it unset.
        if (mDisputeTypeName.equals("绿通收费争议")) {
            disputeTollEvent.setDisputeReason(mDisputeReason);
            disputeTollEvent.setDisputeReasonName(mDisputeReasonName);
        }

        // Serialized without a date pattern, because this object gets no date fields set here.
        modelJson = JSON.toJSONString(disputeTollEvent);
        return true;
    }

    // TODO 压缩
    private void showCompress(final boolean isCancel) {

        // Stored in a field because compression finishes asynchronously and handlerFileFinish must
        // know which request to send.
        mCancelIs = isCancel;
        // Compress runs compressPhoto; skipping sends the original files straight away.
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
                        if (isCancel) {
                            cancelTollEventSubmit();
                        } else {
                            requestReportTollStationFile();
                        }
                    }
                })
                .show();
    }

    // TODO 网络请求 结束事件 EndTollEvent(图片可能为空)
    private void cancelTollEventSubmit() {

        // Adds up the video sizes in megabytes, treating getStringSize's text as a byte count,
        // e.g. 15728640 gives 15.0. A video whose size cannot be read is skipped.
        videoSize = 0.0;
        for (EventEditMedia media : filePathList) {
            if (media.getType() == 2) {
                try {
                    videoSize += Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / (1024 * 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rounded half up to two decimals, e.g. 30.004 becomes 30.0 and passes, while 30.005
        // becomes 30.01 and is blocked.
        BigDecimal bg = new BigDecimal(videoSize);
        videoSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Over 30 MB only shows a notice; nothing is uploaded and the form stays open.
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }
        // Files are keyed by file name, so files that share a name keep only the last one.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : filePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }
        // The EndTollEvent request carries the event UID, the description and the per-type edit
        // payload alongside the files.
        List<MultipartBody.Part> paramList = PartHelper.defaultBuild("EndTollEvent")
                .fileMap(fileMap)
                .param("TollEventUID", mEventDetail.getTollEventUID())
                .param("DealDetail", mDescribe)
                .param("TollEventEditInfo", modelJson)
                .build()
                .getPartList();

        // Uploads to TollEventData, maps the reply to EditedResultInfo and ties the request to the
        // activity lifecycle while a progress dialog shows.
        getApiService().upload("TollEventData", paramList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // State 1 is treated as success. The sticky "结束收费" event closes the toll
                        // detail and list screens, which remove it, and the activity then closes. Any
                        // other state only shows a toast and keeps the form open for another try.
                        if (editedResultInfo.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_over_success);
                            EventUtil.postStickyEvent("结束收费");
                            finish();
                        } else {
                            ToastUtils.showShortToast(R.string.toast_submit_error);
                        }
                    }
                });

    }

    // TODO 网络请求 FormData 编辑事件并添加进展 EditTollEventInfoAndAddDeal
    private void requestReportTollStationFile() {

        // Same 30 MB video check as for closing, recomputed from the current list.
        videoSize = 0.0;
        for (EventEditMedia media : filePathList) {
            if (media.getType() == 2) {
                try {
                    videoSize += Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / (1024 * 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        BigDecimal bg = new BigDecimal(videoSize);
        videoSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }
        // Files keyed by name, as in the close request.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : filePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // Same parts as the close request, but the action is EditTollEventInfoAndAddDeal.
        List<MultipartBody.Part> paramList = PartHelper.defaultBuild("EditTollEventInfoAndAddDeal")
                .fileMap(fileMap)
                .param("TollEventUID", mEventDetail.getTollEventUID())
                .param("DealDetail", mDescribe)
                .param("TollEventEditInfo", modelJson)
                .build()
                .getPartList();

        getApiService().upload("TollEventData", paramList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // State 1 posts the sticky "编辑收费" string and closes; any other state keeps
                        // the form open after a toast.
                        if (editedResultInfo.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_update_success);
                            EventUtil.postStickyEvent("编辑收费");
                            finish();
                        } else {
                            ToastUtils.showShortToast(R.string.toast_submit_error);
                        }
                    }
                });

    }

    // TODO 压缩图片并转码视频
    private void compressPhoto() {

        // Cleared so that videos from an earlier attempt are not added twice.
        mVideoList.clear();
        // With no media nothing runs, not even the upload; showCompress is only reached when the
        // list is non-empty.
        if (filePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            // The callable's result reaches accept below once RxHelper.scheduler has been applied.
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<String> photos = new ArrayList<>();
                    List<String> video = new ArrayList<>();
                    // Splits paths by type: photos go to compression, videos to ffmpeg, and other
                    // types are left alone.
                    for (EventEditMedia pic : filePathList) {
                        if (pic.getType() == 1) {
                            photos.add(pic.getUrl());
                        } else if (pic.getType() == 2) {
                            video.add(pic.getUrl());
                        }
                    }

                    // TODO 执行压缩
                    if (photos.size() > 0) {
                        ImageFactory imageFactory = new ImageFactory();
                        for (int i = 0; i < photos.size(); i++) {
                            String s = photos.get(i);
                            // Each photo gets its own cache folder named by its index, so outputs
                            // with the same file name do not overwrite each other.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each photo is compressed into a copy in the cache directory,
                                // which takes its place in filePathList.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                // A photo whose compression fails keeps its original path in
                                // filePathList.
                                EventEditMedia.replacePhoto(filePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (video.size() > 0) {
                        for (String videoPath : video) {
                            // The output name includes the current millisecond.
                            final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                            // The -y flag lets ffmpeg overwrite an existing output file, and -s
                            // scales the video to 640x480.
                            String[] commands = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};

                            // Each video is handed to runCommand with a listener. onFinish and
                            // onError each add exactly one entry to mVideoList.
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // A finished transcode adds its output.
                                    EventEditMedia media = new EventEditMedia(url, 2);
                                    mVideoList.add(media);

                                    // Pauses half a second after each finished transcode.
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // A failed conversion keeps the original video.
                                    mVideoList.add(new EventEditMedia(videoPath, 2));
                                }
                            });
                        }
                    }
                    // Always reports true; failures show up only as unchanged entries.
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    hideLoadingDialog();
                    // Hides the loading dialog, then merges the videos and sends the request
                    // chosen earlier.
                    handlerFileFinish();
                }
            });
        }
    }

    /**
     * Swaps every original video in filePathList for the transcoded copies collected in
     * mVideoList, then sends the request chosen in showCompress. Photos keep their place, and the
     * new videos go to the end of the list.
     */
    private void handlerFileFinish() {

        // Gathers the original video entries so they can be removed as a group.
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : filePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }

        // Removes the originals, appends the outputs, and refreshes the grid so it shows what will
        // be uploaded.
        filePathList.removeAll(videos);
        filePathList.addAll(mVideoList);
        formPhoto.setPhotoList(filePathList);

        // mCancelIs was set in showCompress before compression began.
        if (mCancelIs) {
            cancelTollEventSubmit();
        } else {
            requestReportTollStationFile();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results from Matisse land here; other results are handled as camera returns.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            // The cap applies to the whole batch: e.g. 4 attached plus 3 picked makes 7, so all 3
            // are rejected.
            if (photos.size() + filePathList.size() <= 6) {
                for (String photo : photos) {
                    boolean isType = false;
                    // A path containing ".mp4" or "video" is treated as a video (type 2); anything
                    // else is a photo.
                    if (photo.contains(".mp4") || photo.contains("video")) {
                        isType = true;
                    }
                    filePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(filePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {
            // Camera returns send the path through PATH_IMG for photos; for videos PATH_VIDEO
            // holds the file and PATH_IMG a preview stored with setPath.
            String photo = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                photo = data.getStringExtra("PATH_IMG");
                filePathList.add(new EventEditMedia(photo, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String imgURL = data.getStringExtra("PATH_IMG");
                photo = data.getStringExtra("PATH_VIDEO");
                EventEditMedia media = new EventEditMedia(photo, 2);
                media.setPath(imgURL);
                filePathList.add(media);
            } else if(resultCode == CameraActivity.RESULT_ERROR){
                // A camera error adds nothing and leaves photo empty, so the grid is not
                // refreshed.
                ToastUtils.showLongToast("请检查相机权限");
            }
            // Refreshes the grid only when the camera returned a path.
            if (!TextUtils.isEmpty(photo)) {
                formPhoto.setPhotoList(filePathList);
            }
        }
    }

    // TODO 预览页删除资源的通知
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        // The preview's position indexes filePathList, so the preview must list media in the same
        // order as this list.
        filePathList.remove(event.getPosition());
        formPhoto.setPhotoList(filePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    // TODO 弹出添加照片弹窗
    @Override
    public void onImgVideoClick(int type) {
        // The type argument is not used; every tap goes to showDialogBottom.
        showDialogBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the compression subscription keeps accept from running after the activity is
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
