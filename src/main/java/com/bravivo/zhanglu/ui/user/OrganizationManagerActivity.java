/*
 * Shows the organizations the user belongs to and lets them switch to another one. initData calls
 * requestData, which posts GetBelongSystemList to SystemData. handlerData then splits the reply
 * into the entry with belong value 2 (the default text), the entry with value 1 (the change row)
 * and the rest, which become tappable rows. Tapping a row opens a confirm dialog, and confirming
 * calls switchOrganization, which posts SwitchBelongSystem. The tips badge is driven by the
 * "apply_point" preference on each onStart, and also by ApplyOrganizationEvent.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.BaseDataUtil;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.ApplyOrganizationEvent;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model_new.SysSystemBelongInfo;
import com.bravivo.zhanglu.net_new.HttpResponse;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

/**
 * 组织管理
 */
public class OrganizationManagerActivity extends BaseActivity {
  @BindView(R.id.empty_layout) EmptyLayout mEmptyLayout;
  @BindView(R.id.tv_default_organization) TextView tvDefaultOrganization;
  @BindView(R.id.layout_container) LinearLayout layoutContainer;
  @BindView(R.id.tv_ok) TextView tvOK;
  @BindView(R.id.tv_tips) TextView tvTips;
  @BindView(R.id.layout_change_container) RelativeLayout layoutChangeContainer;
  @BindView(R.id.tv_change_organization) TextView tvChangeOrganization;

