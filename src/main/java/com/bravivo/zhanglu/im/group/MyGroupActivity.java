/*
 * Screen that hosts MyCreatedGroupFragment and lets the user create a group. The toolbar button
 * opens GroupPickContactsActivity for a result. onActivityResult turns the returned member ids and
 * names into a default group name and a comma-joined id list, and createGroup sends both to the
 * CreateChatgroup method. On success the reply message is used as the new group id to open
 * ChatActivity. Every request carries TAG, so onDestroy can cancel any still pending.
 */
package com.bravivo.zhanglu.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的群组：列出创建的群组，并可选择联系人创建新群组
 */
public class MyGroupActivity extends BaseActivity {

    /**
     * createGroup sends requests with this tag, and the cancel in onDestroy matches on it.
     */
    private final String TAG = "MyGroupActivity";

    /**
     * Plain launcher that passes no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyGroupActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected String setToolBarTitle() {
        return "我的群组";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setText("创建群组");
        tvOk.setVisibility(View.VISIBLE);
        // Opens the picker in create mode with no preselected members (null) and the create
        // request code, so the result comes back to onActivityResult.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupPickContactsActivity.startThisForResult(MyGroupActivity.this, null,
                        GroupPickContactsActivity.EXTRA_CREATE_GROUP, 0);
            }
        });
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mGroupContainer, new MyCreatedGroupFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code returns here before data is read, so a null
        // intent is never touched.
        if (resultCode != RESULT_OK || requestCode != GroupPickContactsActivity.EXTRA_CREATE_GROUP) return;
        String[] newMembers = data.getStringArrayExtra("newMembers");
        String[] membersName = data.getStringArrayExtra("membersName");
        // An empty selection creates nothing.
        if (newMembers == null || newMembers.length == 0) return;
        // 群名默认由创建者和所选成员的名称组成，如 "张三、李四"
        SysUserInfo userInfo = BaseDataHelper.getUserInfo();
        String groupName = TextUtils.join("、", membersName);
        // With no stored user info the name is only the picked members, for example "B、C".
        // Otherwise the creator goes first, giving "A、B、C". The creator's own id is not added to
        // the id list here.
        if (userInfo != null) {
            groupName = userInfo.getUserName() + "、" + groupName;
        }
        // Ids are joined with a comma while names use 、; for example, ids ["u1","u2"] become
        // "u1,u2".
        createGroup(groupName, TextUtils.join(",", newMembers));
    }

    /**
     * 创建群组，成功时 message 为新群组ID，随后进入群聊
     */
    private void createGroup(String groupName, String members) {
        // showLoadingDialog in onBefore is paired with hideLoadingDialog in onAfter, so the dialog
        // closes whichever result arrives.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("CreateChatgroup")
                .field("GroupName", groupName)
                .field("NewMembersID", members)
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        // Only state 1 counts as success. The message is then taken as the group
                        // id, and the literal 2 is passed to ChatActivity.
                        if (result != null && result.getState() == 1) {
                            ToastUtils.showShortToast("创建成功");
                            ChatActivity.startThis(MyGroupActivity.this, result.getMessage(), 2);
                        } else {
                            ToastUtils.showShortToast("创建失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // Request failures show the same toast as a rejected create, so the user
                        // sees one message for both cases.
                        ToastUtils.showShortToast("创建失败，请重新尝试");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("正在创建");
                    }

                    @Override
                    public void onAfter(int id) {
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged TAG are cancelled while the activity is being torn down, so
        // callbacks that show toasts, touch the dialog or start ChatActivity are not left waiting
        // on it.
        RequestManager.cancelByTag(TAG);
        super.onDestroy();
    }
}
