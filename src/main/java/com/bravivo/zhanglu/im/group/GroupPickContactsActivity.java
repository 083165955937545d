/*
 * Shows a checkbox list of people and returns the picks to the calling screen through setResult,
 * in one of three modes chosen by the page type extra. Create mode and invite mode load the
 * address-book contacts from the server. Invite mode also loads the group's current members into
 * mExistMembers, which the adapter then shows as checked and locked and which both result builders
 * leave out. @ mode lists the group's members, leaves out the current user, hides the checkboxes
 * and returns the tapped user at once. Each load builds a new PickContactAdapter, and that adapter
 * reads mType and mExistMembers while it binds rows.
 */
package com.bravivo.zhanglu.im.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.model.IMContactsInfo;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMGroupMemberInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Group Pick Contacts.
 */
public class GroupPickContactsActivity extends BaseActivity {
    public static final String EXTRA_GROUP_ID       = "groupId";
    public static final String EXTRA_PAGE_TYPE      = "pageType";
    public static final String EXTRA_MEMBERS_NAME   = "membersName";

    /**
     * Page type values read from EXTRA_PAGE_TYPE; EXTRA_CREATE_GROUP (1) is also the request code
     * used when a caller passes 0.
     */
    public static final int EXTRA_CREATE_GROUP      = 1;
    public static final int EXTRA_INVITE_MEMBER     = 2;
    public static final int EXTRA_AT_MEMBERS        = 3;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.sidebar)
    EaseSidebar sidebar;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * 联系人列表adapter
     */
    private PickContactAdapter mContactAdapter;
    /**
     * 群组中已有的成员
     */
    private List<String> mExistMembers;
    /**
     * 标记变量，标记跳转进来的页面
     */
    private int mType;

    /**
     * @param activity 跳转的Activity
     * @param groupId 群组ID
     * @param pageType 做为标记使用
     * @param requestCode 请求码
     */
    public static void startThisForResult(Activity activity, String groupId, int pageType, int requestCode) {
        Intent intent = new Intent(activity, GroupPickContactsActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);

        //如果请求码传0进来，则最后请求码为1，如果传其它值，则为传进来的请求码

        activity.startActivityForResult(intent, requestCode == 0 ? EXTRA_CREATE_GROUP : requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.im_pick_contacts;
    }


    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_choose_contacts);
    }


    /**
     * Init views after view created.
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts with the create label; initData relabels it per mode. The empty-layout retry
        // always reloads address-book contacts, whatever the page type.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("创建群组");

        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                getContactsList();
            }
        });
    }


    @Override
    protected void initData() {
        // A missing page type gives 0, which matches no branch, so no list is loaded and the
        // button keeps its create label.
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        mType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0);

        if (mType == EXTRA_CREATE_GROUP) {//创建群组，需要获取通讯录
            tvOk.setText("创建群组");
            getContactsList();
            // Only create mode sets this flag, so only create mode rejects an empty selection in
            // toSaveContacts.
            isCreatingNewGroup = true;

        } else if (mType == EXTRA_INVITE_MEMBER) {//邀请群成员，需要获取通讯录
            tvOk.setText("确定");
            getContactsList();
            // Both requests run at once. If the members arrive after the adapter exists,
            // getGroupById refreshes it. If they arrive first, the rows read mExistMembers when
            // they are first bound.
            getGroupById(groupId);

        } else if (mType == EXTRA_AT_MEMBERS) {// @成员
            tvOk.setText("确定");
            // Hidden because in this mode tapping a row returns the result directly.
            tvOk.setVisibility(View.INVISIBLE);
            getGroupByAt(groupId);
        }

        // Create mode and @ mode never fill this list, but getView and the result builders call
        // contains on it, so it must not be null.
        if (mExistMembers == null) {
            mExistMembers = new ArrayList<>();
        }
    }

    /**
     * Must run after each new adapter is built, because the listener is stored on the adapter. The
     * adapter calls it only in @ mode.
     */
    private void setOnItemClick() {
        mContactAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnClick(View v, int pos) {
                CheckBox chane = (CheckBox) v.findViewById(R.id.checkbox);
                chane.toggle();

                if (EXTRA_AT_MEMBERS == mType) {
                    //如果是群聊的@功能，则返回所选的人
                    EaseUser user = mContactAdapter.getItem(pos);
                    Intent intent = new Intent();
                    // Here the result is one username String, while toSaveContacts puts a String
                    // array under the same key.
                    intent.putExtra("membersName", user.getUsername());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取通讯录上的联系人
     */
    private void getContactsList() {
        // Calls GetContactsList. onBefore shows the loading state and onFail shows the network
        // error state. onResponse turns the result into EaseUser rows, sorts them and installs a
        // fresh adapter.
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetContactsList")
                .build()
                .execute(new DefaultListCallback<IMContactsInfo>(IMContactsInfo.class) {

                    @Override
                    public void onResponse(List<IMContactsInfo> result, String code, String msg) {
                        mEmptyLayout.dismiss();

                        List<EaseUser> easeUserList = IMContactsInfo.packageEaseUser(result);
                        //队联系人列表按首字母A-Z排序
                        Collections.sort(easeUserList, new Comparator<EaseUser>() {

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

                        // The new adapter has a fresh all-false check array, so a reload drops
                        // earlier picks. The sidebar is bound to the list for its letter jumps.
                        mContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox, easeUserList);
                        sidebar.setListView(list);
                        list.setAdapter(mContactAdapter);
                        setOnItemClick();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }
                });
    }

    /**
     * 获取IM群组详情
     *
     * @param groupId IM群组Id
     */
    private void getGroupById(final String groupId) {
        // Adds each member's HX ID to mExistMembers. It has no loading or failure handlers, so the
        // empty layout is left to getContactsList. If it is called twice, the IDs are added again.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetChatgroupInfoByID")
                .field("GroupID", groupId)
                .build()
                .execute(new DefaultModelCallback<IMGroupInfo>(IMGroupInfo.class) {
                    @Override
                    public void onResponse(IMGroupInfo result, String code, String msg) {
                        if (result != null) {
                            List<IMGroupMemberInfo> groupMemberList = result.getMemberList();
                            if (!EmptyUtils.isListEmpty(groupMemberList)) {
                                for (IMGroupMemberInfo member : groupMemberList) {
                                    mExistMembers.add(member.getMemberHXID());
                                }
                            }
                            // The contacts may not have loaded yet, and then there is no adapter
                            // to refresh.
                            if (mContactAdapter != null) {
                                mContactAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 获取IM群组详情
     *
     * @param groupId IM群组Id
     */
    private void getGroupByAt(final String groupId) {
        // Builds the @ list from the group's members instead of from contacts, with the same
        // loading and error states and the same sort as getContactsList.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetChatgroupInfoByID")
                .field("GroupID", groupId)
                .build()
                .execute(new DefaultModelCallback<IMGroupInfo>(IMGroupInfo.class) {
                    @Override
                    public void onResponse(IMGroupInfo result, String code, String msg) {
                        mEmptyLayout.dismiss();
                        if (result != null) {
                            List<IMGroupMemberInfo> groupMemberList = result.getMemberList();
                            List<EaseUser> easeUserList = new ArrayList<>();
                            if (groupMemberList != null && groupMemberList.size() > 0) {
                                EaseUser easeUser;
                                for (IMGroupMemberInfo member : groupMemberList) {
                                    // Leaves out the current user, so a person cannot @
                                    // themselves.
                                    if (!TextUtils.equals(member.getMemberHXID(), IMCoreHelper.getInstance().getCurrentUser())) {
                                        easeUser = new EaseUser(member.getMemberHXID());
                                        easeUser.setMobilePhone(member.getGroupUID());
                                        easeUser.setAvatar(member.getMemberPhotoUrl());
                                        easeUser.setOrgName(member.getDepartment());
                                        // Falls back to the HX ID when the member has no nickname,
                                        // so the nick comparison always has text to compare.
                                        easeUser.setNickname(TextUtils.isEmpty(member.getNickName()) ? member.getMemberHXID() : member.getNickName());
                                        // Sets the initial letter that the comparator and the
                                        // sidebar group by.
                                        EaseCommonUtils.setUserInitialLetter(easeUser);
                                        easeUserList.add(easeUser);
                                    }
                                }
                            }

                            //队联系人列表按首字母A-Z排序
                            Collections.sort(easeUserList, new Comparator<EaseUser>() {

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
                            mContactAdapter = new PickContactAdapter(mContext, R.layout.im_row_contact_with_checkbox, easeUserList);
                            sidebar.setListView(list);
                            list.setAdapter(mContactAdapter);
                            setOnItemClick();

                            if (mContactAdapter != null) {
                                mContactAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }
                });
    }

    protected boolean isCreatingNewGroup;

    @OnClick(R.id.tv_ok)
    void toSaveContacts() {
        // Guards the checks below, which read the adapter's check array.
        if (mContactAdapter == null) {
            ToastUtils.showShortToast("联系人列表尚未加载");
            return;
        }
        try {
            // Both lists use the same filter and order, so newMembers[i] and membersName[i]
            // describe the same contact.
            List<String> toBeAddMembers = getToBeAddMembers();
            List<String> membersName = getMembersName();

            // Only create mode needs at least one pick. Invite mode can return empty arrays.
            if (isCreatingNewGroup && (toBeAddMembers == null || toBeAddMembers.size() == 0)) {
                ToastUtils.showShortToast("至少选择一个联系人");
                return;
            }


            Intent intent = new Intent();
            // Returns usernames under "newMembers" and nicknames under "membersName".
            intent.putExtra("newMembers", toBeAddMembers.toArray(new String[toBeAddMembers.size()]));
            intent.putExtra("membersName", membersName.toArray(new String[membersName.size()]));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the check array by position and leaves out existing members, since those rows are
     * forced checked. For example, with checks [true, true, false] where the second contact is
     * already a member, the result holds only the first username.
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<String>();
        int length = mContactAdapter.isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = mContactAdapter.getItem(i).getUsername();
            if (mContactAdapter.isCheckedArray[i] && !mExistMembers.contains(username)) {
                members.add(username);
            }
        }
        return members;
    }

    /**
     * Uses the same filter as getToBeAddMembers but collects nicknames, in the same order.
     */
    private List<String> getMembersName() {
        List<String> membersName = new ArrayList<String>();
        int length = mContactAdapter.isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = mContactAdapter.getItem(i).getUsername();
            if (mContactAdapter.isCheckedArray[i] && !mExistMembers.contains(username)) {
                membersName.add(mContactAdapter.getItem(i).getNickname());
            }
        }
        return membersName;
    }


    /**
     * Used only in @ mode, where a row tap must return a user and not toggle a checkbox.
     */
    private interface OnViewClickListener {
        /**
         * 选项被点击，因为如果该界面用于@群成员功能，则需要开放这个回调
         *
         * @param v   被点击了哪个控件
         * @param pos 这个控件的位置
         */
        void OnClick(View v, int pos);
    }

    /**
     * Keeps the check state in isCheckedArray, indexed by adapter position, so it survives when
     * row views are recycled. The array is sized to the list at construction.
     */
    private class PickContactAdapter extends EaseContactAdapter {
        private boolean[] isCheckedArray;

        private OnViewClickListener listener;

        void setOnViewClickListener(OnViewClickListener listener) {
            this.listener = listener;
        }

        PickContactAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users, null);
            isCheckedArray = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the base contact row, then wires the click handling and the checkbox state
            // for this position.
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getUsername();
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

            // In @ mode the tap goes to the listener. Otherwise it clicks the checkbox, but only
            // if the checkbox is enabled, so locked existing members cannot be toggled from the
            // row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EXTRA_AT_MEMBERS == mType) {
                        if (listener != null) {
                            listener.OnClick(v, position);
                        }

                    } else if (checkBox.isEnabled()) {
                        checkBox.performClick();
                    }
                }
            });

            if (checkBox != null) {

                // The listener is replaced before the setChecked calls below. Restoring state on a
                // recycled view therefore writes this position's slot, not the slot of the row the
                // view showed before.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An existing member snaps back to checked, even if the checkbox is
                        // enabled outside invite mode.
                        if (mExistMembers.contains(username)) {
                            isChecked = true;
                            checkBox.setChecked(true);
                        }
                        isCheckedArray[position] = isChecked;

                    }
                });

                // Existing members are always checked, but only invite mode locks them.
                if (mExistMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                    checkBox.setEnabled(EXTRA_INVITE_MEMBER != mType);
                } else {
                    checkBox.setChecked(isCheckedArray[position]);
                    checkBox.setEnabled(true);
                }

                // The checkboxes are hidden in @ mode because a tap there selects immediately.
                checkBox.setVisibility(EXTRA_AT_MEMBERS == mType ? View.GONE : View.VISIBLE);
            }

            return view;
        }

    }
}
