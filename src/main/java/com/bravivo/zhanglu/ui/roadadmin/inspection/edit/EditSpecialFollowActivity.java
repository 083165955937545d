/*
 * Edits the follow-up text of a special road inspection and posts it. The sticky detail event
 * supplies the inspection UID and prefills the text box. The confirm button sends the trimmed text
 * as Followup under AddRoadInspectFollowup, and a successful result posts REFRESH_DETAIL and
 * closes the screen. The screen shares its layout with the review screen and hides the time and
 * person items it does not use.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EventFormItem;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditSpecialFollowActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etReview)
    EditText etReview;
    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formPeople)
    EventFormItem formPeople;

    /**
     * Set only from the sticky event; submit sends it as the InspectUID parameter.
     */
    private String mInspectUID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_review;
    }

    @Override
    protected String setToolBarTitle() {
        return "跟进情况";
    }

    /**
     * Sticky, so a record posted before the activity starts still reaches it once the activity is
     * registered.
     */
    @Subscribe(sticky = true)
    public void editData(HMSpecialInspectDetailInfo info) {
        mInspectUID = info.getInspectUID();
        etReview.setText(EmptyUtils.setStringEmpty(info.getFollowUpOnTheCase()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The shared layout also holds a time item and a person item, which this screen hides and
        // never submits.
        tvTitle.setText("跟进情况：");
        formTime.setVisibility(View.GONE);
        formPeople.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitData();
    }

    private void submitData() {
        // The text is trimmed, and an empty result is still sent.
        String review = etReview.getText().toString().trim();

        Map<String, String> map = ParamHelper.defaultBuild("AddRoadInspectFollowup")
                .param("InspectUID", mInspectUID)
                .param("Followup", review)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // REFRESH_DETAIL is posted before finish so that subscribers can reload
                        // the detail. A failure leaves the text in place for another attempt.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");

                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();

                        } else {
                            ToastUtils.showLongToast("上报失败");
                        }
                    }
                });
    }

}
