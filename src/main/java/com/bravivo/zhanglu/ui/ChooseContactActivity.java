/*
 * Lets the user tick contacts or chat groups from a list loaded over the network, then shares an
 * event as an IM message, forwards an existing message, or hands the ticked user names to
 * live-stream setup. The list starts with contacts. Tapping the header switches between contacts
 * and groups and reloads the list each time, and typing in the header search box swaps in a
 * filtered adapter. Tick state lives in each adapter's boolean array, so the send paths read
 * whichever adapter mIsCharSequence points at. The toolbar title decides whether targets are
 * treated as groups or single users.
 */
package com.bravivo.zhanglu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.contacts.MyEaseContactAdapter;
import com.bravivo.zhanglu.im.model.IMContactsInfo;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMJoinedGroupData;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.live.StartLiveActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分享
 */
public class ChooseContactActivity extends BaseActivity {

    /**
     * Intent extra key under which newInstance stores the SharedEventMessage and initData reads it
     * back.
     */
    public static final String EXT_SHARED_EVENT = "EXT_SHARED_EVENT";

    @BindView(R.id.floating_header)
    TextView floatingHeader;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Adapter for the full, unfiltered list that is showing now, contacts or groups. It is
     * replaced on every successful load and shown again whenever the search text becomes empty.
     */
    private PickContactAdapter mContactAdapter;
    /**
     * True while the search box holds at least one character. It picks which adapter's tick array
     * and items the send paths read.
     */
    private boolean mIsCharSequence;
    /**
     * Adapter over the filtered results. It is rebuilt on every text change, so ticks made in a
     * filtered view are lost when the text changes again.
     */
    private PickContactAdapter mPickContactAdapter;
    private EditText mEtSearch;
    /**
     * Sorted contacts from the last contact load. It stays null until the first GetContactsList
     * response arrives.
     */
    private List<EaseUser> mAllUserList;
    /**
     * Reused buffer for search matches. It is cleared at the start of every textChanged call and
     * handed to the new filtered adapter.
     */
    private List<EaseUser> mUserList = new ArrayList<>();
    /**
     * Sorted groups from the last successful group load. The search filters this list while groups
     * are on screen.
     */
    private List<EaseUser> mAllGroupList = new ArrayList<>();
    private TextView tvGroup;

    /**
     * Event to share, read from the Intent. When it is non-null, doShare takes the
     * share-or-forward path.
     */
    private SharedEventMessage mSharedEvent;
    // 转发消息id
    private String redirectMsgId;

    /**
     * Opens the picker for a result with request code 1. A non-empty msgId turns sharing into
     * forwarding that message, and an empty or null msgId adds no extra, so redirectMsgId stays
     * null.
     */
    public static void newInstance(Activity activity, SharedEventMessage sharedEventMessage, String msgId) {
        Intent intent = new Intent(activity, ChooseContactActivity.class);
        intent.putExtra(EXT_SHARED_EVENT, sharedEventMessage);
        if (!TextUtils.isEmpty(msgId))
            intent.putExtra("REDIRECT_MSG_ID", msgId);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_pick_contacts;
    }

    /**
     * Set only by onEvent. It is used by doShare when no SharedEventMessage was passed.
     */
    private VideoSharedEvent mVideoSharedEvent;

    @Override
    protected String setToolBarTitle() {
        return "选择联系人";
    }

