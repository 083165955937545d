/*
 * Shows the current user's address book and keeps it in step with the server and the local
 * database; a header row offers new friend requests and group chats. On start the list is first
 * shown empty. initData then fetches joined and owned groups into the group table, and fetches the
 * contacts. The contacts are sorted by initial letter and nickname, shown, and written to the
 * contact table. If that request fails, the list is rebuilt from the local table instead.
 * Notifications listed in getNotifyTypes and sticky String events reload the list or toggle the
 * unread marker on the new-friend header.
 */
package com.bravivo.zhanglu.im.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hyphenate.easeui.domain.EaseUser;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.group.MyGroupActivity;
import com.bravivo.zhanglu.im.model.IMContactsInfo;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMJoinedGroupData;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.widget.ContactItemView;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.widget.zxing.ScanCodeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsListActivity extends BaseActivity
{
    /**
     * Tag put on both server requests so onDestroy can cancel whatever is still pending.
     */
    private final String TAG = "ContactsListActivity";

    /**
     * Sticky String values handled by syncTip and onDeleteFriend; any other String that reaches
     * those handlers is ignored.
     */
    public static final String SHOW_TIP = "show";
    public static final String HIDE_TIP = "hide";
    public static final String DELETE_FRIEND = "delete_friend";

    @BindView(R.id.mContactsList)
    MyEaseContactList mContactsList;

    //联系人列表
    private ListView mListView;
    //新朋友
    private ContactItemView mNewFriendItem;

    public static void startThis(Activity activity)
    {
        Intent intent = new Intent(activity, ContactsListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_contact;
    }

    @Override
    protected String setToolBarTitle()
    {
        return "通讯录";
    }

    @Override
    protected void onDestroy()
    {
        // Cancels the requests still in flight under this tag before teardown; both requests in
        // this class carry it.
        RequestManager.cancelByTag(TAG);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);

        //通讯录列表的头部内容，“新朋友”和“群组”
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.im_contacts_header, null);
        //新的好友
        mNewFriendItem = (ContactItemView) headerView.findViewById(R.id.mNewFriendItem);
        //群组（群聊）
        ContactItemView mGroupItem = (ContactItemView) headerView.findViewById(R.id.mGroupItem);

        // The header is added as the list's first row; addHeaderView without data makes
        // getItemAtPosition return null for it, which the item click handler skips.
        mListView = mContactsList.getListView();
        mListView.addHeaderView(headerView);

        mNewFriendItem.setOnClickListener(mNewFriendItemClick);
        mGroupItem.setOnClickListener(mGroupItemClick);
        mListView.setOnItemClickListener(mListViewItemClick);
        // After this, the list is initialised empty and refreshed so the view has data before
        // getContactsList answers.
        registerForContextMenu(mListView);

        //初始化
        mContactsList.init(new ArrayList<EaseUser>(), TokenUtils.getToken());
        //刷新
        mContactsList.refresh();
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Groups and contacts are requested independently; neither waits for the other.
        getJoinedGroupList();

        getContactsList();
        //设置标记联系人更新数据库
        IMCoreHelper.getInstance().needUpdateForNet = true;
    }

    /**
     * 获取通讯录，刷新通讯录的UI，然后将数据加入本地数据库
     */
    private void getContactsList()
    {
        //请求接口
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetContactsList")
                .tag(TAG)
                .build()
                .execute(new DefaultListCallback<IMContactsInfo>(IMContactsInfo.class)
                {
                    @Override
                    public void onResponse(List<IMContactsInfo> result, String entity, String isTotalData)
                    {
                        hideLoadingDialog();
                        // packageEaseUser turns the server records into EaseUser rows; the sort
                        // below runs only when there is at least one.
                        List<EaseUser> easeUsers = IMContactsInfo.packageEaseUser(result);
                        //排序
                        if (easeUsers != null && easeUsers.size() > 0)
                        {
                            // Entries with a set nick are grouped by initial letter in string
                            // order with "#" after every letter, and within one letter by nick;
                            // e.g. Lu(L), Zhao(Z), 9a(#), Li(L) sort as Li, Lu, Zhao, 9a.
                            Collections.sort(easeUsers, new Comparator<EaseUser>()
                            {
                                @Override
                                public int compare(EaseUser lhs, EaseUser rhs)
                                {
                                    // Null entries sort first, then entries with an empty nick,
                                    // each group keeping a consistent order.
                                    if (lhs != null && rhs != null)
                                    {
                                        if (!TextUtils.isEmpty(lhs.getNick())
                                                && !TextUtils.isEmpty(rhs.getNick()))
                                        {
                                            if (lhs.getInitialLetter().equals(
                                                    rhs.getInitialLetter()))
                                            {
                                                return lhs.getNick().compareTo(rhs.getNick());
                                            }
                                            else
                                            {
                                                if ("#".equals(lhs.getInitialLetter()))
                                                {
                                                    return 1;
                                                }
                                                else if ("#".equals(rhs.getInitialLetter()))
                                                {
                                                    return -1;
                                                }
                                                return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                                            }

                                        }
                                        else
                                        {
                                            boolean lhsEmpty = TextUtils.isEmpty(lhs.getNick());
                                            boolean rhsEmpty = TextUtils.isEmpty(rhs.getNick());
                                            // Reached when at least one nick is empty: two empty
                                            // nicks compare equal, and an empty nick sorts before
                                            // a set one.
                                            return lhsEmpty == rhsEmpty ? 0 : (lhsEmpty ? -1 : 1);
                                        }
                                    }
                                    return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
                                }
                            });
                        }
                        // The sorted list replaces the list's data before refresh, and then the
                        // same list is stored, so the local table matches what was shown.
                        mContactsList.init(easeUsers, TokenUtils.getToken());
                        //刷新
                        mContactsList.refresh();
                        //easeUsers加入数据库
                        MyEaseUser.insertContactsList(easeUsers);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id)
                    {
                        // On failure the contacts last stored in the local table are shown, so the
                        // page still has data without a network.
                        hideLoadingDialog();
                        //获取本地数据
                        mContactsList.init(MyEaseUser.queryContactsList(), TokenUtils.getToken());
                        //刷新
                        mContactsList.refresh();
                    }

                    @Override
                    public void onBefore(Request request, int id)
                    {
                        super.onBefore(request, id);
                        // Hidden again in both onResponse and onFail.
                        showLoadingDialog("加载中");
                    }
                });
    }

    /**
     * 获取已经参加的群聊，将群聊的信息存入数据库
     */
    private void getJoinedGroupList()
    {
        new RequestManager.Builder().url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetJoinedChatgroups")
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<IMJoinedGroupData>(IMJoinedGroupData.class)
                {
                    @Override
                    public void onResponse(IMJoinedGroupData result, String entity, String isTotalData)
                    {
                        // Joined groups and owned groups are stored the same way, with one
                        // insertGroup call per group in either list.
                        if (result != null)
                        {
                            List<IMGroupInfo> joinedGroupList = result.getJoinedGroupList();
                            for (IMGroupInfo groupInfo : joinedGroupList)
                            {
                                MyEaseGroup.insertGroup(toDBEntity(groupInfo));
                            }
                            List<IMGroupInfo> ownerGroupList = result.getOwnerGroupList();
                            for (IMGroupInfo groupInfo : ownerGroupList)
                            {
                                MyEaseGroup.insertGroup(toDBEntity(groupInfo));
                            }
                        }
                    }
                });
    }

    /**
     * Copies id, member count, name, photo URL and visibility from the server model into a new
     * database entity.
     */
    private MyEaseGroup toDBEntity(IMGroupInfo groupInfo)
    {
        MyEaseGroup entity = new MyEaseGroup();
        entity.setId(groupInfo.getId());
        entity.setCount(groupInfo.getAffiliations_count());
        entity.setGroupName(groupInfo.getName());
        entity.setGroupPhotoUrl(groupInfo.getGroupPhotoUrl());
        entity.setIsPublic(groupInfo.getIsPublic());
        return entity;
    }

    //通讯录列表头部的“新朋友”的按钮
    View.OnClickListener mNewFriendItemClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            IMNoticeActivity.startThis(mContext);
        }
    };
    //通讯录列表头部的“群聊”的按钮，点击后进入群组管理界面
    View.OnClickListener mGroupItemClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            MyGroupActivity.startActivity(mContext);
        }
    };
    //MyEaseContactList的item点击事件
    AdapterView.OnItemClickListener mListViewItemClick = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The header row gives null here, so only contact rows open the detail page, which
            // receives the mobile number rather than the user name.
            EaseUser user = (EaseUser) mListView.getItemAtPosition(position);
            if (user != null)
            {
                //下一个界面传递用户手机号过去
                ContactDetailActivity.startThis(ContactsListActivity.this, user.getMobilePhone());
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu resource depends on AppContext.isGroup().
        getMenuInflater().inflate(AppContext.isGroup() ? R.menu.group_contacts_list : R.menu.menu_contacts_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_scan)
        {
            //打开二维扫描页面
            ScanCodeActivity.startThis(mContext);
        }
        //添加好友
        else if (item.getItemId() == R.id.menu_add)
        {
            AddContactsActivity.startThis(mContext);
        }
        // Both known items, and any other, return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String[] getNotifyTypes()
    {
        // The notify types this page reacts to in onChange.
        return new String[]{"im.refresh_friend_list", "im.friend.change", "im.hide.unread", "im.contacts.delete"};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo)
    {
        // Refresh and delete notifications both reload the list from the server; the friend-change
        // and hide-unread types only toggle the new-friend marker.
        String notifyType = notifyInfo.getNotifyType();
        //如果是刷新通讯录，则刷新，调用请求联系人接口
        if (TextUtils.equals(notifyInfo.getNotifyType(), "im.refresh_friend_list"))
        {
            getContactsList();
        }
        else if (notifyType.equals("im.contacts.delete"))
        {
            getContactsList();
        }
        else if (notifyType.equals("im.friend.change"))
        {
            //新的好友 显示UnreadMsgView
            mNewFriendItem.showUnreadMsgView();
        }
        else if (notifyType.equals("im.hide.unread"))
        {
            mNewFriendItem.hideUnreadMsgView();
        }
    }

    /**
     * Sticky delivery means a tip posted before this page subscribed is still handled; removing it
     * afterwards stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void syncTip(String tip)
    {
        if (SHOW_TIP.equals(tip))
        {
            mNewFriendItem.showUnreadMsgView();
            EventUtil.removeStickyEvent(tip);
        }
        else if (HIDE_TIP.equals(tip))
        {
            mNewFriendItem.hideUnreadMsgView();
            EventUtil.removeStickyEvent(tip);
        }
    }

    /**
     * Shares the String event type with syncTip, so each String event reaches both; only
     * DELETE_FRIEND reloads the contacts and is then cleared.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteFriend(String tag)
    {
        if (DELETE_FRIEND.equals(tag))
        {
            getContactsList();
            EventUtil.removeStickyEvent(tag);
        }
    }

}