  /**
   * Parameters of the list request, built by requestData. refreshBaseData adds SystemCode to this
   * same map, so requestData must have run first.
   */
  private Map<String, String> mDefaultParamMap;
  /**
   * When true, back opens the group or main home screen instead of closing this screen.
   */
  private boolean isChange;
  /**
   * Set by handlerData to the entry whose belong value is 2. That entry is removed from the list
   * before the rows are built.
   */
  private SysSystemBelongInfo mDefaultSystem;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_organization_manager;
  }

  @Override
  protected String setToolBarTitle() {
    return "组织管理";
  }

  @Override
  protected void onStart() {
    super.onStart();
    // This is read again on every start, because OrganizationRecordActivity sets the flag to false
    // when it opens. Returning from the record list therefore hides the badge.
    boolean isPoint = SPUtil.getBoolean("apply_point", false);
    if (isPoint) {
      tvTips.setVisibility(View.VISIBLE);
    } else {
      tvTips.setVisibility(View.GONE);
    }
    // The toolbar action is relabelled and shown on each start, and a tap on it goes to
    // naviRecord.
    tvOK.setText("记录");
    tvOK.setVisibility(View.VISIBLE);
  }

  @Subscribe
  public void applyOrganizationEvent(ApplyOrganizationEvent event) {
    // Only shows the badge. It is hidden again on the next onStart if the preference is false.
    tvTips.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData() {
    super.initData();
    requestData();
  }

  private void requestData() {
    mDefaultParamMap = ParamHelper.defaultBuild("GetBelongSystemList")
        .param("SystemName", "")
        .build().getMap();
    // The subscription is tied to the activity lifecycle and drives mEmptyLayout. Its retry hook
    // calls requestData again, which rebuilds mDefaultParamMap from scratch.
    getApiService().post("SystemData", mDefaultParamMap)
        .compose(RxHelper.scheduleListResult(SysSystemBelongInfo.class))
        .compose(bindToLifecycle())
        .subscribe(new EmptyLayoutSubscriber<List<SysSystemBelongInfo>>(mEmptyLayout, null) {
          @Override
          public void onNext(List<SysSystemBelongInfo> list) {
            super.onNext(list);
            handlerData(list);
          }

          @Override
          protected void onRetryRequest() {
            super.onRetryRequest();
            requestData();
          }
        });
  }

  private void handlerData(List<SysSystemBelongInfo> list) {
    // A null or empty reply only shows a toast and returns, so the earlier rows and texts stay as
    // they were.
    if (list == null || list.size() == 0) {
      ToastUtils.showShortToast("未加入组织");
      return;
    }
    SysSystemBelongInfo mChangeSystem = null;
    // If several entries share a belong value, the last one wins. Example: belong values [0, 2, 1,
    // 0] make index 1 the default and index 2 the change entry, leaving two rows.
    for (final SysSystemBelongInfo info : list) {
      if (info.getSystemBelong() == 2) {
        mDefaultSystem = info;
      }
      if (info.getSystemBelong() == 1) {
        mChangeSystem = info;
      }
    }
    if (mDefaultSystem != null) {
      // Removing from the list passed in keeps the default entry out of the row loop below. The
      // same is done for the change entry.
      list.remove(mDefaultSystem);
      tvDefaultOrganization.setText(mDefaultSystem.getSystemName());
    }
    if (mChangeSystem != null) {
      list.remove(mChangeSystem);
      layoutChangeContainer.setVisibility(View.VISIBLE);
      tvChangeOrganization.setText(mChangeSystem.getSystemName());
    } else {
      layoutChangeContainer.setVisibility(View.GONE);
    }

    // Old rows are cleared first, so repeat calls such as a retry or a refresh do not stack
    // duplicate rows.
    layoutContainer.removeAllViews();
    for (final SysSystemBelongInfo info : list) {
      // The parent is given with attachToRoot false so the row gets the container's layout params.
      // addView below then attaches it.
      View item = LayoutInflater.from(this).inflate(R.layout.item_organization_list, layoutContainer, false);
      TextView organization = (TextView) item.findViewById(R.id.tv_organization);
      organization.setText(info.getSystemName());
      // info is final per iteration, so each row's listener captures its own entry.
      item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showSwitchDialog(info);
        }
      });
      layoutContainer.addView(item);
    }
  }

  private void showSwitchDialog(final SysSystemBelongInfo info) {
    new MaterialDialog.Builder(this)
        .title("提示")
        .content("确定要切换到" + info.getSystemName() + "吗？")
        .positiveText("确定")
        .negativeText("取消")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Only the positive button switches; the negative button just closes the dialog.
            switchOrganization(info);
          }
        })
        .show();
  }

  private void switchOrganization(final SysSystemBelongInfo info) {
    Map<String, String> map = ParamHelper.defaultBuild("SwitchBelongSystem")
        .param("SwitchCode", info.getSystemCode())
        .build().getMap();
    getApiService().post("SystemData", map)
        .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
        .compose(bindToLifecycle())
        .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
          @Override
          public void onNext(EditedResultInfo resultInfo) {
            // State 1 logs the user out and then posts CHANGE_ORGANIZATION as a sticky event.
            // EventBus keeps a sticky event, so a subscriber that registers later still receives
            // it. Any other state shows the reply's message.
            if (resultInfo.getState() == 1) {
              AppContext.getAppContext().logout(mContext);
              EventBus.getDefault().postSticky(EventEnum.CHANGE_ORGANIZATION);
            } else {
              ToastUtils.showShortToast(resultInfo.getMessage());
            }

          }
        });
  }

  /**
   * Clears the cached base data and the stored update time, then runs a chain of requests. It
   * fetches the list again (redrawn by handlerData), then GetUserInfo, which is stored as JSON.
   * Next it fetches GetSysRightGroupCode, whose string is stored under "keyPermission". Finally it
   * calls BaseDataRequestUtils.request. Each step starts only after the previous one emits.
   */
  private void refreshBaseData(SysSystemBelongInfo info) {
    BaseDataHelper.clearBaseData();
    BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
    mDefaultParamMap.put("SystemCode", info.getSystemCode());

    getApiService().post("SystemData", mDefaultParamMap)
        .compose(RxHelper.scheduleListResult(SysSystemBelongInfo.class))
        .doOnNext(new Consumer<List<SysSystemBelongInfo>>() {
          @Override
          public void accept(List<SysSystemBelongInfo> systemBelongInfos) {
            handlerData(systemBelongInfos);
          }
        })
        .observeOn(Schedulers.io())
        .flatMap(new Function<List<SysSystemBelongInfo>, Publisher<HttpResponse>>() {
          @Override
          public Publisher<HttpResponse> apply(List<SysSystemBelongInfo> infos) {
            return getApiService().post("SystemData", ParamHelper.defaultMap("GetUserInfo"));
          }
        })
        .compose(RxHelper.<SysUserInfo>handlerModelResult(SysUserInfo.class))
        .flatMap(new Function<SysUserInfo, Publisher<HttpResponse>>() {
          @Override
          public Publisher<HttpResponse> apply(SysUserInfo sysUserInfo) {

            // The user info is stored before the permission request is sent, so a failure there
            // still leaves it saved.
            BaseDataHelper.insertUserInfo(JSON.toJSONString(sysUserInfo));
            return getApiService().post("SystemData", ParamHelper.defaultMap("GetSysRightGroupCode"));
          }
        })
        .compose(RxHelper.handlerStringResult())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressDialogSubscriber<String>(mContext, null) {
          @Override
          public void onNext(String s) {
            BaseDataHelper.insertBaseData(new BaseData("keyPermission", s));
            BaseDataRequestUtils.request(mContext);
          }
        });
  }

  @OnClick(R.id.tvApply)
  public void onClickApply() {
    openActivity(OrganizationApplyActivity.class);
  }

  @OnClick(R.id.tv_ok)
  public void naviRecord() {
    openActivity(OrganizationRecordActivity.class);
  }

  @Override
  public void onBackPressed() {
    // Without a switch, back behaves normally. With one, it opens the home screen that matches
    // AppContext.isGroup().
    if (isChange) {
      if (AppContext.isGroup()) {
        GroupHomeActivity.startThis(mContext);
      } else {
        MainActivity.startThis(mContext);
      }
    } else {
      super.onBackPressed();
    }
  }
}