    /**
     * Builds the list header, which holds the group/contact toggle label and the search box, and
     * adds it above the rows.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        tvOk.setVisibility(View.VISIBLE);

        //添加顶部视图
        View headView = LayoutInflater.from(this).inflate(R.layout.header_choose_contacts_list, null);
        // The whole header row acts as the toggle button through headViewOnClick.
        RelativeLayout headLayout = headView.findViewById(R.id.relative_head);
        tvGroup = headView.findViewById(R.id.tv_group);
        mEtSearch = headView.findViewById(R.id.et_search);
        // The header must be added before any adapter is set on the list.
        list.addHeaderView(headView);

        headLayout.setOnClickListener(headViewOnClick);
    }

    /**
     * Reads both Intent extras before the first load, then starts in contact mode by calling
     * getContactsList.
     */
    @Override
    protected void initData() {
        super.initData();
        mSharedEvent = (SharedEventMessage) getIntent().getSerializableExtra(EXT_SHARED_EVENT);
        redirectMsgId = getIntent().getStringExtra("REDIRECT_MSG_ID");

        getContactsList();

        // Every keystroke re-filters at once, and the flag is updated first so the send paths read
        // the adapter that textChanged is about to install.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    mIsCharSequence = true;
                } else {
                    mIsCharSequence = false;
                }
                //及时更新搜索结果
                textChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filters whichever list is on screen by a case-sensitive substring match on the nickname. The
     * label shows the list the header would switch to, so "我的联系人" means groups are showing and
     * "我的群组" means contacts are. For example, typing "张" while contacts show builds a new adapter
     * over every contact whose nick contains "张". Empty text puts mContactAdapter back, with its
     * earlier ticks kept.
     */
    private void textChanged(CharSequence s) {
        mUserList.clear();
        // The toggle label is the only record of which list is on screen.
        String content = tvGroup.getText().toString();
        if (TextUtils.equals(content, "我的联系人")) {
            if (s.length() > 0) {
                for (EaseUser user : mAllGroupList) {
                    String name = user.getNick();
                    if (name.contains(s)) {
                        mUserList.add(user);
                    }
                }
                // The flag true hides the department line for group rows.
                mPickContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox, mUserList, true);
                list.setAdapter(mPickContactAdapter);

            } else {
                list.setAdapter(mContactAdapter);
            }
        } else if (TextUtils.equals(content, "我的群组")) {
            if (s.length() > 0) {
                for (EaseUser user : mAllUserList) {
                    String name = user.getNick();
                    if (name.contains(s)) {
                        mUserList.add(user);
                    }
                }
                mPickContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox, mUserList, false);
                list.setAdapter(mPickContactAdapter);
            } else {
                list.setAdapter(mContactAdapter);
            }
        }
    }

    /**
     * OK button. A passed SharedEventMessage takes priority, and if neither event is set the tap
     * does nothing.
     */
    @OnClick({R.id.tv_ok })
    public void doShare() {
        if (mSharedEvent != null) {
            getCheckContactsList();
        } else if (mVideoSharedEvent != null) {
            inviteContact();
        }
    }
    private void inviteContact() {
        // Positions in the tick array match the adapter's own item positions, so both must come
        // from the same adapter.
        PickContactAdapter adapter = mIsCharSequence ? mPickContactAdapter : mContactAdapter;
        int length = adapter.isCheckedArray.length;
        StringBuilder builder = new StringBuilder();
        String ext = null;
        // Builds a comma-joined list of ticked usernames. For example, ticking "a" and "b" gives
        // "a,b,".
        for (int i = 0; i < length; i++) {
            if (adapter.isCheckedArray[i]) {
                String currentUsername = adapter.getItem(i).getUsername();
                builder.append(currentUsername).append(",");
            }
        }
        // Strips the trailing comma, so "a,b," becomes "a,b". With nothing ticked, no comma is
        // found and ext stays null.
        int index = builder.lastIndexOf(",");
        if (index != -1) {
            ext = builder.deleteCharAt(builder.lastIndexOf(",")).toString();
        }
        // The joined names are saved to preferences before the group check below, so the stored
        // value keeps the names even in group mode.
        SPUtil.putString("INVITE_USER", ext);
        // In group mode the event carries an empty invite list and the INVITE_TYPE flag is set
        // instead.
        if (tvToolBarTitle.getText().toString().equals("选择群组")){
            SPUtil.putBoolean("INVITE_TYPE", true);
            ext = "";
        }
            // Posted sticky, so StartLiveActivity can still receive it after it starts.
            mVideoSharedEvent.setInviteUser(ext);
            EventBus.getDefault().postSticky(mVideoSharedEvent);
            openActivity(StartLiveActivity.class);

    }

    /**
     * Contact adapter that adds a checkbox per row and keeps the ticks in a parallel array indexed
     * by adapter position.
     */
    private class PickContactAdapter extends MyEaseContactAdapter {

        /**
         * Its length is fixed at the item count given to the constructor, one slot per row, all
         * unticked at first.
         */
        private boolean[] isCheckedArray;
        /**
         * True for group rows, which hides the department view.
         */
        private boolean isGroup;

        public PickContactAdapter(Context context, int resource, List<EaseUser> objects, boolean b) {
            super(context, resource, objects, TokenUtils.getToken());
            isCheckedArray = new boolean[objects.size()];
            this.isGroup = b;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row view may be recycled from another position, so the click and check listeners
            // are rebound every time.
            View view = super.getView(position, convertView, parent);
            final CheckBox checkBox = view.findViewById(R.id.checkbox);
            // A tap anywhere on the row toggles the checkbox.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });
            if (checkBox != null) {
                // The new listener, bound to this position, is installed before setChecked.
                // Otherwise restoring the state of a recycled view would fire the old listener and
                // write into the previous row's slot.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheckedArray[position] = isChecked;
                    }
                });
                // Restores this row's tick from the array, since the recycled checkbox may show
                // another row's state.
                checkBox.setChecked(isCheckedArray[position]);
            }
            View tView = view.findViewById(R.id.department);
            // The row layout's department view is hidden for groups and shown for contacts.
            if (isGroup) {
                tView.setVisibility(View.GONE);
            } else {
                tView.setVisibility(View.VISIBLE);
            }

            return view;
        }

    }


    /**
     * Toggles between groups and contacts. In each direction it flips the label, sets the toolbar
     * title that the send paths use as the mode flag, and reloads that list.
     */
    View.OnClickListener headViewOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String content = tvGroup.getText().toString();
            if (TextUtils.equals(content, "我的群组")) {
                tvGroup.setText("我的联系人");
                setToolBarTitle("选择群组");
                // An empty adapter goes in first, so the contact rows cannot be seen or ticked
                // while the group request is in flight.
                mContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox,
                        new ArrayList<EaseUser>(), true);
                list.setAdapter(mContactAdapter);
                getJoinedGroupList();
            } else if (TextUtils.equals(content, "我的联系人")) {
                tvGroup.setText("我的群组");
                setToolBarTitle("选择联系人");
                getContactsList();
            }
            // Clears the search, and the flag is reset as well, so the send paths read
            // mContactAdapter again.
            mEtSearch.setText("");
            mIsCharSequence = false;
        }
    };

    /**
     * Sends to every ticked row of the current adapter. Each target gets either a new share
     * message or a forward of redirectMsgId, then one toast reports the result.
     */
    private void getCheckContactsList() {
        int length = 0;
        // Filtered adapter while searching, otherwise the full list.
        if (mIsCharSequence) {
            length = mPickContactAdapter.isCheckedArray.length;
        } else {
            length = mContactAdapter.isCheckedArray.length;
        }
        int num = 0;
        for (int i = 0; i < length; i++) {
            if (mIsCharSequence ? mPickContactAdapter.isCheckedArray[i] : mContactAdapter.isCheckedArray[i]) {
                String currentUsername = (mIsCharSequence ? mPickContactAdapter : mContactAdapter).getItem(i).getUsername();
                String currentChatName = (mIsCharSequence ? mPickContactAdapter : mContactAdapter).getItem(i).getNick();

                // The toolbar title marks group mode. Groups get chatType 0 or forward type 2, and
                // single users get chatType -1 or forward type 1.
                if (tvToolBarTitle.getText().toString().equals("选择群组")) {
                    if (TextUtils.isEmpty(redirectMsgId)) {
                        sendShareEventMessage(mSharedEvent, currentUsername, 0, currentChatName);
                    } else {
                        IMCoreHelper.getInstance().forwardMessage(redirectMsgId, currentUsername, 2);
                    }

                } else {
                    if (TextUtils.isEmpty(redirectMsgId)) {
                        sendShareEventMessage(mSharedEvent, currentUsername, -1, currentChatName);
                    } else {
                        IMCoreHelper.getInstance().forwardMessage(redirectMsgId, currentUsername, 1);
                    }
                }
                num++;
            }
        }

        // With nothing ticked, the screen stays open and the toast names the missing choice by
        // group or contact mode and by share or forward.
        if (num == 0) {
            if (tvToolBarTitle.getText().toString().equals("选择群组")) {
                if (TextUtils.isEmpty(redirectMsgId)) {
                    ToastUtils.showShortToast("请选择要分享的群组");
                } else {
                    ToastUtils.showShortToast("请选择要转发的群组");
                }

            } else {
                if (TextUtils.isEmpty(redirectMsgId)) {
                    ToastUtils.showShortToast("请选择要分享的联系人");
                } else {
                    ToastUtils.showShortToast("请选择要转发的联系人");
                }
            }
        } else {
            if (TextUtils.isEmpty(redirectMsgId)) {
                ToastUtils.showShortToast(R.string.shared_success);
            } else {
                ToastUtils.showShortToast("转发成功");
            }
            // Reports RESULT_OK with no data to the caller that used request code 1, then closes.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    /**
     * Reached from getCheckContactsList, which doShare runs only when mSharedEvent is set, and from
     * ChooseShareContactsActivity. chatType -1 sends a single chat; any other value marks a group chat
     * and attaches groupName.
     */
    public static void sendShareEventMessage(SharedEventMessage mSharedEvent, String currentUsername, int chatType, String groupName) {

        // Default message text, kept when no event is passed or the type matches no branch below.
        String titleDesc = "事件分享";
        SysUserInfo sysUserInfo = BaseDataHelper.getUserInfo();

        if (mSharedEvent != null) {
            // Chooses the message text from the event type. Types 4, 5, 6, 21 and 22 share one
            // text, and 25 and 26 share another.
            if (mSharedEvent.getEventType() == 4 ||
                    mSharedEvent.getEventType() == 5 ||
                    mSharedEvent.getEventType() == 6 ||
                    mSharedEvent.getEventType() == 21 ||
                    mSharedEvent.getEventType() == 22) {
                titleDesc = "设施分享";
            } else if (mSharedEvent.getEventType() == 9) { //通知公告
                titleDesc = "通知公告分享";
            } else if (mSharedEvent.getEventType() == 15) {
                titleDesc = "直播分享";
            } else if (mSharedEvent.getEventType() == 16) {
                titleDesc = "直播分享";
                // Type 16 replaces the text with an invitation naming the current user, when user
                // info is available.
                if (sysUserInfo != null) {
                    titleDesc = sysUserInfo.getUserName() + "邀请您观看直播，快快来观看吧!";
                }
            } else if (mSharedEvent.getEventType() == 17) {
                titleDesc = "用车申请分享";
            } else if (mSharedEvent.getEventType() == 18) {
                titleDesc = "路面巡查分享";
            } else if (mSharedEvent.getEventType() == 19) {
                titleDesc = "专项巡查分享";
            } else if (mSharedEvent.getEventType() == 20) {
                titleDesc = "其他巡查分享";
            } else if (mSharedEvent.getEventType() == 23) {
                titleDesc = "日常养护分享";
            } else if (mSharedEvent.getEventType() == 25 || mSharedEvent.getEventType() == 26) {
                titleDesc = "路产索赔分享";
            } else if(mSharedEvent.getEventType() == 24){
                titleDesc = "维修工单分享";
            }
        }

        // A text message whose body is the title chosen above, addressed to a username or group
        // id.
        EMMessage message = EMMessage.createTxtSendMessage(titleDesc, currentUsername);
        // Any chatType other than -1, including the 0 that getCheckContactsList passes, makes a
        // group message that carries the group name.
        if (chatType != -1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("GroupName", groupName);
        }
        // Sender details are attached only when local user info exists. The receiver name and
        // avatar are added only if the receiver is in the locally stored contacts.
        if (sysUserInfo != null) {
            message.setAttribute("extSystemCode", sysUserInfo.getSystemCode());
            message.setAttribute("NickName", sysUserInfo.getUserName());
            message.setAttribute("Avatar", sysUserInfo.getPhotoUrl());
            EaseUser easeUser = MyEaseUser.queryContacts(currentUsername);
            if (easeUser != null) {
                message.setAttribute("ReceiverName", currentUsername);
                message.setAttribute("ReceiverHeadUrl", easeUser.getAvatar());
            }
        }
        // Constant marker attribute tagging the message as a shared event.
        message.setAttribute("msgTypeEvent", "msgTypeEvent");
        if (mSharedEvent != null && mSharedEvent.getEventId() != null) {
            message.setAttribute("extEventId", mSharedEvent.getEventId());
        }
        message.setAttribute("extEventType", mSharedEvent.getEventType());
        // Adds the extra fields each event type needs. Types 18 to 20, 23, 24 and 25 to 26 carry a
        // description and direction, and 24 also carries an order type. Any unmatched type falls
        // to the last branch, which carries the description, pile, direction and history flag.
        if (mSharedEvent != null && mSharedEvent.getEventType() == 3) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extTollType", mSharedEvent.getStationEventType());
        } else if (mSharedEvent != null && mSharedEvent.getEventType() == 4) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
        } else if (mSharedEvent != null && mSharedEvent.getEventType() == 5) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
            message.setAttribute("extLat", mSharedEvent.getLat() + "");
            message.setAttribute("extLng", mSharedEvent.getLng() + "");
        }else if (mSharedEvent != null && mSharedEvent.getEventType() == 21) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
        }else if (mSharedEvent != null && mSharedEvent.getEventType() == 22) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
        }else if (mSharedEvent != null && mSharedEvent.getEventType() == 6) {
            message.setAttribute("extStationName", mSharedEvent.getStationName());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
            message.setAttribute("deviceName", mSharedEvent.getDeviceName());
            message.setAttribute("extLat", mSharedEvent.getLat() + "");
            message.setAttribute("extLng", mSharedEvent.getLng() + "");
        } else if (mSharedEvent != null && mSharedEvent.getEventType() == 9) {
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
            message.setAttribute("extIsHistory", mSharedEvent.isHistory());

        }else if (mSharedEvent != null && mSharedEvent.getEventType() == 15) {
            message.setAttribute("liveDataJson", mSharedEvent.getLiveDataJson());
        }else if(mSharedEvent.getEventType() == 17){
            message.setAttribute("vehicleApplyTime", mSharedEvent.getVehicleApplyTime());
            message.setAttribute("vehicleApplyId", mSharedEvent.getVehicleApplyId());
        }else if(mSharedEvent.getEventType() == 18
                || mSharedEvent.getEventType() == 19
                || mSharedEvent.getEventType() == 20){ // 路面巡查、专项巡查、其他巡查
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
        }else if(mSharedEvent.getEventType() == 23){
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
        }else if(mSharedEvent.getEventType() == 24){
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
            message.setAttribute("extOrderType", mSharedEvent.getOrderType());
        }else if(mSharedEvent.getEventType() == 25
            || mSharedEvent.getEventType() == 26){
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
        }else {
            message.setAttribute("extEventTypeDesc", mSharedEvent.getEventDesc());
            message.setAttribute("extEventPile", mSharedEvent.getEventPile());
            message.setAttribute("extEventDirection", mSharedEvent.getEventDirection());
            message.setAttribute("extIsHistory", mSharedEvent.isHistory());
        }




        // Sends without waiting, and no callback is attached here.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 网络请求
     */
    private void getContactsList() {
        // Loads the user's contacts from the IM API with the current system code.
        RequestManager requestManager = new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetContactsList")
                .build();
        requestManager.execute(new DefaultListCallback<IMContactsInfo>(IMContactsInfo.class) {

            @Override
            public void onResponse(List<IMContactsInfo> result, String desc, String errorMessage) {
                mEmptyLayout.dismiss();
                // Converts the response into EaseUser rows, kept as the full contact list for
                // search.
                mAllUserList = IMContactsInfo.packageEaseUser(result);
                // Sorts by initial letter, with "#" always last and ties broken by nickname. For
                // example, initials A, #, B sort to A, B, #.
                Collections.sort(mAllUserList, new Comparator<EaseUser>() {

                    @Override
                    public int compare(EaseUser lhs, EaseUser rhs) {
                        if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                            return lhs.getNick().compareTo(rhs.getNick());
                        } else {
                            if ("#".equals(lhs.getInitialLetter())) {
                                return 1;
                            } else if ("#".equals(rhs.getInitialLetter())) {
                                return -1;
                            }
                            return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                        }

                    }
                });
                // A new adapter means all ticks reset after each load.
                mContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox,
                        mAllUserList, false);
                // Connects the letter sidebar to the list so it can jump to a section.
                mSidebar.setListView(list);
                list.setAdapter(mContactAdapter);
                // Saves the contacts locally, which is where sendShareEventMessage looks up
                // receiver avatars.
                MyEaseUser.insertContactsList(mAllUserList);

            }

            @Override
            public void onBefore(Request request, int id) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
            }

        });
    }


    /**
     * 网络请求加入群组
     */
    private void getJoinedGroupList() {
        // Loads the groups the user owns or has joined, using the same system code.
        RequestManager requestManager = new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetJoinedChatgroups")
                .build();
        requestManager.execute(new DefaultModelCallback<IMJoinedGroupData>(IMJoinedGroupData.class) {

            @Override
            public void onResponse(IMJoinedGroupData result, String desc, String errorMessage) {
                // A null model is shown as a network error and leaves the empty adapter in place.
                if (result == null) {
                    mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                } else {
                    // Owned groups come first, then joined ones. Either list may be missing.
                    List<IMGroupInfo> groupList = new ArrayList<>();
                    if (!EmptyUtils.isListEmpty(result.getOwnerGroupList())) {
                        groupList.addAll(result.getOwnerGroupList());
                    }
                    if (!EmptyUtils.isListEmpty(result.getJoinedGroupList())) {
                        groupList.addAll(result.getJoinedGroupList());
                    }
                    // No groups at all shows an empty-state message instead of a list.
                    if (EmptyUtils.isListEmpty(groupList)) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "无群组");
                    } else {
                        mEmptyLayout.dismiss();
                        mAllGroupList = IMContactsInfo.packageEaseUserByGroup(groupList);
                        // Same ordering rule as the contact list, with "#" last and ties broken by
                        // nickname.
                        Collections.sort(mAllGroupList, new Comparator<EaseUser>() {
                            @Override
                            public int compare(EaseUser lhs, EaseUser rhs) {
                                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                                    return lhs.getNick().compareTo(rhs.getNick());
                                } else {
                                    if ("#".equals(lhs.getInitialLetter())) {
                                        return 1;
                                    } else if ("#".equals(rhs.getInitialLetter())) {
                                        return -1;
                                    }
                                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                                }
                            }
                        });
                        // Group rows, flagged so the department view is hidden.
                        mContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox,
                                mAllGroupList, true);
                        mSidebar.setListView(list);
                        list.setAdapter(mContactAdapter);
                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
            }

            @Override
            public void onBefore(Request request, int id) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
            }
        });
    }


    /**
     * Takes a sticky VideoSharedEvent. It only takes one whose invite user is null, so an event
     * that inviteContact has already filled in is not picked up again.
     */
    @Subscribe(sticky = true)
    public void onEvent(VideoSharedEvent event) {
        if (event.getInviteUser() == null)
            mVideoSharedEvent = event;
    }

}
