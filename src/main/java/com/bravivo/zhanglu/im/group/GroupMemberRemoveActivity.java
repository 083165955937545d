/*
 * Lets the user tick members of a chat group in a five-column grid and remove them with one server
 * request. startThis passes the group id and member list in the Intent. initView builds the
 * adapter, and initData, which runs after it, fills the adapter from that list. Taps only toggle
 * each item's check flag. The menu's confirm action collects the checked ids into one
 * comma-separated string. If every shown member is ticked, a confirm dialog warns that the group
 * will be dissolved before the same request is sent. On success a sticky GroupMemberRemove event
 * is posted and the screen closes.
 */
package com.bravivo.zhanglu.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MembersInfoGridAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.im.GroupMemberRemove;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.model.IMGroupMemberInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 类描述：移除群成员
 */
public class GroupMemberRemoveActivity extends BaseActivity {

    /**
     * Intent extra keys that startThis writes and initData and deleteGroupMember read back.
     */
    private static final String INTENT_GROUP_ID = "INTENT_GROUP_ID";
    private static final String INTENT_MEMBER_LIST = "INTENT_MEMBER_LIST";
    /**
     * Assigned by GroupMemberRemoveActivity_ViewBinding and null after its unbind().
     */
    @BindView(R.id.rv_member)
    RecyclerView rvMember;

    /**
     * Created in initView with no data; initData supplies the list afterwards.
     */
    private MembersInfoGridAdapter mMembersAdapter; //适配器

    /**
     * Tags every request from this screen so that onDestroy can cancel any still in flight.
     */
    private final String TAG = "GroupMemberRemoveActivity";


    public static void startThis(Context activity, String groupId, List<IMGroupMemberInfo> membersInfo) {
        Intent intent = new Intent(activity, GroupMemberRemoveActivity.class);
        intent.putExtra(INTENT_GROUP_ID, groupId);
        // membersInfo must really be an ArrayList, because it is cast to one to go into the
        // Intent.
        intent.putParcelableArrayListExtra(INTENT_MEMBER_LIST, (ArrayList<? extends Parcelable>) membersInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_group_member_layout;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.remove_group_member);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirm item starts the removal, and super still runs for every item, so default
        // handling such as the toolbar home button keeps working.
        if (item.getItemId() == R.id.action_enter) {
            removeMember();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy() stops callbacks from showing dialogs or calling
        // finish() on a destroyed screen.
        RequestManager.cancelByTag(TAG);
        super.onDestroy();
    }

    //======================================================================================================
    //  初始化数据
    //======================================================================================================

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lays the members out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        rvMember.setLayoutManager(layoutManager);
        mMembersAdapter = new MembersInfoGridAdapter(null);
        mMembersAdapter.setIsRemove(true);
        rvMember.setAdapter(mMembersAdapter);
        // BaseQuickAdapter's OnItemClickListener works as a RecyclerView item touch listener,
        // which is why it is added this way rather than set on the adapter.
        rvMember.addOnItemTouchListener(mMembersItemClick);
    }

    @Override
    protected void initData() {
        super.initData();
        List<IMGroupMemberInfo> memberList = getIntent().getParcelableArrayListExtra(INTENT_MEMBER_LIST);
        // Lists of four or more entries lose their first entry and their last two. For example,
        // [a,b,c,d,e,f] becomes [b,c,d] after removing a, then f, then e. Shorter lists, or null,
        // go to the adapter unchanged.
        if (memberList != null && memberList.size() >= 4) {
            memberList.remove(0);
            memberList.remove(memberList.size() - 1);
            memberList.remove(memberList.size() - 1);
        }
        mMembersAdapter.setNewData(memberList);
    }

    //=======================================================================================================
    //   数据操作
    //=======================================================================================================

    /**
     * 移除群成员
     */
    private void removeMember() {
        List<IMGroupMemberInfo> members = mMembersAdapter.getData();

        int size = 0;
        StringBuilder builder = new StringBuilder();
        // Counts the checked items and appends each id plus a comma. Even an empty id adds a
        // comma, so the builder is empty only when nothing is checked.
        for (IMGroupMemberInfo item : members) {
            if (item.isOnCheck()) {
                size++;
                builder.append(item.getMemberHXID()).append(",");
            }
        }
        if (builder.length() == 0) {
            ToastUtils.showShortToast("至少选择一个成员");
            return;
        }
        // Drops the trailing comma; for example, checked ids A and B give "A,B," and then "A,B".
        String deleteMembersID = builder.toString().substring(0, builder.length() - 1);
        // All here means every entry shown in the adapter, which excludes the entries trimmed in
        // initData. For example, ticking 3 of 3 shown members opens the dissolve prompt.
        if (size == members.size()) {
            // 全部移除执行解散群
            showTipDialog(deleteMembersID);
        } else {
            // 移除部分群成员
            deleteGroupMember(deleteMembersID, false);
        }
    }

    /**
     * 移除群成员
     */
    private void deleteGroupMember(String deleteMembersID, final boolean isAll) {
        // Sends one request carrying the group id from the Intent and the joined id string. isAll
        // only changes the messages shown, not the request.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteChatgroupMember")
                .field("GroupID", getIntent().getStringExtra(INTENT_GROUP_ID))  //群组ID
                .field("DeleteMembersID", deleteMembersID)                      //要删除的成员ID串
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {

                    @Override
                    public void onResponse(EditedResultInfo result, String codeMsg, String halfCode) {
                        // A null result shows nothing, but onAfter still hides the loading dialog.
                        if (result != null) {
                            if (result.getState() == 1) {
                                ToastUtils.showShortToast(isAll ? "解散群组成功" : "移除群成员成功");
                                // The sticky event carries the adapter's notifyRemoveMemberData()
                                // result so that other screens can update. finish() then closes
                                // this one.
                                EventUtil.postStickyEvent(new GroupMemberRemove(mMembersAdapter.notifyRemoveMemberData()));
                                finish();
                            } else {
                                ToastUtils.showShortToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog(isAll ? "正在解散群组" : "正在移除群成员");
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // A failed call leaves the checked items as they were, so the user can
                        // simply try again.
                        ToastUtils.showShortToast(isAll ? "解散群组失败，请重新尝试" : "移除群成员失败，请重新尝试");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs after both success and failure, so the loading dialog from onBefore
                        // is always closed.
                        hideLoadingDialog();
                    }
                });
    }

    //=====================================================================================================
    //  界面处理方法
    //=====================================================================================================

    /**
     * 群成员 OnItemCLick
     */
    private OnItemClickListener mMembersItemClick = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The icon is chosen from the state before the toggle. A checked item gets the uncheck
            // icon and then becomes unchecked, so the icon always shows the new state.
            IMGroupMemberInfo item = (IMGroupMemberInfo) adapter.getData().get(position);
            ImageView imgRemove = (ImageView) view.findViewById(R.id.img_remove);
            imgRemove.setImageResource(item.isOnCheck() ? R.drawable.ic_remove_group_member_uncheck : R.drawable.ic_remove_group_member_check);
            item.setOnCheck(!item.isOnCheck());
        }
    };

    /**
     * 删除群成员时，如果移除所有则显示Dialog弹窗提示
     */
    private void showTipDialog(final String deleteMembersID) {
        SkinUtils.getDialogBuilder(mContext)
                .title("提示")
                .content("移除全部成员将解散该群组，确定吗？")
                .negativeText(R.string.hint_cancel)
                .positiveText(R.string.hint_positive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button sends the request, as a dissolve (isAll true);
                        // cancel just closes the dialog.
                        deleteGroupMember(deleteMembersID, true);
                    }
                })
                .show();

    }
}
