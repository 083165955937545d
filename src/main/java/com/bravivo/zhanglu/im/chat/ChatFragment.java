/*
 * Shows one conversation with a contact or a group and sends text, camera photo and video messages
 * through the Hyphenate chat SDK. onViewCreated reads chatType and the target id from the
 * arguments. It wires the send, photo and video buttons, restores the draft, sets the title and
 * registers msgListener before the first refresh(). Every outgoing message goes through
 * sendMessage(), which marks group messages and then calls refresh(); refresh() reloads the whole
 * conversation into messages for MessageAdapter. Rows carrying the shared-event attribute are
 * drawn by CustomChatRowEvent, and tapping one lets openShared() pick a detail screen by its event
 * type. The draft is saved in onPause and the listener is removed in onDestroyView.
 */
package com.bravivo.zhanglu.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.group_version.emergency.GroupEmergencyEventDetailActivity;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.IntVclApplyRecordItem;
import com.bravivo.zhanglu.model_new.LMLiveAppInfo;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.highway.BridgeDetailActivity;
import com.bravivo.zhanglu.ui.highway.CulvertDetailActivity;
import com.bravivo.zhanglu.ui.highway.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.ui.highway.MaterialsDetailActivity;
import com.bravivo.zhanglu.ui.highway.OtherFacilityDetailActivity;
import com.bravivo.zhanglu.ui.highway.ServiceAreaDetailActivity;
import com.bravivo.zhanglu.ui.highway.SlopeDetailActivity;
import com.bravivo.zhanglu.ui.highway.TollStationDetailActivity;
import com.bravivo.zhanglu.ui.live.IjkLivePlayerActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.order.FacilityDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.order.FaultOrderListActivity;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CompensateDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionDetailActivity;
import com.bravivo.zhanglu.ui.toll.TollEventDetailActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleApplyDetailActivity;
import com.bravivo.zhanglu.utils.SharedpreferencesUtil;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.contacts.ContactHomeActivity;
import com.bravivo.zhanglu.im.group.GroupDetailActivity;
import com.bravivo.zhanglu.im.group.GroupPickContactsActivity;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.im.widget.chatrow.CustomChatRowEvent;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.ui.ChooseContactActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.widget.photoview.ImageAndVideoBrowseActivity;
import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：单聊(chatType 1)或群聊(chatType 2)，收发文字、图片、视频和分享的业务消息
 */
public class ChatFragment extends Fragment {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * photo camera, the video camera and the group member picker apart.
     */
    private static final int REQUEST_PHOTO = 11;
    private static final int REQUEST_VIDEO = 12;
    private static final int REQUEST_AT = 13;

