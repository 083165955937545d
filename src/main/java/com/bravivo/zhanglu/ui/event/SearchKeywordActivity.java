/*
 * Lets the user search events in three ways, and each one opens ConstructHistoryKeywordActivity
 * with a shared bundle. A typed keyword sets EXTRA_SEARCH_TYPE 1, a picked date sets 2, and an
 * event-type tag sets 3 along with the tag's key as EXTRA_SEARCH_CHILD_TYPE. The tag groups begin
 * with a local "日期" group holding one "选择日期" tag. Event-type groups from the
 * GetSearchEventTypeInfo response follow it. TagContainer calls OnTagClick, which tells the date
 * tag from the others by its text.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event_new.ConstructHistoryKeywordActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchKeywordActivity extends BaseActivity implements TagContainer.OnTagFlowListener {

    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tagContainer)
    TagContainer tagContainer;

    /**
     * Groups shown by TagContainer; the local date group is added before the request, so it is
     * always first.
     */
    private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
    /**
     * One bundle serves every search on this screen, so keys stay between searches; for example,
     * EXTRA_SEARCH_CHILD_TYPE from a tag search is still present in a later keyword search.
     */
    private Bundle mBundle = new Bundle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_keyword;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tagContainer.setOnTagFlowListener(this);
        InputMethodUtils.compelInputMethod(this,etKeyword);
        initTagData();
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before sending; returning false leaves the editor's
                    // default action handling in place.
                    mBundle.putString("EXTRA_SEARCH",v.getText().toString().trim());
                    mBundle.putInt("EXTRA_SEARCH_TYPE",1);
                    openActivity(ConstructHistoryKeywordActivity.class,mBundle);
                }
                return false;
            }
        });
    }

    private void initTagData() {
        List<TagTypeInfo> tagList = new ArrayList<>();
        // infoDate is the group header and date is its only child; the child's text "选择日期" is what
        // OnTagClick compares against.
        TagTypeInfo infoDate = new TagTypeInfo();

        TagTypeInfo date = new TagTypeInfo();
        infoDate.setValue("日期");
        date.setValue("选择日期");

        tagList.add(date);
        infoDate.setChildList(tagList);

        tagTypeInfoList.add(infoDate);

        // Asks the EventData endpoint for event types under root type "3"; scheduleListResult
        // parses the reply into a list of EMEventTypeItem.
        Map<String, String> map = ParamHelper.defaultBuild("GetSearchEventTypeInfo")
                .param("IncidentRootType", "3")
                .build().getMap();
        getApiService()
                .post("EventData", map)
                .compose(RxHelper.<EMEventTypeItem>scheduleListResult(EMEventTypeItem.class))
                .compose(this.<List<EMEventTypeItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> result) {
                        // Each top-level item becomes a group titled by its typeDefine, and each
                        // direct child becomes a tag; deeper levels are not read.
                        for (EMEventTypeItem item : result) {
                            List<TagTypeInfo> constructList = new ArrayList<>();

                            TagTypeInfo parent = new TagTypeInfo();
                            parent.setValue(item.getTypeDefine());
                            for (EMEventTypeItem model : item.getChildren()) {
                                TagTypeInfo child = new TagTypeInfo();
                                // The key is the incident type as text, e.g. 12 becomes "12", and
                                // it is later sent as EXTRA_SEARCH_CHILD_TYPE.
                                child.setKey(model.getIncidentType() + "");
                                child.setValue(model.getTypeDefine());
                                constructList.add(child);
                            }
                            parent.setChildList(constructList);
                            tagTypeInfoList.add(parent);
                        }
                        // setData runs only here, so the date group also stays hidden until the
                        // request succeeds.
                        tagContainer.setData(tagTypeInfoList);
                    }
                });
    }

    @OnClick({R.id.tvCancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvCancel) {
            finish();
        }
    }

    @Override
    public void OnTagClick(TagTypeInfo tagTypeInfo, final String context) {
        // context is the clicked tag's text and must match the value set in initTagData exactly.
        if (context.equals("选择日期")) {
            DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    mBundle.putString("EXTRA_SEARCH",time);
                    mBundle.putInt("EXTRA_SEARCH_TYPE",2);
                    openActivity(ConstructHistoryKeywordActivity.class,mBundle);
                }
            });
        } else if (!TextUtils.isEmpty(context)) {
            mBundle.putString("EXTRA_SEARCH",context);
            mBundle.putInt("EXTRA_SEARCH_TYPE",3);
            mBundle.putString("EXTRA_SEARCH_CHILD_TYPE",tagTypeInfo.getKey());
            openActivity(ConstructHistoryKeywordActivity.class,mBundle);
        }
    }
}
