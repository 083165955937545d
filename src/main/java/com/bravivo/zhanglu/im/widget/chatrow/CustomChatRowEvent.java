/*
 * Chat row for the Hyphenate EaseUI list that renders shared-event messages. onInflateView chooses
 * a send or receive layout from the integer event type stored in the message attributes and the
 * message direction. onFindViewById then looks up every view id, and onSetUpView reads the
 * attributes with fallback defaults and fills only the views that the type uses. Finally
 * handleTextMessage shows the send status for outgoing rows, or sends a read ack for incoming
 * one-to-one rows.
 */
package com.bravivo.zhanglu.im.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model_new.LMLiveAppInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

/**
 * Description: 自定义发送事件类型的消息,
 */
public class CustomChatRowEvent extends EaseChatRow {

    /**
     * Each layout may hold only some of these ids; an id missing from the inflated layout leaves
     * its field null, so a case in onSetUpView may touch only the views its own layout provides.
     */
    private TextView tvEventType;
    private TextView tvPile;
    private TextView tvDirection;
    private TextView tvDeviceName;
    private ImageView ivEventType;
    private TextView tvLiveTime;
    private TextView tvEventTitle;
    private TextView tvEventPile;
    private TextView tvPersonNum;
    private ImageView ivLive;
    private ImageView ivLiveType;
    private TextView tvHint;
    private TextView tvInvite;

    public static final String MSG_TYPE_EVENT = "msgTypeEvent";

    /**
     * Keys into the message's attribute map. onSetUpView also reads four keys written as string
     * literals: "liveDataJson", "vehicleApplyTime", "extOrderType" and "isLive".
     */
    public static final String EXT_EVENT_TYPE = "extEventType";
    public static final String EXT_EVENT_TYPE_DESC = "extEventTypeDesc";
    public static final String EXT_EVENT_PILE = "extEventPile";
    public static final String EXT_EVENT_DIRECTION = "extEventDirection";
    public static final String EXT_STATION_NAME = "extStationName";
    public static final String EXT_TOLL_TYPE = "extTollType";

