/*
 * Edits the review-and-verification section of a special road inspection: the review text, the
 * acceptance date and the acceptor. The sticky detail event supplies the inspection UID and fills
 * the three inputs. The date item opens a picker, and confirm posts all three values under
 * AddRoadInspectReCheck. Success broadcasts REFRESH_DETAIL and closes the screen, while failure
 * keeps it open.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.text.TextUtils;
import android.widget.EditText;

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
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditSpecialReviewActivity extends BaseActivity {

    @BindView(R.id.etReview)
    EditText etReview;
    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formPeople)
    EventFormItem formPeople;

    /**
     * UID taken from the sticky event and sent back as InspectUID.
     */
    private String mInspectUID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_review;
    }

    @Override
    protected String setToolBarTitle() {
        return "复查验证情况";
    }

    /**
     * Sticky, so the record posted before this screen opened is delivered once the subscriber is
     * registered.
     */
    @Subscribe(sticky = true)
    public void editData(HMSpecialInspectDetailInfo info) {
        mInspectUID = info.getInspectUID();
        etReview.setText(EmptyUtils.setStringEmpty(info.getReviewTheVerification()));

        //验收时间
        String time = EmptyUtils.setStringEmpty(info.getAcceptanceTime());
        if (TextUtils.isEmpty(time)) {
            formTime.setItemContent("");
        } else {
            // Only the part before the first space is shown, which drops a time part; a value with
            // no space is shown unchanged.
            String[] team = time.split(" ");
            formTime.setItemContent(team[0]);
        }

        formPeople.setEtItemContent(EmptyUtils.setStringEmpty(info.getAcceptor()));
    }

    @OnClick(R.id.formTime)
    public void onTimeClicked() {
        // The picked value overwrites the acceptance date that is shown.
        DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formTime.setItemContent(time);
            }
        });
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitData();
    }

    private void submitData() {
        // Only the review text is trimmed; the date and acceptor are sent exactly as the form
        // items return them.
        String review = etReview.getText().toString().trim();
        // The date is sent as the item's displayed text, in whatever form the picker or the loaded
        // value gave it.
        String time = formTime.getTvItemContentText();
        String people = formPeople.getEtItemContent();

        Map<String, String> map = ParamHelper.defaultBuild("AddRoadInspectReCheck")
                .param("InspectUID", mInspectUID)
                .param("ReviewTheVerification", review)
                .param("Acceptor", people)
                .param("AcceptanceTime", time)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // REFRESH_DETAIL goes out before finish so that the detail screen can
                        // reload the updated review.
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
