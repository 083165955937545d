/*
 * Search entry screen for history events: the user types a keyword or taps a tag, and each choice
 * opens OrderHistoryKeywordActivity. The launch sets EXTRA_SEARCH and sets EXTRA_SEARCH_TYPE to 1
 * for a keyword, 2 for a picked date or 3 for a fault tag. A fault tag also sends its key as
 * EXTRA_SEARCH_CHILD_TYPE. initView wires the keyword field and builds the tag groups, and
 * OnTagClick routes each tap to the matching launch.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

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
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:历史事件-搜索关键字
 */

public class OrderSearchKeywordActivity extends BaseActivity implements TagContainer.OnTagFlowListener {

    @BindView(R.id.tagContainer)
    TagContainer tagContainer;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
    /**
     * One bundle is reused for every launch, so a child type put in by an earlier tag tap stays in
     * it. The results screen reads that key only for type 3.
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
                    // An editor search sends the trimmed text as a keyword search.
                    mBundle.putString("EXTRA_SEARCH", v.getText().toString().trim());
                    mBundle.putInt("EXTRA_SEARCH_TYPE", 1);
                    openActivity(OrderHistoryKeywordActivity.class, mBundle);
                }
                return false;
            }
        });
    }

    /**
     * Builds two tag groups. The date group's single child opens the date picker. The fault-type
     * group's five children carry keys "1" to "5" for the results screen's type and level queries.
     */
    private void initTagData() {
        List<TagTypeInfo> tagList = new ArrayList<>();
        TagTypeInfo infoDate = new TagTypeInfo();
        TagTypeInfo date = new TagTypeInfo();
        infoDate.setValue("日期");
        date.setValue("选择日期");
        tagList.add(date);
        infoDate.setChildList(tagList);
        tagTypeInfoList.add(infoDate);


        List<TagTypeInfo> childList = new ArrayList<>();
        childList.add(TagTypeInfo.createChild("1", "设备故障"));
        childList.add(TagTypeInfo.createChild("2", "设施故障"));
        childList.add(TagTypeInfo.createChild("3", "一级故障"));
        childList.add(TagTypeInfo.createChild("4", "二级故障"));
        childList.add(TagTypeInfo.createChild("5", "三级故障"));

        tagTypeInfoList.add(TagTypeInfo.createParent("", "故障类型", childList));
        tagContainer.setData(tagTypeInfoList);

    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    public void OnTagClick(TagTypeInfo tagTypeInfo, String context) {
        if (context.equals("选择日期")) {
            DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picked date string becomes the search text for type 2.
                    mBundle.putString("EXTRA_SEARCH", time);
                    mBundle.putInt("EXTRA_SEARCH_TYPE", 2);
                    openActivity(OrderHistoryKeywordActivity.class, mBundle);
                }
            });
        } else {
            if (!TextUtils.isEmpty(context)) {
                mBundle.putString("EXTRA_SEARCH", context);
                mBundle.putInt("EXTRA_SEARCH_TYPE", 3);
                mBundle.putString("EXTRA_SEARCH_CHILD_TYPE", tagTypeInfo.getKey());
                openActivity(OrderHistoryKeywordActivity.class, mBundle);
            }
        }
    }
}
