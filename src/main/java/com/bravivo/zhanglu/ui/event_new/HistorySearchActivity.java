/*
 * Search screen for history events with three ways to search, each opening HistoryKeywordActivity
 * with the shared mBundle: typed text (search type 1), a date from the picker (type 2), or an
 * event-type tag (type 3, plus the tag's key as the child type). The tag groups collect in
 * tagTypeInfoList: a fixed date group first, then one group per root type 6 or 10 returned by the
 * server, after which the whole list goes to the TagContainer. Tag taps come back through
 * OnTagClick, which picks the search type from the tapped label.
 */
package com.bravivo.zhanglu.ui.event_new;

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
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistorySearchActivity extends BaseActivity implements TagContainer.OnTagFlowListener {
    public static final String EXTRA_SEARCH = "EXTRA_SEARCH";//搜索关键字
    public static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";//搜索方式 1:关键字搜索，2:日期搜索，3:事件类型关键字
    public static final String EXTRA_SEARCH_CHILD_TYPE = "EXTRA_SEARCH_CHILD_TYPE";//事件类型子类型
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tagContainer)
    TagContainer tagContainer;
    /**
     * List order is display order; the date group is added before the request starts, so it always
     * comes first.
     */
    private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    /**
     * Created once in initView and reused for every launch, with the keys of each search written
     * over the previous values.
     */
    private Bundle mBundle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBundle = new Bundle();
        tagContainer.setOnTagFlowListener(this);

        InputMethodUtils.compelInputMethod(this, etKeyword);

        initTagData();

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action launches; blank input still launches with an
                // empty keyword after trim.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBundle.putString(EXTRA_SEARCH, v.getText().toString().trim());
                    mBundle.putInt(EXTRA_SEARCH_TYPE, 1);
                    openActivity(HistoryKeywordActivity.class, mBundle);
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        });
    }

    private void initTagData() {
        List<TagTypeInfo> tagList = new ArrayList<>();
        TagTypeInfo infoDate = new TagTypeInfo();
        // This child's label "选择日期" is what OnTagClick matches to open the date picker; it gets no
        // key.
        TagTypeInfo date = new TagTypeInfo();
        infoDate.setValue("日期");
        date.setValue("选择日期");
        tagList.add(date);
        infoDate.setChildList(tagList);
        tagTypeInfoList.add(infoDate);

        // IncidentRootType takes a comma-separated list, here the two root types that onNext sorts
        // into groups.
        Map<String, String> map = ParamHelper.defaultBuild("GetSearchEventTypeInfo")
                .param("IncidentRootType", "6,10")
                .build()
                .getMap();
        // The response is parsed as a list of EMEventTypeItem, and bindToLifecycle ends the
        // subscription with the activity's lifecycle.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> result) {
                        for (EMEventTypeItem item : result) {
                            // Items of any other type are skipped; groups are appended in response
                            // order after the date group.
                            if (item.getIncidentType() == 6) {
                                accidentEvent(item);
                            } else if (item.getIncidentType() == 10) {
                                otherEvent(item);
                            }
                        }
                        // The container is filled only here, so even the date group shows only
                        // after a successful response.
                        tagContainer.setData(tagTypeInfoList);
                    }
                });


    }

    /**
     * Builds one tag group: the parent is labelled with the item's type definition, its first
     * child "全部事件" carries the root key "10", and each sub-type follows keyed by its own incident
     * type as text, e.g. type 12 gives key "12".
     */
    private void otherEvent(EMEventTypeItem item) {
        List<TagTypeInfo> otherList = new ArrayList<>();
        TagTypeInfo parent = new TagTypeInfo();
        parent.setValue(item.getTypeDefine());
        TagTypeInfo otherAll = new TagTypeInfo();
        otherAll.setKey("10");
        otherAll.setValue("全部事件");
        otherList.add(otherAll);
        // getChildren must not return null, or the loop throws.
        for (EMEventTypeItem typeItem : item.getChildren()) {
            TagTypeInfo child = new TagTypeInfo();
            child.setKey(typeItem.getIncidentType() + "");
            child.setValue(typeItem.getTypeDefine());
            otherList.add(child);
        }
        parent.setChildList(otherList);
        tagTypeInfoList.add(parent);
    }

    /**
     * Same group shape as otherEvent, with "6" as the key of the "全部事件" child.
     */
    private void accidentEvent(EMEventTypeItem item) {
        List<TagTypeInfo> accidentList = new ArrayList<>();
        TagTypeInfo parent = new TagTypeInfo();
        parent.setValue(item.getTypeDefine());
        TagTypeInfo accidentAll = new TagTypeInfo();
        accidentAll.setKey("6");
        accidentAll.setValue("全部事件");
        accidentList.add(accidentAll);
        for (EMEventTypeItem typeItem : item.getChildren()) {
            TagTypeInfo child = new TagTypeInfo();
            child.setKey(typeItem.getIncidentType() + "");
            child.setValue(typeItem.getTypeDefine());
            accidentList.add(child);
        }
        parent.setChildList(accidentList);
        tagTypeInfoList.add(parent);
    }

    @OnClick({R.id.tvCancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvCancel) {
            finish();
        }
    }

    @Override
    public void OnTagClick(TagTypeInfo tagTypeInfo, String context) {
        // Matching is by label text, not key; any other non-empty label runs a type 3 search.
        if (context.equals("选择日期")) {
            DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picked date string is sent as the keyword, marked as a date search.
                    mBundle.putString(EXTRA_SEARCH, time);
                    mBundle.putInt(EXTRA_SEARCH_TYPE, 2);
                    openActivity(HistoryKeywordActivity.class, mBundle);
                }
            });
        } else {
            if (!TextUtils.isEmpty(context)) {
                mBundle.putString(EXTRA_SEARCH, context);
                mBundle.putInt(EXTRA_SEARCH_TYPE, 3);
                // For a "全部事件" tag this is the root type, so the search covers the whole group.
                mBundle.putString(EXTRA_SEARCH_CHILD_TYPE, tagTypeInfo.getKey());
                openActivity(HistoryKeywordActivity.class, mBundle);
            }
        }
    }
}
