/*
 * Shows one contact's profile page and offers one button that either opens a single chat or sends
 * a friend request. startThis passes in the login name, nickname and avatar. initData fills the
 * name and avatar from those extras and picks the button text by checking the current user's
 * locally stored contacts. It then asks the server for the full user record, and GetUserListener
 * fills in the department and keeps the mobile number in mContactPhone. The button's text is
 * shared state: doRequestOrMessage reads it to decide what to do, and the two event handlers
 * rewrite it when a friendship is accepted or removed.
 */
package com.bravivo.zhanglu.im.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.im.FriendDeleteEvent;
import com.bravivo.zhanglu.eventbus.im.FriendResponseEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.OrganizationInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.network.RequestListener;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactHomeActivity extends BaseActivity
{
    public static final String EXTRA_LOGIN_NAME = "extraLoginName";
    public static final String EXTRA_NICK_NAME = "extraNickName";
    public static final String EXTRA_AVATAR = "extraAvatar";
    /**
     * Button labels; doRequestOrMessage compares the button's current text against these exact
     * strings, so changing one changes which action a tap runs.
     */
    public static final String ADD_FRIEND = "添加好友";
    public static final String SEND_MESSAGE = "发送消息";

    /**
     * Every extra is read back in initData; a null or empty login name makes initData stop before
     * filling anything or querying the server.
     */
    public static void startThis(Activity activity, String loginName, String nickName, String avatar)
    {
        Intent intent = new Intent(activity, ContactHomeActivity.class);
        intent.putExtra(EXTRA_LOGIN_NAME, loginName);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        intent.putExtra(EXTRA_AVATAR, avatar);
        activity.startActivity(intent);
    }

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.imageView)
    ImageView mImgAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_department)
    TextView mTvDepartment;
    @BindView(R.id.mBtnAdd)
    Button mBtnAdd;

    /**
     * Set from the intent in initData; used as the chat target and compared with the user names of
     * contacts and with the current user.
     */
    private String mContactLoginName;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_contact_home_layout;
    }

    @Override
    protected String setToolBarTitle()
    {
        return getString(R.string.title_contact_page);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData()
    {
        super.initData();
        mContactLoginName = getIntent().getStringExtra(EXTRA_LOGIN_NAME);
        String nickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        // Without a login name there is nothing to look up, so the page keeps its layout defaults
        // and no request is sent.
        if (TextUtils.isEmpty(mContactLoginName))
        {
            return;
        }
        // Falls back to the login name when no nickname was passed, e.g. nickname "" and login
        // "u100" shows "u100".
        mTvUserName.setText(TextUtils.isEmpty(nickName) ? mContactLoginName : nickName);
        ImageUtils.showCircleImage(mContext, avatar, mImgAvatar);
        // The add/message button is hidden on the user's own page.
        if (mContactLoginName.equals(IMCoreHelper.getInstance().getCurrentUser()))
            mBtnAdd.setVisibility(View.GONE);
        else
            mBtnAdd.setVisibility(View.VISIBLE);
        //获取联系人，判断是否已经是自己的联系人，然后显示不同的按钮
        List<EaseUser> easeUsers = MyEaseUser.queryContactsList(IMCoreHelper.getInstance().getCurrentUser());
        // If the local list is empty or null, the loop is skipped and the button keeps the text
        // the layout gives it.
        if (!EmptyUtils.isListEmpty(easeUsers))
        {
            for (EaseUser easeUser : easeUsers)
            {
                String username = easeUser.getUsername();
                // 如果已经是自己的联系人了
                if (TextUtils.equals(username, mContactLoginName))
                {
                    mBtnAdd.setText(SEND_MESSAGE);
                    break;
                }
                // Runs for each contact before a match; on a match the loop breaks right after
                // SEND_MESSAGE, so nothing overwrites it. With contacts [a, b] and target b, the
                // text goes ADD_FRIEND, then SEND_MESSAGE.
                mBtnAdd.setText(ADD_FRIEND);
            }
        }

        // Fills the department and mContactPhone asynchronously; until it answers with a record, a
        // friend request ends in an error toast.
        RequestHandler.getInstance().getUserInfoByLoginName(mContactLoginName, new GetUserListener());
    }

    /**
     * Drives the empty layout through its loading, error and dismissed states for the user lookup.
     */
    private class GetUserListener extends RequestListener<SysUserInfo>
    {
        @Override
        public void onBefore()
        {
            super.onBefore();
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onError()
        {
            super.onError();
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }

        @Override
        public void onResponse(SysUserInfo result)
        {
            super.onResponse(result);
            mEmptyLayout.dismiss();
            // A null result leaves the department blank and mContactPhone unset.
            if (result == null)
                return;
            mContactPhone = result.getMobilePhone();
            List<OrganizationInfo> organizationInfoList = result.getOrganizationInfoList();
            // 用户有1个或者多个部门的时候，只显示第一个部门
            if (!EmptyUtils.isListEmpty(organizationInfoList))
            {
                mTvDepartment.setText(organizationInfoList.get(0).getOrgName());
            }
        }

    }

    /**
     * Chooses the action from the button text, so it follows whatever initData or the event
     * handlers last wrote; any other text does nothing.
     */
    @OnClick(R.id.mBtnAdd)
    public void doRequestOrMessage()
    {
        String btnText = mBtnAdd.getText().toString();
        if (TextUtils.equals(SEND_MESSAGE, btnText))
        {
            ChatActivity.startThis(mContext, mContactLoginName, EaseConstant.CHATTYPE_SINGLE);
        }
        else if (TextUtils.equals(ADD_FRIEND, btnText))
        {
            //申请请求信息
            SkinUtils.getDialogBuilder(mContext)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText(R.string.hint_positive)
                    .negativeText(R.string.hint_cancel)
                    .input(getString(R.string.hint_require_request_content), "", new MaterialDialog.InputCallback()
                    {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input)
                        {
                            // An empty message is rejected with a toast that reuses the prompt
                            // string, and no request is sent.
                            if (TextUtils.isEmpty(input))
                            {
                                ToastUtils.showShortToast(R.string.hint_require_request_content);
                                return;
                            }
                            // mContactPhone is set only after the user lookup returned a record,
                            // so a tap before that, or after a failed lookup, ends here.
                            if (TextUtils.isEmpty(mContactPhone))
                            {
                                ToastUtils.showShortToast(R.string.hint_request_contacts_error);
                                return;
                            }
                            sendContactsRequest(mContactPhone, input.toString());
                        }
                    }).show();
        }
    }

    /**
     * Mobile number of the shown contact, filled by GetUserListener.onResponse; the friend request
     * is addressed by this number, not by the login name.
     */
    private String mContactPhone;

    /**
     * @param mobileNo    通讯录用户手机号
     * @param requestHint 好友请求验证消息
     */
    private void sendContactsRequest(String mobileNo, String requestHint)
    {
        // Each callback below hides this dialog before anything else.
        showLoadingDialog(R.string.im_adding_friend);
        //发送好友请求
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SendContactsRequest")
                .field("ContactMobileNo", mobileNo)
                .field("RequestContent", requestHint)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onResponse(EditedResultInfo result, int id)
                    {
                        hideLoadingDialog();
                        // A null result only hides the dialog; otherwise state 1 shows the success
                        // toast and any other state shows the failure toast.
                        if (result == null)
                            return;
                        //请求成功
                        if (result.getState() == 1)
                        {
                            ToastUtils.showShortToast(R.string.hint_request_contacts_success);
                        }
                        //请求失败
                        else
                            ToastUtils.showShortToast(R.string.hint_request_contacts_error);
                    }
                });
    }

    /**
     * Runs on the main thread so it can change the button; after this a tap opens the chat instead
     * of asking for a request message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendResponseEvent(FriendResponseEvent event)
    {
        mBtnAdd.setText(SEND_MESSAGE);
    }

    /**
     * Turns the button back into a friend request once the friendship is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendDeleteEvent(FriendDeleteEvent event)
    {
        mBtnAdd.setText(ADD_FRIEND);
    }
}
