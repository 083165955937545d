/*
 * Offers three ways to start a maintenance history search: typing a keyword and pressing the
 * keyboard's search action, picking a date, or tapping an event type tag. Each path writes the
 * search value and a type code into one shared Bundle: 1 for a keyword, 2 for a date and 3 for an
 * event type. It then opens MaintainHistoryKeywordActivity with that Bundle. The tags are a fixed
 * date group followed by event type groups that initView fetches from the server once.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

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

public class MaintainSearchKeywordActivity extends BaseActivity implements TagContainer.OnTagFlowListener {
  @BindView(R.id.etKeyword)
  EditText etKeyword;
  @BindView(R.id.tagContainer)
  TagContainer tagContainer;

  /**
   * Data behind the tag container. The date group is added before the request is sent and the
   * server groups are appended after it, so the date group always comes first.
   */
  private List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();

  /**
   * The same Bundle is reused for every launch, so keys from an earlier search stay in it. For
   * example, an EXTRA_SEARCH_CHILD_TYPE set by a tag tap is still present when a later keyword
   * search opens the history screen.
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
    InputMethodUtils.compelInputMethod(this, etKeyword);
    initTagData();
    etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action does nothing here. Returning false in every case leaves the
        // event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The text is trimmed, but an empty keyword still opens the history screen.
          mBundle.putString("EXTRA_SEARCH", v.getText().toString().trim());
          mBundle.putInt("EXTRA_SEARCH_TYPE", 1);
          openActivity(MaintainHistoryKeywordActivity.class, mBundle);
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
    // This child's text is the exact string that OnTagClick compares against to decide whether to
    // open the date picker.
    date.setValue("选择日期");
    tagList.add(date);
    infoDate.setChildList(tagList);
    tagTypeInfoList.add(infoDate);
    // Asks the EventData endpoint for the event types under one fixed root type.
    Map<String, String> map = ParamHelper.defaultBuild("GetReportEventTypeInfo")
            .param("IncidentRootType", "4")
            .build().getMap();
    getApiService().post("EventData", map)
            .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
            .compose(this.bindToLifecycle())
            .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
              @Override
              public void onNext(List<EMEventTypeItem> result) {
                List<TagTypeInfo> constructList = new ArrayList<>();
                for (EMEventTypeItem item : result) {
                  TagTypeInfo info = new TagTypeInfo();
                  // The incident type, as a string, becomes the tag key that OnTagClick can later
                  // send as EXTRA_SEARCH_CHILD_TYPE.
                  info.setKey(String.valueOf(item.getIncidentType()));
                  info.setValue(item.getTypeDefine());

                  // these types get a single child of their own
                  if (item.getIncidentType() == 499) {
                    List<EMEventTypeItem> eventTypeItemList = new ArrayList<>();
                    eventTypeItemList.add(new EMEventTypeItem(item.getIncidentType(), "其他养护"));
                    info.setChildList(TagContainer.packageEMEventTypeItem(eventTypeItemList, item.getIncidentType(), item.getTypeDefine()));
                  } else if (item.getIncidentType() == 419) {
                    List<EMEventTypeItem> eventTypeItemList = new ArrayList<>();
                    eventTypeItemList.add(new EMEventTypeItem(item.getIncidentType(), "机电设施养护"));
                    info.setChildList(TagContainer.packageEMEventTypeItem(eventTypeItemList, item.getIncidentType(), item.getTypeDefine()));
                  } else if (item.getIncidentType() == 429) {
                    List<EMEventTypeItem> eventTypeItemList = new ArrayList<>();
                    eventTypeItemList.add(new EMEventTypeItem(item.getIncidentType(), "日常保洁"));
                    info.setChildList(TagContainer.packageEMEventTypeItem(eventTypeItemList, item.getIncidentType(), item.getTypeDefine()));
                  } else {
                    info.setChildList(TagContainer.packageEMEventTypeItem(item.getChildren(), item.getIncidentType(), item.getTypeDefine()));
                  }
                  constructList.add(info);
                }
                // Server groups are appended after the date group, and then the whole list is
                // handed to the container at once.
                tagTypeInfoList.addAll(constructList);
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
  public void OnTagClick(TagTypeInfo tagTypeInfo, String context) {
    // This matches the fixed label of the date child built in initTagData, so changing one string
    // means changing the other.
    if (context.equals("选择日期")) {
      DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
        @Override
        public void handle(String time) {
          // The picker's time string is passed on unchanged as the search value.
          mBundle.putString("EXTRA_SEARCH", time);
          mBundle.putInt("EXTRA_SEARCH_TYPE", 2);
          openActivity(MaintainHistoryKeywordActivity.class, mBundle);
        }
      });
    } else {
      // A tag whose text is empty opens nothing.
      if (!TextUtils.isEmpty(context)) {
        mBundle.putString("EXTRA_SEARCH", context);
        mBundle.putInt("EXTRA_SEARCH_TYPE", 3);
        mBundle.putString("EXTRA_SEARCH_CHILD_TYPE",
                tagTypeInfo.getKey());
        openActivity(MaintainHistoryKeywordActivity.class, mBundle);
      }
    }

  }
}
