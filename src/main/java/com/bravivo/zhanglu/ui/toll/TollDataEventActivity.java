/*
 * Shows toll statistics in a web page whose URL comes from a server call built from three filters:
 * toll station, day-or-month mode, and date. Tapping the station or statistic-type label opens one
 * shared list panel, whose adapter is swapped between the two lists. Tapping the date label opens
 * a day or month picker. Each choice updates the labels and state fields, then calls
 * initWebViewData. That method posts the filter string and, when the reply is not null, rebuilds
 * the AgentWeb view with the returned URL. drawableIcon keeps the arrow icons in step with the
 * open panel, and its codes 100 and 200 also toggle the list panel.
 */
package com.bravivo.zhanglu.ui.toll;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.just.agentweb.AgentWeb;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CommonTextContextAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model_new.ZCommonString;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class TollDataEventActivity extends BaseActivity {

  /**
   * Container for the web view; it is emptied and refilled on every reload.
   */
  @BindView(R.id.layout) RelativeLayout view;
  @BindView(R.id.tvToll) TextView tvToll;
  @BindView(R.id.tvDay) TextView tvDay;
  @BindView(R.id.tvDate) TextView tvDate;
  @BindView(R.id.relativeLayout) RelativeLayout relativeLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  protected AgentWeb mAgentWeb;
  private CommonTextContextAdapter mTextContextAdapter;

  private String textToll, textDate, textStatistics;
  /**
   * True means daily statistics with a full date in the date label. False means monthly, where the
   * label holds a year-month and "-01" is appended when the request is built.
   */
  private boolean mIsDay = true;
  private String mDateStr;

  /**
   * An empty UID selects all stations, matching the "全部" entry whose context is "".
   */
  private String mTollUid = "";
  private List<String> mStatisticsType = new ArrayList<>();

  private List<ZCommonString> mTollList = new ArrayList<>();
  private List<ZCommonString> mStatisticsList = new ArrayList<>();

  ////页面初始化

  @Override protected int getLayoutId() {
    return R.layout.activity_toll_data_fragment;
  }

  @Override protected String setToolBarTitle() {
    return getIntent().getStringExtra("PAGE_NAME");
  }

  @Override protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTollData();
    initAdapter();
  }

  private void initAdapter() {
    mTextContextAdapter = new CommonTextContextAdapter(new ArrayList<ZCommonString>());
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(mTextContextAdapter);
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZCommonString commonText = (ZCommonString) adapter.getItem(position);
        // Type 1 rows are stations (context holds the UID); type 2 rows are statistic types.
        if (commonText.getType() == 1) {
          mTollUid = commonText.getContext();
          tvToll.setText(commonText.getTitle());
        } else {
          Calendar calendar = Calendar.getInstance();
          String year = calendar.get(Calendar.YEAR) + "";
          int month = calendar.get(Calendar.MONTH) + 1;
          // The month is zero-padded: month 3 gives "yyyy-03", which is sent as "yyyy-03-01".
          String monthStr = year + "-" + (month < 10 ? "0" + month : "" + month);
          // Choosing a statistic type resets textDate to today, so day mode then shows today
          // rather than the startup default of yesterday.
          textDate = DateFormatUtil.formatDateDay(new Date());
          tvDay.setText(commonText.getTitle());
          // Row 0 switches to day mode with today's date; any other row switches to month mode
          // with the current month.
          tvDate.setText(position == 0 ? textDate : monthStr);

          mIsDay = position == 0 ? true : false;
        }
        // Single selection: every row is cleared, then only the tapped row is marked.
        List<ZCommonString> list = adapter.getData();
        for (ZCommonString common : list) {
          common.setSelect(false);
        }
        commonText.setSelect(true);
        adapter.notifyDataSetChanged();
        relativeLayout.setVisibility(View.GONE);
        // Closes the panel, resets all arrows, and reloads the page with the new filters.
        drawableIcon(400);
        initWebViewData();
      }
    });
  }

  /**
   * Builds the station and statistic-type lists, sets the default labels (all stations, first
   * type, yesterday in day mode) and loads the first page.
   */
  private void initTollData() {
    ZCommonString all = new ZCommonString();
    all.setTitle("全部");
    all.setContext("");
    all.setType(1);
    mTollList.add(all);

    // Stations come from stored base-data JSON; when it is absent or empty, the list holds only
    // the "全部" entry.
    String stationEventTypeJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
    if (!TextUtils.isEmpty(stationEventTypeJson)) {
      List<TollStationModel> tollStationModels =
          JSON.parseArray(stationEventTypeJson, TollStationModel.class);
      for (TollStationModel model : tollStationModels) {
        ZCommonString common = new ZCommonString();
        common.setTitle(model.getTollStationName());
        common.setContext(model.getTollStationUID());
        common.setType(1);
        mTollList.add(common);
      }
    }

    // Each string in the array becomes a type-2 row; the array must hold at least one item, since
    // get(0) below would otherwise throw.
    String[] team = getResources().getStringArray(R.array.day_statistics);
    mStatisticsType = Arrays.asList(team);
    for (String item : mStatisticsType) {
      ZCommonString statistics = new ZCommonString();
      statistics.setTitle(item);
      statistics.setType(2);
      mStatisticsList.add(statistics);
    }
    textToll = mTollList.get(0).getTitle();
    textStatistics = mStatisticsList.get(0).getTitle();

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    // Subtracting one day through Calendar crosses month and year boundaries, so the first of a
    // month yields the last day of the previous month.
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    textDate = DateFormatUtil.formatDateDay(calendar.getTime());

    tvToll.setText(textToll);
    tvDay.setText(textStatistics);
    tvDate.setText(textDate);

    initWebViewData();
  }

  private void initWebViewData() {
    // In day mode, a date later than now shows a toast and sends nothing. A parse failure is only
    // printed, and the request still goes ahead.
    if (mIsDay) {
      try {
        mDateStr = tvDate.getText().toString().trim();
        Date mStrDate = DateFormatUtil.parseStringToDate(mDateStr);

        long selectTime = mStrDate.getTime();
        long current = System.currentTimeMillis();

        if (selectTime > current) {
          ToastUtils.showLongToast("不能大于当前时间");
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // With all stations, day mode and date D, content is "uid=&sType=0&sDate=D"; for station X in
    // month mode with label "yyyy-MM" it is "uid=X&sType=1&sDate=yyyy-MM-01".
    String tollUID = "uid=" + mTollUid;
    String statistics = mIsDay ? "&sType=0" : "&sType=1";

    String date = mIsDay ? "&sDate=" + tvDate.getText().toString().trim()
        : "&sDate=" + tvDate.getText().toString().trim() + "-01";

    String content = tollUID + statistics + date;
    if (AppContext.isNightMode(mContext)) {
      content += "&color=dark";
    }

    // Asks the SystemData endpoint for GetStatisticsInfo with StatType "2"; the returned string is
    // used as the page URL. bindToLifecycle ties the subscription to this activity's lifecycle.
    Map<String, String> reqMap = ParamHelper.defaultBuild("GetStatisticsInfo").param("StatType", "2")
        .param("ParaContent", content).build().getMap();

    getApiService().post("SystemData", reqMap)
        .compose(RxHelper.scheduleStringResult())
        .compose(bindToLifecycle())
        .subscribe(new ErrorHandleSubscriber<String>(null) {
          @Override public void onNext(String s) {
            // A null reply leaves the current page in place.
            if (s != null) {
              requestEventStatistics(s);
            }
          }
        });
  }

  /**
   * Any existing web view is destroyed and the container cleared first, so each reload builds a
   * fresh AgentWeb. The token is read at load time and sent as the Authorization header.
   */
  private void requestEventStatistics(String webViewUrl) {
    if (mAgentWeb != null) {
      mAgentWeb.destroyAndKill();
      mAgentWeb = null;
      view.removeAllViews();
    }

    String token = TokenUtils.getToken();
    if (mAgentWeb == null) {
      mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
          .setAgentWebParent(view,
              new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,

                  FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
          .useDefaultIndicator()
          .setIndicatorColor(SkinCompatResources.getColor(mContext, R.color.primary))
          .additionalHttpHeader("Authorization", token)
          .setMainFrameErrorView(R.layout.web_view_error_page, -1)
          .interceptUnkownScheme()
          .createAgentWeb()
          .ready()
          .go(webViewUrl);

      // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
      mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
      mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
      mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
    }
  }

  @Override protected void onDestroy() {
    // Releases the web view before the activity finishes tearing down.
    if (mAgentWeb != null) {
      mAgentWeb.destroyAndKill();
      mAgentWeb = null;
    }
    super.onDestroy();
  }

  /**
   * The station and type labels toggle the list panel through drawableIcon. The date label opens a
   * picker. Tapping the panel's container closes it.
   */
  @OnClick({ R.id.tvToll, R.id.tvDay, R.id.tvDate, R.id.relativeLayout }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.tvDate:
        initDateData();
        break;
      case R.id.tvToll:
        drawableIcon(100);
        break;
      case R.id.tvDay:
        drawableIcon(200);
        break;
      case R.id.relativeLayout:
        relativeLayout.setVisibility(View.GONE);
        drawableIcon(400);
        break;
    }
  }

  /**
   * Closes the list panel and opens a day picker (preselected with textDate) or a month picker,
   * depending on mIsDay. Picking a value updates the label and reloads. Cancelling only resets the
   * arrows.
   */
  private void initDateData() {
    drawableIcon(300);
    relativeLayout.setVisibility(View.GONE);
    if (mIsDay) {
      DateTimePicker picker =
          com.bravivo.zhanglu.widget.timepicker.DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override public void handle(String result) {
              textDate = result;
              tvDate.setText(textDate);
              drawableIcon(400);
              initWebViewData();
            }
          });
      picker.setSelectedTime(textDate);
      Dialog dialog = picker.getDatePickerDialog();
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override public void onCancel(DialogInterface dialogInterface) {
          drawableIcon(400);
        }
      });
    } else {
      DateTimePicker picker =
          com.bravivo.zhanglu.widget.timepicker.DateTimePicker.showMonth(mContext, new DateTimePicker.ResultHandler() {
            @Override public void handle(String result) {
              textDate = result;
              tvDate.setText(textDate);
              drawableIcon(400);
              initWebViewData();
            }
          });
      Dialog dialog = picker.getDatePickerDialog();
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override public void onCancel(DialogInterface dialogInterface) {
          drawableIcon(400);
        }
      });
    }
  }

  /**
   * 100 opens the station list, 200 opens the statistic-type list, 300 marks the date label as
   * active, and 400 points every arrow down. Any other value does nothing.
   */
  private void drawableIcon(int checkType) {
    switch (checkType) {
      case 100:
        setDrawableText(R.drawable.common_arrow_up, tvToll);
        setDrawableText(R.drawable.common_arrow_down, tvDay);
        setDrawableText(R.drawable.common_arrow_down, tvDate);
        setAdapterData(true);
        break;
      case 200:
        setDrawableText(R.drawable.common_arrow_down, tvToll);
        setDrawableText(R.drawable.common_arrow_up, tvDay);
        setDrawableText(R.drawable.common_arrow_down, tvDate);
        setAdapterData(false);
        break;
      case 300:
        setDrawableText(R.drawable.common_arrow_down, tvToll);
        setDrawableText(R.drawable.common_arrow_down, tvDay);
        setDrawableText(R.drawable.common_arrow_up, tvDate);
        break;
      case 400:
        setDrawableText(R.drawable.common_arrow_down, tvToll);
        setDrawableText(R.drawable.common_arrow_down, tvDay);
        setDrawableText(R.drawable.common_arrow_down, tvDate);
        break;
    }
  }

  /**
   * Puts the arrow at the label's right side and clears the other three drawable slots.
   */
  private void setDrawableText(int drawableId, TextView id) {
    id.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
  }

  /**
   * Toggles the panel. If it is already open, it closes and every arrow resets to down, even when
   * the other label was tapped. If it is closed, it opens with the station list (true) or the
   * statistic-type list (false).
   */
  private void setAdapterData(boolean isType) {
    if (relativeLayout.getVisibility() == View.VISIBLE) {
      relativeLayout.setVisibility(View.GONE);
      drawableIcon(400);
    } else {
      relativeLayout.setVisibility(View.VISIBLE);
      mTextContextAdapter.setNewData(isType ? mTollList : mStatisticsList);
      mTextContextAdapter.notifyDataSetChanged();
    }
  }
}
