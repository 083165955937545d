/*
 * Collects feedback text and a contact, checks them, and posts them as one JSON-encoded
 * SysCommentRecordInfo field to the SaveSysCommentRecordInfo method of the user-data API. The
 * request is tagged with TAG, so onDestroy can cancel it if the screen closes first. A loading
 * dialog is shown before sending and hidden on response or failure. Only a result with state 1
 * clears the fields, shows the server's message and closes the screen.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysCommentRecordInfo;
import com.bravivo.zhanglu.network.Api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class FeedbackActivity extends BaseActivity {

    /**
     * The request tag and onDestroy's cancel must both use this value.
     */
    private static final String TAG = "FeedbackActivity";

    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected String setToolBarTitle() {
        return "意见反馈";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    /**
     * The numeric id names the view whose click starts the submit.
     */
    @OnClick(2131821105)
    public void onClick() {
        doSubmitFeedback();
    }

    private void doSubmitFeedback() {
        String content = etDesc.getText().toString();
        String contact = etContact.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(R.string.toast_feed_back);
            return;
        }
        // Example: 300 characters pass, while 301 show the length toast; length counts UTF-16
        // chars.
        if (content.length() > 300) {
            ToastUtils.showShortToast(R.string.user_opinion_number);
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShortToast(R.string.user_phone_number_empty);
            return;
        }
        // [0-9]* also matches an empty string, but empty contacts were already rejected above.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m;
        m = p.matcher(contact);
        // Rejects only contacts made entirely of digits whose length is not 11. For example, 12345
        // is rejected and 12345678901 passes, and a contact with any non-digit, such as an email,
        // also passes.
        if (contact.length() != 11 && m.matches()) {
            ToastUtils.showShortToast(R.string.user_phone_number);
            return;
        }

        SysCommentRecordInfo sysCommentRecordInfo = new SysCommentRecordInfo();
        sysCommentRecordInfo.setContent(content);
        sysCommentRecordInfo.setContact(contact);

        // Built on each submit. systemCode comes from the local store, and the record is
        // serialized with fastjson into a single form field.
        new RequestManager.Builder()
                .url(Api.API_USER_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SaveSysCommentRecordInfo")
                .tag(TAG)
                .field("SysCommentRecordInfo", JSON.toJSONString(sysCommentRecordInfo))
                .build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog(R.string.dialog_request_network);
            }

            @Override
            public void onResponse(EditedResultInfo result, int id) {
                hideLoadingDialog();
                if (result != null && result.getState() == 1) {
                    etContact.setText("");
                    etDesc.setText("");
                    ToastUtils.showShortToast(result.getMessage());
                    // mContext is used as an Activity here, so finish closes this screen.
                    mContext.finish();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The base callback's handling runs first, then the generic network-error toast.
                super.onFail(call, e, id);
                ToastUtils.showShortToast(R.string.toast_request_error);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submit still running under this screen's tag.
        RequestManager.cancelByTag(TAG);
    }
}