    public CustomChatRowEvent(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A missing type attribute gives -1, which matches no branch and falls through to the
        // generic event layout. Each branch picks its pair by direction: for example, a received
        // type 17 inflates custom_row_receiver_vehicle. Types 18–20 reuse the vehicle layouts, and
        // the 23–26 and 27–29 branches inflate the same event layouts as the final else.
        int eventType = message.getIntAttribute(EXT_EVENT_TYPE, -1);
        if (eventType == SharedEventMessage.TYPE_NOTICE) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_notice_event : R.layout.custom_row_send_notice_event, this);
        } else if (eventType == SharedEventMessage.TYPE_LIVE) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_live : R.layout.custom_row_send_live, this);
        } else if (eventType == SharedEventMessage.TYPE_LIVE_INVITE) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_live_click : R.layout.custom_row_send_live_click, this);
        } else if (eventType == SharedEventMessage.TYPE_APPLY_VEHICLE) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_vehicle : R.layout.custom_row_send_vehicle, this);
        } else if (eventType == SharedEventMessage.TYPE_INSPECTION_ROAD
                || eventType == SharedEventMessage.TYPE_INSPECTION_SPECIAL
                || eventType == SharedEventMessage.TYPE_INSPECTION_OTHER) {//检查巡查事件
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_vehicle : R.layout.custom_row_send_vehicle, this);
        } else if (eventType == SharedEventMessage.TYPE_MAINTAIN
                || eventType == SharedEventMessage.TYPE_FAULT_ORDER
                || eventType == SharedEventMessage.TYPE_COMPENSATE
                || eventType == SharedEventMessage.TYPE_COMPENSATE_CHILD) {//养护巡查
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_event : R.layout.custom_row_send_event, this);
        } else if(eventType==SharedEventMessage.TYPE_BRIDGE
                ||eventType==SharedEventMessage.TYPE_SlOPE
                ||eventType==SharedEventMessage.TYPE_CULVERT){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_event : R.layout.custom_row_send_event, this);
        } else {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.custom_row_receiver_event : R.layout.custom_row_send_event, this);
        }
    }

    @Override
    protected void onFindViewById() {
        // These lookups search the layout just inflated, so they depend on onInflateView having
        // already run for this message.
        ivEventType = (ImageView) findViewById(R.id.iv_event_type);
        tvEventType = (TextView) findViewById(R.id.tv_event_type);
        tvPile = (TextView) findViewById(R.id.tv_pile);
        tvDirection = (TextView) findViewById(R.id.tv_direction);
        tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        tvLiveTime = (TextView) findViewById(R.id.tv_live_time);
        ivLive = (ImageView) findViewById(R.id.iv_live);
        ivLiveType = (ImageView) findViewById(R.id.iv_live_type);
        tvEventTitle = (TextView) findViewById(R.id.tv_event_title);
        tvEventPile = (TextView) findViewById(R.id.tv_event_pile);
        tvPersonNum = (TextView) findViewById(R.id.tv_person_num);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvInvite = (TextView) findViewById(R.id.tv_live_invite);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter rather than re-binding only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        //获取控件内容
        int eventType = message.getIntAttribute(EXT_EVENT_TYPE, -1);
        // Missing string attributes fall back to "", so setText is never handed null from these
        // reads.
        String eventTypeDesc = message.getStringAttribute(EXT_EVENT_TYPE_DESC, "");
        String eventPile = message.getStringAttribute(EXT_EVENT_PILE, "");
        String eventDirection = message.getStringAttribute(EXT_EVENT_DIRECTION, "");
        String stationName = message.getStringAttribute(EXT_STATION_NAME, "");
        String tollType = message.getStringAttribute(EXT_TOLL_TYPE, "");
        LMLiveAppInfo lmLiveAppInfo = null;
        // Parsed with fastjson only when non-empty. Otherwise lmLiveAppInfo stays null and the
        // TYPE_LIVE case binds nothing.
        String liveDataJson = message.getStringAttribute("liveDataJson", "");
        if (!TextUtils.isEmpty(liveDataJson)) {
            lmLiveAppInfo = JSON.parseObject(liveDataJson, LMLiveAppInfo.class);
        }
        String applyTime= message.getStringAttribute("vehicleApplyTime", "");
        // Defaults to 1 when absent, so a fault order with no order-type attribute shows the
        // device icon.
        int orderType=message.getIntAttribute("extOrderType",1);
        // Any type without a case, including -1, binds no views and leaves the inflated layout as
        // it is; handleTextMessage still runs afterwards.
        switch (eventType) {
            case SharedEventMessage.TYPE_CONSTRUCTION:
                ivEventType.setImageResource(R.drawable.ic_construction);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventPile);
                tvDirection.setText(eventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            case SharedEventMessage.TYPE_ACCIDENT:
                ivEventType.setImageResource(R.drawable.ic_accident);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventPile);
                tvDirection.setText(eventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            // Toll rows put the station name in the pile view and the toll type in the title view,
            // and hide the direction view.
            case SharedEventMessage.TYPE_TOLL:
                ivEventType.setImageResource(R.drawable.ic_toll_station);
                tvPile.setText(stationName);
                tvEventType.setText(tollType);
                tvDirection.setVisibility(View.GONE);
                break;
            // The service and station cases do not touch tvDirection, so its visibility stays as
            // inflated or as last set on this view.
            case SharedEventMessage.TYPE_SERVICE:
                ivEventType.setImageResource(R.drawable.ic_service_area);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                break;
            case SharedEventMessage.TYPE_STATION:
                ivEventType.setImageResource(R.drawable.ic_toll_station);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                break;
            case SharedEventMessage.TYPE_CAMERA:
                ivEventType.setImageResource(R.drawable.ic_facility_camera_single);
                // Uses the fixed camera label when no station name was sent.
                if (TextUtils.isEmpty(stationName)) {
                    tvEventType.setText("摄像枪");
                } else {
                    tvEventType.setText(stationName);
                }
                tvPile.setText(eventPile);
                tvDirection.setText(eventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            // Notice rows set no icon and prefix the description with the publisher label.
            case SharedEventMessage.TYPE_NOTICE:
                tvEventType.setText("发布人：" + eventTypeDesc);
                tvPile.setText(eventPile);
                tvDirection.setText(eventDirection);
                break;
            // A bare 10 with no constant in SharedEventMessage; it uses the other-event icon and
            // shows the direction.
            case 10://其他事件
                ivEventType.setImageResource(R.drawable.ic_other_event);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventPile);
                tvDirection.setText(eventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            case SharedEventMessage.TYPE_LIVE://直播中
                if (lmLiveAppInfo != null) {
                    tvDeviceName.setText(lmLiveAppInfo.getLiveName());
                    tvLiveTime.setText(lmLiveAppInfo.getStartTime());
                    tvPersonNum.setText(String.valueOf(lmLiveAppInfo.getWatchCount()));

                    // The title and pile views are shown only when relation info exists; otherwise
                    // both are hidden, so no stale relation text stays visible.
                    if (lmLiveAppInfo.getLiveRelationInfo() != null) {
                        tvEventTitle.setVisibility(View.VISIBLE);
                        tvEventPile.setVisibility(View.VISIBLE);
                        tvEventTitle.setText(lmLiveAppInfo.getLiveRelationInfo().getRelationName());
                        tvEventPile.setText(lmLiveAppInfo.getLiveRelationInfo().getRelationLocation());
                    } else {
                        tvEventTitle.setVisibility(View.GONE);
                        tvEventPile.setVisibility(View.GONE);
                    }

                    // An empty picture sets the offline drawable as the view background, not as
                    // its image source.
                    if (TextUtils.isEmpty(lmLiveAppInfo.getLivePicture())) {
                        //显示默认的离线图片
                        ivLive.setBackgroundResource(R.drawable.ic_video_off_line);
                    } else {
                        ImageUtils.showImage(context, lmLiveAppInfo.getLivePicture(), ivLive);
                    }

                    // liveType 1 picks the badge from the relation type: 3 gives construction, 6
                    // accident and 10 other-event. Anything else, including -1 when there is no
                    // relation, gives the default avatar. For liveType 3 and 2, a state of 1 picks
                    // the online icon and any other state the off icon. Any other liveType leaves
                    // ivLiveType untouched.
                    int liveType = lmLiveAppInfo.getLiveType();
                    if (liveType == 1) {
                        int eventTypeLive = -1;

                        if (lmLiveAppInfo.getLiveRelationInfo() != null) {
                            eventTypeLive = lmLiveAppInfo.getLiveRelationInfo().getRelationType();
                        }

                        if (eventTypeLive == 3) {
                            ivLiveType.setBackgroundResource(R.drawable.ic_construction);
                        } else if (eventTypeLive == 6) {
                            ivLiveType.setBackgroundResource(R.drawable.ic_accident);
                        } else if (eventTypeLive == 10) {
                            ivLiveType.setBackgroundResource(R.drawable.ic_other_event);
                        } else {
                            ivLiveType.setBackgroundResource(R.drawable.ic_default_user_avatar);
                        }

                    } else if (liveType == 3) {
                        ivLiveType.setBackgroundResource(lmLiveAppInfo.getState() == 1 ?
                                R.drawable.ic_video_uav : R.drawable.ic_video_uav_off);

                    } else if (liveType == 2) {
                        ivLiveType.setBackgroundResource(lmLiveAppInfo.getState() == 1 ?
                                R.drawable.ic_video_car : R.drawable.ic_video_car_off);

                    }

                    // Defaults to true, so the hint appears only when the attribute is explicitly
                    // false.
                    boolean isLive = message.getBooleanAttribute("isLive", true);
                    if (isLive) {
                        tvHint.setVisibility(View.GONE);
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case SharedEventMessage.TYPE_LIVE_INVITE://邀请连麦
                // Expects a text body; the invite text comes from the body itself rather than from
                // any attribute.
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                tvInvite.setText(textMessageBody.getMessage());
                break;
            case SharedEventMessage.TYPE_APPLY_VEHICLE://车辆申请详情
                ivEventType.setImageResource(R.drawable.ic_vehicle_apply);
                tvEventType.setText("车辆申请详情");
                // Only the apply time is shown, after the usage-time prefix; an absent attribute
                // shows the prefix alone.
                tvPile.setText("用车时间："+applyTime);
                break;
            case SharedEventMessage.TYPE_INSPECTION_ROAD://公路巡查事件
            case SharedEventMessage.TYPE_INSPECTION_SPECIAL://专项巡查事件
            case SharedEventMessage.TYPE_INSPECTION_OTHER://其他巡查事件
                // The three inspection types share this case: the description gets a
                // progress-detail suffix and the direction attribute fills the pile view.
                ivEventType.setImageResource(R.drawable.icon_inspection_logo);
                tvEventType.setText(eventTypeDesc+"进展详情");
                tvPile.setText(eventDirection);
                break;

            // The material-station and other-device cases leave tvDirection untouched, like the
            // service and station cases above.
            case SharedEventMessage.TYPE_MATERIAL_STATION://物资仓库
                ivEventType.setImageResource(R.drawable.watch_material);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                break;

            case SharedEventMessage.TYPE_OTHER_DEVICE://其他
                ivEventType.setImageResource(R.drawable.watch_other_facility_detail);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                break;
            // Maintenance, fault-order and compensation rows all show the direction attribute in
            // the pile view and hide the direction view.
            case SharedEventMessage.TYPE_MAINTAIN://养护巡查
                ivEventType.setImageResource(R.drawable.ic_maintain);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventDirection);
                tvDirection.setVisibility(View.GONE);
                break;
            case SharedEventMessage.TYPE_FAULT_ORDER://故障处置工单
                // For example, orderType 1 gives order_device_icon, and 2 or any other value gives
                // order_facility_icon.
                ivEventType.setImageResource(orderType==1?R.drawable.order_device_icon:R.drawable.order_facility_icon);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventDirection);
                tvDirection.setVisibility(View.GONE);
                break;
            case SharedEventMessage.TYPE_COMPENSATE://赔偿单
            case SharedEventMessage.TYPE_COMPENSATE_CHILD://赔偿单数据条
                ivEventType.setImageResource(R.drawable.ic_compensate);
                tvEventType.setText(eventTypeDesc);
                tvPile.setText(eventDirection);
                tvDirection.setVisibility(View.GONE);
                break;
            // Bridge, slope and culvert rows differ only in their icon; each shows the station
            // name and the pile and hides the direction view.
            case SharedEventMessage.TYPE_BRIDGE://桥梁
                ivEventType.setImageResource(R.drawable.watch_bridge_facility_detail);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                tvDirection.setVisibility(View.GONE);
                break;
            case SharedEventMessage.TYPE_SlOPE://边坡
                ivEventType.setImageResource(R.drawable.watch_slope_facility_detail);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                tvDirection.setVisibility(View.GONE);
                break;
            case SharedEventMessage.TYPE_CULVERT://涵洞
                ivEventType.setImageResource(R.drawable.watch_culvert_facility_detail);
                tvEventType.setText(stationName);
                tvPile.setText(eventPile);
                tvDirection.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after every branch, including default, so send status and read acks are handled for
        // every type.
        handleTextMessage();

    }

    @Override
    protected void onBubbleClick() {
    }

    /**
     * Handles status and acks only; it does not touch any of the event views.
     */
    private void handleTextMessage() {
        // Outgoing messages register the send callback before the status views are set from the
        // current state.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                // CREATE and FAIL show the status view without progress, INPROGRESS shows only the
                // progress bar, and SUCCESS hides both; any other status changes neither.
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Read acks are sent only for one-to-one chat messages not yet acked, so group
            // messages never get one here. A HyphenateException is printed and swallowed, so the
            // row still renders.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
