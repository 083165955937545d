/*
 * Lets the user search toll events through tag groups built entirely from local data: a "日期" group
 * holding "选择日期", then an "事件类型" group filled from the search_toll_event_type string array. Each
 * search opens TollHistoryKeywordActivity with EXTRA_SEARCH and EXTRA_SEARCH_TYPE in a shared
 * bundle. Typed keywords and event-type tags both use
 * SearchTollKeywordActivity.SEARCH_WAY_KEYWORD. The date tag opens a picker and uses
 * SEARCH_WAY_CALENDAR.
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
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.ui.toll.TollHistoryKeywordActivity;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTollEventActivity extends BaseActivity implements TagContainer.OnTagFlowListener {

    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tagContainer)
    TagContainer tagContainer;

    private Bundle mBundle = new Bundle();
    public static final String SEARCH_TOLL_EVENT_TYPE = "SEARCH_TOLL_EVENT_TYPE";
    public static final String SEARCH_WAY_TYPE_KEYWORD = "SEARCH_WAY_TYPE_KEYWORD";
    private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_toll_event;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // The bundle is replaced once per initData; after that, all searches on this screen write
        // into the same instance.
        mBundle = new Bundle();
        tagContainer.setOnTagFlowListener(this);
        initTagData();
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBundle.putString("EXTRA_SEARCH", v.getText().toString().trim());
                    // A typed keyword and a clicked event-type tag send the same search type, so
                    // the receiving screen cannot tell them apart.
                    mBundle.putInt("EXTRA_SEARCH_TYPE", SearchTollKeywordActivity.SEARCH_WAY_KEYWORD);
                    openActivity(TollHistoryKeywordActivity.class, mBundle);
                }
                return false;
            }
        });
    }

    private void initTagData() {
        List<TagTypeInfo> tagList = new ArrayList<>();
        TagTypeInfo infoDate = new TagTypeInfo();

        TagTypeInfo date = new TagTypeInfo();
        infoDate.setValue("日期");
        date.setValue("选择日期");

        tagList.add(date);
        infoDate.setChildList(tagList);

        tagTypeInfoList.add(infoDate);


        // Each string in the array becomes a child tag under "事件类型" with no key set, so a click
        // passes only the tag's text.
        String[] eventTypes = getResources().getStringArray(R.array.search_toll_event_type);
        List<String> tollEventList = Arrays.asList(eventTypes);
        List<TagTypeInfo> tollTagList = new ArrayList<>();
        TagTypeInfo parent = new TagTypeInfo();
        parent.setValue("事件类型");
        for (String item : tollEventList) {
            TagTypeInfo child = new TagTypeInfo();
            child.setValue(item);
            tollTagList.add(child);
        }
        parent.setChildList(tollTagList);
        tagTypeInfoList.add(parent);
        // The data is local, so the tags are shown at once, unlike the event search that waits for
        // a server reply.
        tagContainer.setData(tagTypeInfoList);
    }

    @OnClick(R.id.tvCancel)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void OnTagClick(TagTypeInfo tagTypeInfo, String context) {
        // The date tag is recognised only by its text, which must equal the value set in
        // initTagData.
        if (context.equals("选择日期")) {
            DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    mBundle.putString("EXTRA_SEARCH", time);
                    mBundle.putInt("EXTRA_SEARCH_TYPE", SearchTollKeywordActivity.SEARCH_WAY_CALENDAR);
                    openActivity(TollHistoryKeywordActivity.class, mBundle);
                }
            });
        } else if (!TextUtils.isEmpty(context)) {
            mBundle.putString("EXTRA_SEARCH", context);
            // Tag searches send the tag's text as a keyword, with no child-type key.
            mBundle.putInt("EXTRA_SEARCH_TYPE", SearchTollKeywordActivity.SEARCH_WAY_KEYWORD);
            openActivity(TollHistoryKeywordActivity.class, mBundle);
        }

    }


}
