/*
 * Lets the user edit one text value and send it to the IM server: a contact's remark (type 1), a
 * group's name (type 2) or a group's announcement (type 3). A static start method records the type
 * and launches the screen with the phone number or group ID and the current value in the intent.
 * setToolBarTitle and initView read the type back to pick the title, which edit box is shown and
 * where the old value goes. The enter menu item rejects empty text, then calls the matching
 * request method, the announcement only after a confirm dialog. On success each request posts a
 * sticky ChangeRemarkSuccess event with the new text and type code, then closes the screen.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.im.ChangeRemarkSuccess;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.utils.SkinUtils;

import okhttp3.Call;
import okhttp3.Request;

public class ChangeRemarkActivity extends BaseActivity {

    /**
     * Tags the announcement and remark requests; onDestroy cancels by the same literal text.
     */
    private final String TAG = "ChangeRemarkActivity";
    /**
     * Intent keys: the contact phone for type 1, the group ID for types 2 and 3, the starting
     * text, and the type number.
     */
    private static final String INTENT_PHONE = "intent_phone";
    private static final String INTENT_OLD_CONTENT = "intent_old_content";
    private static final String INTENT_GROUP_ID = "intent_group_id";
    private static final String INTENT_TYPE = "intent_type";

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_announce)
    EditText etAnnounce;

    /**
     * Static, so it is shared by every instance and holds whatever the latest start method set. It
     * is also passed in the intent and read back before the new screen's title and initView use it.
     */
    private static int type;

    /**
     * Remark mode puts 1 in the intent, so the new screen reads its type from there rather than
     * from the static field.
     */
    public static void startChangeRemarkThis(Context context, String phone, String remark) {
        Intent intent = new Intent(context, ChangeRemarkActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        intent.putExtra(INTENT_OLD_CONTENT, remark);
        intent.putExtra(INTENT_TYPE, 1);

        context.startActivity(intent);
        type = 1;
    }

    /**
     * The type must be set before setGroup, because setGroup copies the static field into the
     * intent.
     */
    public static void startChangeGroupNameThis(Context context, String groupId, String name) {
        type = 2;
        setGroup(context, groupId, name);
    }

    public static void startChangeGroupAnnounceThis(Context context, String groupId, String content) {
        type = 3;
        setGroup(context, groupId, content);
    }

    /**
     * The third argument is the starting text, either the group name or the announcement.
     */
    private static void setGroup(Context context, String groupId, String name) {
        Intent intent = new Intent(context, ChangeRemarkActivity.class);
        intent.putExtra(INTENT_GROUP_ID, groupId);
        intent.putExtra(INTENT_OLD_CONTENT, name);
        intent.putExtra(INTENT_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_remark_layout;
    }

    @Override
    protected String setToolBarTitle() {
        // The intent value wins and the static field is only the fallback. Example: a launch
        // carrying 1 gives change_remark. Any value other than 1 or 2 selects the announcement
        // title.
        type = getIntent().getIntExtra(INTENT_TYPE, type);
        return getString(type == 1 ? R.string.change_remark : type == 2 ? R.string.change_group_name : R.string.change_group_announce);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read again here so this method does not rely on setToolBarTitle having run first.
        type = getIntent().getIntExtra(INTENT_TYPE, type);

        // Types 2 and 3 both get the group-name hint; in type 3 this box is hidden just below.
        etRemark.setHint(type == 1 ? "请输入备注" : "请输入群名称");
        // Announcement mode shows the second box and hides the clear image, since that image only
        // empties etRemark.
        if (type == 3) {
            etRemark.setVisibility(View.GONE);
            etAnnounce.setVisibility(View.VISIBLE);

            View view = findViewById(R.id.img_clear);
            view.setVisibility(View.GONE);
        }

        String oldContent = getIntent().getStringExtra(INTENT_OLD_CONTENT);
        // A null or empty old value leaves the box blank; otherwise the text is filled in with the
        // cursor at its end.
        if (!TextUtils.isEmpty(oldContent)) {
            if (type == 1 || type == 2) {
                etRemark.setText(oldContent);
                etRemark.setSelection(etRemark.getText().length());
            } else {
                etAnnounce.setText(oldContent);
                etAnnounce.setSelection(etAnnounce.getText().length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.cancelByTag("ChangeRemarkActivity");
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enter, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Empty text shows a toast and returns false without reaching super. A type outside 1 to 3
        // passes both checks and starts no request.
        if (item.getItemId() == R.id.action_enter) {
            if (type == 1 || type == 2) {
                if (TextUtils.isEmpty(etRemark.getText().toString())) {
                    ToastUtils.showShortToast("内容不能为空");
                    return false;
                }
            } else if (type == 3) {
                if (TextUtils.isEmpty(etAnnounce.getText().toString())) {
                    ToastUtils.showShortToast("内容不能为空");
                    return false;
                }
            }

            if (type == 1) {
                updateContactsNickname(etRemark.getText().toString());
            } else if (type == 2) {
                updateGroupName(etRemark.getText().toString());
            } else if (type == 3) {
                // The announcement is sent only from the dialog's positive button; cancelling
                // leaves the text in place.
                SkinUtils.getDialogBuilder(mContext)
                        .content("该公告会通知全部群成员，是否发布？")
                        .positiveText("发布")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                updateGroupAnnounce(etAnnounce.getText().toString());
                            }
                        }).show();
            }
        }
        // Reached right after a request starts; the request's callback, not this method, closes
        // the screen on success.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.img_clear)
    public void onClick(View view) {
        // Empties only the remark box, which covers types 1 and 2; the image is hidden in type 3.
        etRemark.setText("");
    }

    /**
     * 修改群公告
     */
    private void updateGroupAnnounce(String name) {
        // Calls SetChatgroupAnnounce with the intent's group ID and the new text, tagged so
        // onDestroy can cancel it.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SetChatgroupAnnounce")
                .field("GroupID", getIntent().getStringExtra(INTENT_GROUP_ID))
                .field("Announcement", name)
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("修改中...");
                    }

                    @Override
                    public void onResponse(EditedResultInfo model, String msg, String tag) {
                        // A null model is treated as a network error. State 1 means success; any
                        // other state leaves the screen open so the user can retry.
                        if (model != null) {
                            if (model.getState() == 1) {
                                ToastUtils.showShortToast("设置成功");

                                // Code 3 tells subscribers that the announcement changed. Because
                                // the event is sticky, it is also delivered to subscribers that
                                // register after it is posted.
                                EventUtil.postStickyEvent(new ChangeRemarkSuccess(name, 3));
                                finish();
                            } else {
                                ToastUtils.showShortToast("设置失败，请重新尝试");
                            }
                        } else {
                            ToastUtils.showShortToast(R.string.network_error);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }


                    @Override
                    public void onAfter(int id) {
                        // Hides the loading dialog that onBefore showed for this request.
                        super.onAfter(id);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 修改联系人的昵称
     */
    private void updateContactsNickname(String name) {
        // Calls UpdateContactsInfo with the intent's phone number as ContactMobileNo and the new
        // text as NickName.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("UpdateContactsInfo")
                .field("ContactMobileNo", getIntent().getStringExtra(INTENT_PHONE))
                .field("NickName", name)
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("修改中...");
                    }

                    @Override
                    public void onResponse(EditedResultInfo model, String msg, String tag) {
                        if (model != null) {
                            // State 1 is success; any other state shows a failure toast and keeps
                            // the screen open.
                            if (model.getState() == 1) {
                                ToastUtils.showShortToast("设置成功");

                                // Code 1 marks the event as a remark change for subscribers.
                                EventUtil.postStickyEvent(new ChangeRemarkSuccess(name, 1));
                                finish();
                            } else {
                                ToastUtils.showShortToast("设置失败，请重新尝试");
                            }
                        } else {
                            ToastUtils.showShortToast(R.string.network_error);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 修改群名称
     */
    private void updateGroupName(String groupName) {
        // Calls UpdateChatgroupName with the intent's group ID and the new name.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("UpdateChatgroupName")
                .field("GroupID", getIntent().getStringExtra(INTENT_GROUP_ID))
                .field("GroupName", groupName)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {

                    @Override
                    public void onResponse(EditedResultInfo model, String msg, String tag) {
                        // A null model shows no message here; onAfter still hides the loading
                        // dialog.
                        if (model != null) {
                            if (model.getState() == 1) {
                                ToastUtils.showShortToast(R.string.toast_pass_change_succeed);

                                // Code 2 marks the event as a group name change.
                                EventUtil.postStickyEvent(new ChangeRemarkSuccess(groupName, 2));
                                finish();
                            } else {
                                ToastUtils.showShortToast(R.string.toast_pass_change_lose);
                            }
                        }
                    }


                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("修改中...");
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Pairs with onBefore, so the loading dialog does not stay on screen after
                        // the call ends.
                        hideLoadingDialog();
                    }
                });
    }
}