    /**
     * 1 for a one-to-one chat (the default when the argument is absent) and 2 for a group. It
     * picks the conversation type, which id of an incoming message is compared with toChatId, and
     * whether outgoing messages are switched to group messages.
     */
    private int chatType;
    /**
     * Contact user id or group id; also the key under which the draft is stored in the IM_DRAFT
     * preferences.
     */
    private String toChatId;
    /**
     * Set only for group chats, in initTitle, and sent with each group message as the GroupName
     * attribute.
     */
    private String groupName;
    /**
     * Replaced with a new list by each refresh(); MessageAdapter and the long-click handler both
     * index into whichever list is current.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listMessage;
    private EditText etMessage;

    /**
     * Registered in onViewCreated and removed in onDestroyView; only onMessageReceived acts, and
     * the other callbacks are empty.
     */
    private EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // In a group the message is addressed to the group id, while in a one-to-one chat
                // the peer is the sender, so this picks the id that must equal toChatId.
                String id = chatType == 2 ? message.getTo() : message.getFrom();
                if (toChatId.equals(id)) {
                    // The list view must be updated on the UI thread, so the reload is posted
                    // there; one refresh covers the whole batch, hence the return after the first
                    // match.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created; a missing chatType falls back to a
        // one-to-one chat.
        chatType = getArguments().getInt("chatType", 1);
        toChatId = getArguments().getString(ChatActivity.EXTRA_USER_ID);

        listMessage = (ListView) view.findViewById(R.id.list_message);
        etMessage = (EditText) view.findViewById(R.id.et_message);
        adapter = new MessageAdapter();
        listMessage.setAdapter(adapter);
        // Long-pressing any row offers forwarding, and returning true consumes the event.
        listMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                showForwardDialog(messages.get(position));
                return true;
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etMessage.getText().toString();
                // Whitespace-only input is ignored, but the text actually sent keeps its
                // surrounding spaces: "  hi " is sent as is, while "   " sends nothing and stays
                // in the box.
                if (!TextUtils.isEmpty(text.trim())) {
                    etMessage.setText("");
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatId));
                }
            }
        });
        view.findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured result returns to onActivityResult under REQUEST_PHOTO and is sent
                // as an image message.
                startCamera(108, REQUEST_PHOTO);
            }
        });
        view.findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera(109, REQUEST_VIDEO);
            }
        });
        // Restores the unsent text that onPause stored for this conversation, or leaves the box
        // empty. This runs before initTitle, so in a group chat the "@" watcher is not yet
        // attached and a restored "@" does not open the member picker.
        etMessage.setText(SharedpreferencesUtil.getSP(SharedpreferencesUtil.IM_DRAFT).getString(toChatId, ""));
        initTitle();
        // Registered before the first refresh, so messages arriving from now on trigger another
        // reload.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        refresh();
    }

    /**
     * 标题为联系人昵称或群名；群聊时右上角进入群详情，输入"@"选择群成员
     */
    private void initTitle() {
        // The raw id is the fallback title when no local name is known.
        String title = toChatId;
        if (chatType == 2) {
            EaseGroup group = MyEaseGroup.queryGroup(toChatId);
            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                title = group.getGroupName();
            }
            groupName = title;
            // tv_ok and tvToolBarTitle are looked up in the hosting activity's layout, so this
            // must run while the fragment is attached to an activity.
            TextView tvOk = (TextView) getActivity().findViewById(R.id.tv_ok);
            tvOk.setText("群详情");
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupDetailActivity.startThis(getActivity(), toChatId);
                }
            });
            etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted, so only a single typed
                    // "@" opens the picker; deleting an "@" or pasting longer text that contains
                    // one does not.
                    if (count == 1 && s.charAt(start) == '@') {
                        Intent intent = new Intent(getActivity(), GroupPickContactsActivity.class);
                        intent.putExtra(GroupPickContactsActivity.EXTRA_GROUP_ID, toChatId);
                        intent.putExtra(GroupPickContactsActivity.EXTRA_PAGE_TYPE, GroupPickContactsActivity.EXTRA_AT_MEMBERS);
                        startActivityForResult(intent, REQUEST_AT);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            EaseUser user = MyEaseUser.queryContacts(toChatId);
            if (user != null && !TextUtils.isEmpty(user.getNickname())) {
                title = user.getNickname();
            }
        }
        ((TextView) getActivity().findViewById(R.id.tvToolBarTitle)).setText(title);
    }

    /**
     * tagIdent is passed unchanged as the TAG_IDENT extra; the requestCode decides how
     * onActivityResult treats the returned data.
     */
    private void startCamera(int tagIdent, int requestCode) {
        Intent intent = new Intent(getActivity(), ChatCameraActivity.class);
        intent.putExtra("TAG_IDENT", tagIdent);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures or picks, and results without data, are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PHOTO) {
            // false is the SDK's send-original-image flag, so the full-size file is not requested.
            sendMessage(EMMessage.createImageSendMessage(data.getStringExtra(ChatCameraActivity.PHOTO_PATH), false, toChatId));
        } else if (requestCode == REQUEST_VIDEO) {
            String videoPath = data.getStringExtra(ChatCameraActivity.VIDEO_PATH);
            // ChatCameraActivity returns the video file and, under PHOTO_PATH, a thumbnail. The
            // thumbnail becomes the message preview, and the length is read from the video file.
            sendMessage(EMMessage.createVideoSendMessage(videoPath,
                    data.getStringExtra(ChatCameraActivity.PHOTO_PATH), getVideoLength(videoPath), toChatId));
        } else if (requestCode == REQUEST_AT) {
            // 输入框末尾的"@"后补上所选成员
            etMessage.append(data.getStringExtra(GroupPickContactsActivity.EXTRA_MEMBERS_NAME) + " ");
        }
    }

    /**
     * 视频时长（秒）
     */
    private int getVideoLength(String videoPath) {
        // Duration metadata is in milliseconds and integer division turns it into whole seconds,
        // e.g. "12850" gives 12. A missing value or any failure to read the file gives 0.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Integer.parseInt(duration) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private void sendMessage(EMMessage message) {
        // The SDK factory methods build one-to-one messages, so for a group the type is switched
        // and the group name is attached before sending.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("GroupName", groupName);
        }
        // User attributes are set before sendMessage hands the message to the SDK.
        IMCoreHelper.getInstance().getUserHelper().setUserAttribute(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads at once, so the outgoing message appears without waiting for any callback.
        refresh();
    }

    /**
     * 重新读取会话消息并标记已读
     */
    private void refresh() {
        // The conversation type must match chatType. If the SDK returns no conversation, the list
        // is simply emptied.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatId,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        if (conversation != null) {
            // Each reload marks everything read, including messages that arrive while the chat is
            // on screen.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last row after the adapter is told about the new list.
        listMessage.setSelection(messages.size() - 1);
    }

    /**
     * 长按消息转发给联系人或群组
     */
    private void showForwardDialog(final EMMessage message) {
        // The dialog has a single item, so any selection means forward; the message id goes to
        // ChooseContactActivity together with an empty SharedEventMessage.
        new MaterialDialog.Builder(getActivity())
                .items("转发")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        ChooseContactActivity.newInstance(getActivity(), new SharedEventMessage(), message.getMsgId());
                    }
                })
                .show();
    }

    /**
     * 点击分享的业务消息：像分享它的详情页被打开时那样，以分享视图打开其详情，数据取自分享人的系统
     */
    private void openShared(EMMessage message) {
        // Every shared row carries its payload in message attributes. A missing id, system code or
        // name becomes null, a missing history flag false, and missing coordinates 0. Coordinates
        // are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException.
        Activity activity = getActivity();
        String id = message.getStringAttribute("extEventId", null);
        String systemCode = message.getStringAttribute("extSystemCode", null);
        String name = message.getStringAttribute(CustomChatRowEvent.EXT_STATION_NAME, null);
        boolean history = message.getBooleanAttribute("extIsHistory", false);
        double lat = Double.parseDouble(message.getStringAttribute("extLat", "0"));
        double lng = Double.parseDouble(message.getStringAttribute("extLng", "0"));
        // Defaults to -1 when the attribute is absent; a type that matches no case leaves the tap
        // without effect.
        int type = message.getIntAttribute(CustomChatRowEvent.EXT_EVENT_TYPE, -1);
        // Shared holder for the facility cases below: each fills in one item and posts the holder
        // as a sticky event before starting a detail screen, which receives only the shared flag
        // and the system code.
        EventRedirectToStationDetail station = new EventRedirectToStationDetail();
        switch (type) {
            case SharedEventMessage.TYPE_CONSTRUCTION:
                ConstructEventDetailActivity.startThis(activity, id, true, history, systemCode);
                break;
            case SharedEventMessage.TYPE_ACCIDENT:
                // 集团版的事件都由集团事件详情打开
                if (AppContext.isGroup()) {
                    GroupEmergencyEventDetailActivity.startThis(activity, id, true, history, systemCode);
                } else {
                    AccidentEventDetailActivity.startThis(activity, id, true, history, systemCode);
                }
                break;
            case 10://其他事件
                OtherEventDetailActivity.startThis(activity, id, true, history, systemCode);
                break;
            case SharedEventMessage.TYPE_TOLL:
                // Toll events pass the toll type attribute instead of the history flag.
                TollEventDetailActivity.startThis(activity, id,
                        message.getStringAttribute(CustomChatRowEvent.EXT_TOLL_TYPE, null), true, systemCode);
                break;
            case SharedEventMessage.TYPE_SERVICE:
                ServiceAreaDetailActivity.startThis(activity, id, true, systemCode);
                break;
            case SharedEventMessage.TYPE_STATION:
                // Only the fields the message carries are filled in; the detail screen gets this
                // partial object.
                TollStationInfo tollStation = new TollStationInfo();
                tollStation.setTollStationUID(id);
                tollStation.setTollStationName(name);
                tollStation.setSystemCode(systemCode);
                tollStation.setLatitude(lat);
                tollStation.setLongitude(lng);
                TollStationDetailActivity.startThis(activity, tollStation, true, systemCode);
                break;
            case SharedEventMessage.TYPE_CAMERA:
                BasicDevice camera = new BasicDevice();
                camera.setDeviceUID(id);
                camera.setDeviceName(message.getStringAttribute("deviceName", null));
                camera.setPileNo(message.getStringAttribute(CustomChatRowEvent.EXT_EVENT_PILE, null));
                camera.setDirectionName(message.getStringAttribute(CustomChatRowEvent.EXT_EVENT_DIRECTION, null));
                camera.setSystemCode(systemCode);
                // BasicDevice keeps coordinates as float, so the parsed doubles are narrowed.
                camera.setLatitude((float) lat);
                camera.setLongitude((float) lng);
                DeviceCameraDetailActivity.startThis(activity, id, true, systemCode, camera);
                break;
            case SharedEventMessage.TYPE_NOTICE:
                NoticeDetailActivity.startThis(activity, id, systemCode, true);
                break;
            case SharedEventMessage.TYPE_LIVE:
                // 与直播列表一样打开播放器
                String liveDataJson = message.getStringAttribute("liveDataJson", "");
                LMLiveAppInfo live = JSON.parseObject(liveDataJson, LMLiveAppInfo.class);
                EventUtil.postStickyEvent(new SharedEventMessage(SharedEventMessage.TYPE_LIVE, liveDataJson));
                IjkLivePlayerActivity.startThisVideo(activity, live.getLiveType(),
                        live.getLiveUrl() == null ? "" : live.getLiveUrl(), live.getLiveUID());
                break;
            case SharedEventMessage.TYPE_APPLY_VEHICLE:
                // Only the record id is known here; the partial item goes out as a sticky event,
                // since VehicleApplyDetailActivity is started with no extras.
                IntVclApplyRecordItem apply = new IntVclApplyRecordItem();
                apply.setRecordUID(message.getStringAttribute("vehicleApplyId", null));
                EventUtil.postStickyEvent(apply);
                startActivity(new Intent(activity, VehicleApplyDetailActivity.class));
                break;
            case SharedEventMessage.TYPE_INSPECTION_ROAD:
            case SharedEventMessage.TYPE_INSPECTION_SPECIAL:
            case SharedEventMessage.TYPE_INSPECTION_OTHER:
                // All three inspection kinds open the same screen with just the id, without a
                // system code or the shared flag.
                InspectionDetailActivity.startThis(activity, id);
                break;
            case SharedEventMessage.TYPE_MATERIAL_STATION:
                FMMaterialStationItem material = new FMMaterialStationItem();
                material.setStationUID(id);
                material.setStationName(name);
                material.setSystemCode(systemCode);
                station.setFMMaterialStationItem(material);
                EventUtil.postStickyEvent(station);
                MaterialsDetailActivity.startThis(activity, true, systemCode);
                break;
            case SharedEventMessage.TYPE_OTHER_DEVICE:
                FMOtherFacilityItem facility = new FMOtherFacilityItem();
                facility.setFacilityUID(id);
                facility.setFacilityName(name);
                facility.setSystemCode(systemCode);
                station.setFMOtherFacilityItem(facility);
                EventUtil.postStickyEvent(station);
                OtherFacilityDetailActivity.startThis(activity, true, systemCode);
                break;
            case SharedEventMessage.TYPE_MAINTAIN:
                MaintainEventDetailActivity.startThis(activity, id, true, history, systemCode);
                break;
            case SharedEventMessage.TYPE_FAULT_ORDER:
                // The id is put under FaultOrderListActivity.EXTRA_ID.
                startActivity(new Intent(activity, FacilityDetailActivity.class).putExtra(FaultOrderListActivity.EXTRA_ID, id));
                break;
            case SharedEventMessage.TYPE_COMPENSATE:
            // For a child document, the direction attribute is reused to carry its type name; the
            // parent case passes null.
            case SharedEventMessage.TYPE_COMPENSATE_CHILD:
                // 分享的案件文书由案件详情打开文书所在页面
                startActivity(new Intent(activity, CompensateDetailActivity.class).putExtra("UID", id)
                        .putExtra(CompensateDetailActivity.SHARED, true)
                        .putExtra(CompensateDetailActivity.SHARED_TYPE_NAME, type == SharedEventMessage.TYPE_COMPENSATE
                                ? null : message.getStringAttribute(CustomChatRowEvent.EXT_EVENT_DIRECTION, null)));
                break;
            case SharedEventMessage.TYPE_BRIDGE:
                // Bridge and slope items take the id in their constructor, while the culvert item
                // takes it through a setter.
                FMBridgeItem bridge = new FMBridgeItem(id);
                bridge.setBridgeName(name);
                bridge.setSystemCode(systemCode);
                station.setFMBridgeItem(bridge);
                EventUtil.postStickyEvent(station);
                BridgeDetailActivity.startThis(activity, true, systemCode);
                break;
            case SharedEventMessage.TYPE_SlOPE:
                FMSlopeItem slope = new FMSlopeItem(id);
                slope.setSlopeName(name);
                slope.setSystemCode(systemCode);
                station.setFMSlopeItem(slope);
                EventUtil.postStickyEvent(station);
                SlopeDetailActivity.startThis(activity, true, systemCode);
                break;
            case SharedEventMessage.TYPE_CULVERT:
                FMCulvertItem culvert = new FMCulvertItem();
                culvert.setCulvertUID(id);
                culvert.setCulvertName(name);
                culvert.setSystemCode(systemCode);
                station.setFMCulvertItem(culvert);
                EventUtil.postStickyEvent(station);
                CulvertDetailActivity.startThis(activity, true, systemCode);
                break;
        }
    }

    @Override
    public void onPause() {
        // Saving on every pause keeps the draft however the screen is left; an empty box
        // overwrites any earlier draft with an empty string.
        super.onPause();
        // 未发送的文字存入草稿箱，会话列表据此把该会话置顶
        SharedpreferencesUtil.getSP(SharedpreferencesUtil.IM_DRAFT).edit()
                .putString(toChatId, etMessage.getText().toString()).apply();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so refresh callbacks stop before the views
        // they update are released.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroyView();
    }

    /**
     * Adapts the current messages list to three row kinds and binds each row's sender, avatar and
     * content.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is received, 1 sent and 2 shared event; ListView only passes a convertView
            // from a row of the same type.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // The shared-event attribute is checked first, so a shared message is type 2 whichever
            // way it was sent.
            if (message.getStringAttribute(CustomChatRowEvent.MSG_TYPE_EVENT, null) != null) return 2;
            return message.direct() == EMMessage.Direct.SEND ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            // 分享的业务消息由自定义消息行显示，其布局随事件类型而变，不复用
            if (getItemViewType(position) == 2) {
                // A new row is built on every call, and convertView is ignored for this type.
                CustomChatRowEvent row = new CustomChatRowEvent(getActivity(), message, position, this);
                row.setUpView(message, position);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShared(message);
                    }
                });
                return row;
            }
            View view = convertView;
            if (view == null) {
                // Types 0 and 1 map to the received and sent layouts, and recycling stays within
                // one type, so a recycled view already has the right layout.
                view = LayoutInflater.from(getActivity()).inflate(message.direct() == EMMessage.Direct.SEND
                        ? R.layout.im_row_sent_message : R.layout.im_row_received_message, parent, false);
            }
            // Falls back to the sender id when NickName is missing, and to an empty avatar URL
            // when Avatar is missing.
            final String nick = message.getStringAttribute("NickName", message.getFrom());
            final String avatar = message.getStringAttribute("Avatar", "");
            ((TextView) view.findViewById(R.id.tv_userid)).setText(nick);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_userhead);
            // The default picture is set first, so a recycled row does not keep showing the
            // previous user's avatar while the new one loads or if loading fails.
            ivAvatar.setImageResource(R.drawable.ic_default_user_avatar);
            ImageUtils.showCircleImage(getActivity(), avatar, ivAvatar);
            // Only received rows open the sender's home page; sent rows use their own view type,
            // so recycling never hands them this listener.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactHomeActivity.startThis(getActivity(), message.getFrom(), nick, avatar);
                    }
                });
            }
            TextView tvContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_chatimage);
            // Any non-text message is shown as an image or video here. Both views' visibility is
            // reset on every bind because views are recycled.
            if (message.getType() == EMMessage.Type.TXT) {
                tvContent.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                tvContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                tvContent.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                final boolean video = message.getType() == EMMessage.Type.VIDEO;
                // Both bodies give a local path; the list shows the video's thumbnail, while a tap
                // opens the video file itself.
                final String path = video ? ((EMVideoMessageBody) message.getBody()).getLocalUrl()
                        : ((EMImageMessageBody) message.getBody()).getLocalUrl();
                Glide.with(getActivity()).load(video ? ((EMVideoMessageBody) message.getBody()).getLocalThumb() : path).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<EventEditMedia> media = new ArrayList<>();
                        // Media kind 2 marks a video and 1 an image; the browser opens at index 0
                        // of this single-item list.
                        media.add(new EventEditMedia(path, video ? 2 : 1));
                        ImageAndVideoBrowseActivity.startActivity(getActivity(), media, 0, true);
                    }
                });
            }
            return view;
        }
    }
}
