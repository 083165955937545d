/*
 * Search entry screen. The user either types a keyword and presses the keyboard's search action,
 * or taps a tag. Every path opens InspectionSearchDateActivity with the search text under
 * "EXTRA_SEARCH" and a mode under "EXTRA_SEARCH_TYPE": 1 for text, 2 for a picked date. initView
 * forces the soft keyboard onto the keyword box, registers this activity as the tag listener,
 * fills the tag container, then hooks the editor action. All launches share one bundle, and each
 * path writes both keys before opening.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import java.util.Arrays;
import java.util.List;

public class InspectionSearchKeywordActivity extends BaseActivity implements TagContainer.OnTagFlowListener {
  @BindView(R.id.etKeyword)
  EditText etKeyword;
  @BindView(R.id.tagContainer)
  TagContainer tagContainer;
  private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
  /**
   * A single bundle is reused for every launch; stale values cause no harm because every path
   * overwrites both keys.
   */
  private Bundle mBundle = new Bundle();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_inspection_search_keyword;
  }

  @Override
  protected String setToolBarTitle() {
    return "";
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // The keyword box gets input focus and the keyboard as soon as the screen is set up.
    InputMethodUtils.compelInputMethod(this, etKeyword);
    tagContainer.setOnTagFlowListener(this);
    initTagData();
    etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Surrounding spaces are trimmed, but an empty query is still sent here, unlike the tag
          // path, which skips empty text.
          mBundle.putString("EXTRA_SEARCH", v.getText().toString().trim());
          mBundle.putInt("EXTRA_SEARCH_TYPE", 1);
          openActivity(InspectionSearchDateActivity.class, mBundle);
        }
        // Returning false leaves the action unconsumed, so the editor's own handling still runs
        // after the launch.
        return false;
      }
    });
  }

  /**
   * Builds two parent tags, each holding a child list: a date group whose only child is "选择日期",
   * and an inspection type group.
   */
  private void initTagData() {
    List<TagTypeInfo> tagList = new ArrayList<>();
    /**
     * 日期
     */
    TagTypeInfo infoDate = new TagTypeInfo();
    TagTypeInfo date = new TagTypeInfo();
    infoDate.setValue("日期");
    date.setValue("选择日期");
    // OnTagClick recognises this child by its exact text "选择日期" and opens the date picker for it.
    tagList.add(date);
    infoDate.setChildList(tagList);
    tagTypeInfoList.add(infoDate);
    /**
     * 巡查类型
     */
    String[] team = getResources().getStringArray(R.array.inspectionType);
    // One child tag is made per entry of the inspectionType string array, in array order.
    List<String> list = Arrays.asList(team);
    List<TagTypeInfo> childList = new ArrayList<>();
    TagTypeInfo parent = new TagTypeInfo();
    parent.setValue("巡查类型");
    for (String item : list) {
      TagTypeInfo child = new TagTypeInfo();
      child.setValue(item);
      childList.add(child);
    }
    parent.setChildList(childList);
    tagTypeInfoList.add(parent);
    // tagTypeInfoList is only ever appended to, so calling this method a second time would show
    // both groups twice.
    tagContainer.setData(tagTypeInfoList);
  }

  @OnClick(R.id.tvCancel)
  public void onClick() {
    finish();
  }

  @Override
  public void OnTagClick(TagTypeInfo tagTypeInfo, String context) {
    // Matching is by displayed text, so the label set in initTagData and this literal must stay
    // the same.
    if (context.equals("选择日期")) {
      DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
        @Override
        public void handle(String time) {
          // The picker's date string is passed on unchanged, with mode 2.
          mBundle.putString("EXTRA_SEARCH", time);
          mBundle.putInt("EXTRA_SEARCH_TYPE", 2);
          openActivity(InspectionSearchDateActivity.class, mBundle);
        }
      });
    } else {
      // Any other non-empty tag is searched as text; for example, tapping an inspection type entry
      // sends that entry's text with mode 1.
      if (!TextUtils.isEmpty(context)) {
        mBundle.putString("EXTRA_SEARCH", context);
        mBundle.putInt("EXTRA_SEARCH_TYPE", 1);
        openActivity(InspectionSearchDateActivity.class, mBundle);
      }
    }
  }
}
