/*
 * Search screen for road-claim cases: a keyword box plus tag groups built from the server's
 * case-type tree. Every search path writes EXTRA_SEARCH and EXTRA_SEARCH_TYPE into the shared
 * mBundle and opens CompensateSearchResultActivity. Type 1 is a typed keyword, 2 a picked date,
 * and 3 a tapped type tag, which also adds EXTRA_SEARCH_CHILD_TYPE. The tag groups appear only
 * after the GetRoadClaimTypeInfo request returns.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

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
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimTypeItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 路政理赔 案件搜索页
 */
public class CompensateSearchActivity extends BaseActivity implements TagContainer.OnTagFlowListener {
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tagContainer)
    TagContainer tagContainer;

    /**
     * Groups shown in the tag container; initTagData appends to it without clearing, so each call
     * adds another full set of groups.
     */
    private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
    /**
     * Reused for every search, and keys are overwritten rather than removed: once a tag search has
     * set EXTRA_SEARCH_CHILD_TYPE, later keyword or date searches still carry it.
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

        // The activity itself receives tag taps through OnTagClick.
        tagContainer.setOnTagFlowListener(this);
        InputMethodUtils.compelInputMethod(this, etKeyword);
        initTagData();
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, and an empty result still opens the results screen.
                    mBundle.putString("EXTRA_SEARCH", v.getText().toString().trim());
                    mBundle.putInt("EXTRA_SEARCH_TYPE", 1);
                    openActivity(CompensateSearchResultActivity.class, mBundle);
                }
                return false;
            }
        });

    }

    /**
     * 初始化搜索数据
     */
    private void initTagData(){

        getApiService().post("RoadInspect", ParamHelper.defaultMap("GetRoadClaimTypeInfo"))
                .compose(RxHelper.<HMRoadClaimTypeItem>scheduleListResult(HMRoadClaimTypeItem.class))
                .compose(this.<List<HMRoadClaimTypeItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<HMRoadClaimTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<HMRoadClaimTypeItem> result) {
                        // The first group is a fixed date group holding one tag; OnTagClick
                        // recognises that tag by its exact text.
                        List<TagTypeInfo> tagList = new ArrayList<>();
                        TagTypeInfo infoDate = new TagTypeInfo();
                        TagTypeInfo date = new TagTypeInfo();
                        infoDate.setValue("日期");
                        date.setValue("选择日期");
                        tagList.add(date);
                        infoDate.setChildList(tagList);
                        tagTypeInfoList.add(infoDate);
                        for (HMRoadClaimTypeItem item : result) {
                            List<TagTypeInfo> tagChildList = new ArrayList<>();
                            TagTypeInfo parent = new TagTypeInfo();
                            // Keys are case-type numbers turned into strings, such as 3 becoming
                            // "3".
                            parent.setKey(item.getCaseType() + "");
                            parent.setValue(item.getTypeDefine());
                            List<HMRoadClaimTypeItem> childList = item.getChildren();
                            // A type whose children list is null is skipped completely and never
                            // becomes a group; an empty list still adds a group with no tags.
                            if (childList != null) {

                                for (HMRoadClaimTypeItem itemChild : childList) {
                                    TagTypeInfo child = new TagTypeInfo();
                                    // Each child tag records its parent's key and text next to its
                                    // own.
                                    child.setParentKey(item.getCaseType()+ "");
                                    child.setParentValue(item.getTypeDefine());
                                    child.setKey(itemChild.getCaseType() + "");
                                    child.setValue(itemChild.getTypeDefine());
                                    tagChildList.add(child);
                                }
                                parent.setChildList(tagChildList);
                                tagTypeInfoList.add(parent);
                            }
                        }
                        // Hands over the whole list only after every group is built.
                        tagContainer.setData(tagTypeInfoList);
                    }
                });
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tvCancel){
            finish();
        }
    }

    @Override
    public void OnTagClick(TagTypeInfo tagTypeInfo,String context) {
        // The date tag is matched by its text, so any tag with that same text opens the picker
        // instead of running a type search.
        if(context.equals("选择日期")){
            DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
                @Override
                public void handle(String str) {
                    // The picker's result string is sent as the search value, with search type 2.
                    mBundle.putString("EXTRA_SEARCH", str);
                    mBundle.putInt("EXTRA_SEARCH_TYPE", 2);
                    openActivity(CompensateSearchResultActivity.class, mBundle);
                }
            });
        }else if(!TextUtils.isEmpty(context)){
            mBundle.putString("EXTRA_SEARCH", context);
            mBundle.putInt("EXTRA_SEARCH_TYPE", 3);
            // The tapped tag's own key, which for a child tag is that child's case type.
            mBundle.putString("EXTRA_SEARCH_CHILD_TYPE", tagTypeInfo.getKey());
            openActivity(CompensateSearchResultActivity.class, mBundle);
        }
    }
}
