/*
 * Shows the user's IM contacts in an EaseContactList, with a header row holding "new friend" and
 * "group" entries. Long-pressing a contact offers a rename (remark) or delete. initData starts
 * getContactsList. It fetches contacts from the server, sorts and shows them, and saves them to
 * the local store; on a network error it shows the stored copy instead. A rename or delete that
 * the server confirms with state 1 triggers a refetch, and a delete also removes the local record
 * and posts a DeleteContactEvent. onChange handles the notification types from getNotifyTypes,
 * either refetching or toggling the new-friend unread marker.
 */
package com.bravivo.zhanglu.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.contacts.IMNoticeActivity;
import com.bravivo.zhanglu.im.event.DeleteContactEvent;
import com.bravivo.zhanglu.im.group.MyGroupActivity;
import com.bravivo.zhanglu.im.model.IMContactsInfo;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.widget.ContactItemView;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MainContactFragment extends BaseFragment {

    @BindView(R.id.mContactsList)
    EaseContactList mContactsList;

    /**
     * The inner ListView of mContactsList; the header is added to it, so row positions count the
     * header as position 0.
     */
    private ListView mListView;
    /**
     * Kept as a field because onChange shows and hides its unread marker after setup.
     */
    private ContactItemView mNewFriendItem;

    View.OnClickListener mNewFriendItemClick =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMNoticeActivity.startThis(mContext);
                }
            };

    View.OnClickListener mGroupItemClick =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyGroupActivity.startActivity(getActivity());
                }
            };

    AdapterView.OnItemClickListener mListViewItemClick =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is the header, added without a data object, so getItemAtPosition
                    // returns null there and the check below keeps header taps from opening a
                    // chat.
                    EaseUser easeUser = (EaseUser) mListView.getItemAtPosition(position);
                    if (easeUser != null) {
                        ChatActivity.startThis(getActivity(), easeUser.getUsername(), 1);
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated with no parent because addHeaderView takes over placing it in the list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.im_contacts_header, null);
        mNewFriendItem = (ContactItemView) headerView.findViewById(R.id.mNewFriendItem);
        ContactItemView mGroupItem = (ContactItemView) headerView.findViewById(R.id.mGroupItem);
        mListView = mContactsList.getListView();
        mListView.addHeaderView(headerView);
        mNewFriendItem.setOnClickListener(mNewFriendItemClick);
        mGroupItem.setOnClickListener(mGroupItemClick);
        // Row taps open a chat; the context menu registered next provides the long-press actions
        // handled in onContextItemSelected.
        mListView.setOnItemClickListener(mListViewItemClick);
        // 注册上下文菜单
        registerForContextMenu(mListView);
    }

    @Override
    protected void initData() {
        super.initData();
        getContactsList();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The same menu is inflated for every long-pressed row, the header included; the header is
        // filtered out when an item is selected.
        getActivity().getMenuInflater().inflate(R.menu.im_contacts_item_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info is an AdapterContextMenuInfo because the menu was registered on a
        // ListView; its position is resolved the same way as for taps, so the header gives null.
        if (item.getItemId() == R.id.action_update_remark) {
            // update remark
            EaseUser easeUser = (EaseUser) mListView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            if (easeUser != null) {
                showSetRemarkDialog(easeUser);
            }
        } else if (item.getItemId() == R.id.action_delete_contacts) {
            // delete contacts
            EaseUser easeUser = (EaseUser) mListView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            if (easeUser != null) {
                showDeleteDialog(easeUser);
            }
        }
        // Returns true for any item id, so the selection is always treated as handled here.
        return true;
    }

    private void showSetRemarkDialog(final EaseUser easeUser) {
        // Remark input rules: empty input shows a toast and stops, so does input longer than 20
        // characters (21 rejected, 20 accepted), and anything else is sent to the server.
        SkinUtils.getDialogBuilder(mContext).inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入备注", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showShortToast(R.string.im_contacts_comment);
                            return;
                        }
                        if (input.length() > 20) {
                            ToastUtils.showShortToast(R.string.im_contacts_comment_length);
                            return;
                        }

                        // The server identifies the contact by mobile number, not by IM username.
                        updateContactsNickname(easeUser.getMobilePhone(), input.toString());
                    }
                }).negativeText("取消").show();
    }

    private void getContactsList() {
        // Fetches the full contact list; this request has no onBefore, so it never opens a loading
        // dialog itself.
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetContactsList")
                .build().execute(new DefaultListCallback<IMContactsInfo>(IMContactsInfo.class) {
            @Override
            public void onResponse(List<IMContactsInfo> result, String code, String msg) {
                // Closes a loading dialog left open by a successful delete, which calls this fetch
                // without hiding its own dialog first.
                hideLoadingDialog();
                List<EaseUser> easeUsers = IMContactsInfo.packageEaseUser(result);
                // Sorting is skipped for a null or empty list, which is still passed to init
                // unchanged.
                if (easeUsers != null && easeUsers.size() > 0) {
                    Collections.sort(easeUsers, new Comparator<EaseUser>() {
                        @Override
                        public int compare(EaseUser lhs, EaseUser rhs) {
                            // Order: null users first, then users with an empty nick, then by
                            // initial letter with "#" last, and nick order within the same letter;
                            // for example letters A, #, C sort as A, C, #.
                            if (lhs == null || rhs == null) {
                                return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
                            }
                            if (TextUtils.isEmpty(lhs.getNick()) || TextUtils.isEmpty(rhs.getNick())) {
                                return TextUtils.isEmpty(lhs.getNick()) ? (TextUtils.isEmpty(rhs.getNick()) ? 0 : -1) : 1;
                            }
                            if (!lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                                if ("#".equals(lhs.getInitialLetter())) {
                                    return 1;
                                } else if ("#".equals(rhs.getInitialLetter())) {
                                    return -1;
                                } else {
                                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                                }
                            } else {
                                return lhs.getNick().compareTo(rhs.getNick());
                            }
                        }
                    });
                }
                mContactsList.init(easeUsers, TokenUtils.getToken());
                mContactsList.refresh();

                // Saved after display so the error path below can show this list the next time the
                // network fails.
                MyEaseUser.insertContactsList(easeUsers);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();

                // Falls back to the locally stored contacts from the last successful fetch.
                mContactsList.init(MyEaseUser.queryContactsList(), TokenUtils.getToken());
                mContactsList.refresh();
            }
        });
    }

    /**
     * Sends the new remark keyed by mobile number; state 1 refetches the list, any other state
     * reports failure, and a null result is treated as a network error.
     */
    private void updateContactsNickname(String phoneNumber, String name) {
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("UpdateContactsInfo")
                .field("ContactMobileNo", phoneNumber)         // 联系人电话号码
                .field("NickName", name)
                .build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                hideLoadingDialog();
                if (result != null) {
                    if (result.getState() == 1) {
                        ToastUtils.showShortToast("设置成功");
                        getContactsList();
                    } else {
                        ToastUtils.showShortToast("设置失败，请重新尝试");
                    }
                } else {
                    ToastUtils.showShortToast(R.string.network_error);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                ToastUtils.showShortToast(R.string.network_error);
            }
        });
    }

    /**
     * Username of the contact whose delete is in flight; set when the delete is confirmed and read
     * in the delete response, which itself only receives the server result.
     */
    private String contactsId;

    private void showDeleteDialog(final EaseUser easeUser) {
        SkinUtils.getDialogBuilder(mContext).title("提示")
                .content("要删除" + easeUser.getNickname() + "吗?")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(0xFFFF0000)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The username is stored before the request because the server deletes by
                        // phone number while the local store and the event use the username.
                        MainContactFragment.this.contactsId = easeUser.getUsername();
                        deleteContactsByMobileNo(easeUser.getMobilePhone());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void deleteContactsByMobileNo(String phoneNumber) {
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteContactsByMobileNo")
                .field("ContactMobileNo", phoneNumber) // 删除联系人的手机号码
                .build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                // On success the loading dialog is left open; the response or error of the
                // getContactsList call below closes it.
                if (result != null) {
                    if (result.getState() == 1) {
                        ToastUtils.showShortToast("删除成功");
                        MyEaseUser.deleteContact(contactsId);
                        EventUtil.postEvent(new DeleteContactEvent(contactsId));
                        getContactsList();
                    } else {
                        ToastUtils.showShortToast("删除失败，请重新尝试");
                        hideLoadingDialog();
                    }
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                ToastUtils.showShortToast("删除失败，请重新尝试");
            }
        });
    }

    @Override
    protected String[] getNotifyTypes() {
        // Notification types this fragment subscribes to; each one is handled by a branch in
        // onChange.
        return new String[]{"im.refresh_friend_list", "im.friend.change", "im.hide.unread", "im.contacts.delete"};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        String type = notifyInfo.getNotifyType();
        // A refresh and a deletion both refetch the list; a friend change shows the new-friend
        // unread marker, and a hide request clears it.
        if (TextUtils.equals(notifyInfo.getNotifyType(), "im.refresh_friend_list")) {
            getContactsList();
        } else if (type.equals("im.contacts.delete")) {
            getContactsList();
        } else if (type.equals("im.friend.change")) {
            mNewFriendItem.showUnreadMsgView();
        } else if (type.equals("im.hide.unread")) {
            mNewFriendItem.hideUnreadMsgView();
        }
    }
}
