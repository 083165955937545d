/*
 * Lists the user's organization join applications page by page. initView sets up the RecyclerView
 * with MyAdapter and loads the first page with an empty LastApplyUID. Pull-to-refresh reloads that
 * page, and load-more sends the last loaded item's ApplyUID as a cursor and appends what comes
 * back. Tapping a row opens OrganizationDetailActivity with that item's ApplyUID under the key
 * "UID". Opening the screen also sets the "apply_point" preference to false, which hides the badge
 * on OrganizationManagerActivity.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.SysSystemJoinApplyItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrganizationRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

  @BindView(R.id.recycler_common) RecyclerView recycler;
  @BindView(R.id.emptyLayout) EmptyLayout emptyLayout;
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  /**
   * Holds all loaded pages; its last item supplies the cursor for the next page.
   */
  private MyAdapter mAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_organization_record;
  }
  @Override
  protected String setToolBarTitle() {
    return "申请记录";
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    mAdapter = new MyAdapter(new ArrayList<SysSystemJoinApplyItem>());
    recycler.setLayoutManager(new LinearLayoutManager(mContext));
    recycler.setAdapter(mAdapter);
    // Row taps come through this touch listener on the RecyclerView rather than through an adapter
    // click setter.
    recycler.addOnItemTouchListener(mItemClickListener);
    // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
    mAdapter.setOnLoadMoreListener(this, recycler);
    refreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
    refreshLayout.setOnRefreshListener(this);
    // false marks the first load, so isShowEmpty lets the empty layout report an empty or failed
    // result.
    requestData(false);
    // Cleared here, so OrganizationManagerActivity hides its tips badge on its next onStart.
    SPUtil.putBoolean("apply_point", false);
  }

  private void requestData(final boolean isRefresh) {
    // An empty LastApplyUID asks for the first page. Both the first load and a refresh start from
    // there.
    Map<String, String> map = ParamHelper.defaultBuild("GetSystemApplyList")
        .param("LastApplyUID", "")
        .param("PageSize", String.valueOf(PAGE_SIZE))
        .build().getMap();
    getApiService().post("SystemData", map)
        .compose(RxHelper.scheduleListResult(SysSystemJoinApplyItem.class))
        .compose(bindToLifecycle())
        .subscribe(new SwipeEmptyLayoutSubscriber<List<SysSystemJoinApplyItem>>(emptyLayout, refreshLayout, null) {
          @Override
          public void onNext(List<SysSystemJoinApplyItem> itemList) {
            super.onNext(itemList);
            // setNewData replaces everything, so a refresh drops any pages appended by load-more.
            mAdapter.setNewData(itemList);

          }

          @Override
          protected boolean isShowEmpty() {
            // Returns false for pull-to-refresh and true for the first load; the subscriber uses
            // it to decide whether to show the empty layout.
            return !isRefresh;
          }
        });
  }

  @Override
  public void onRefresh() {
    requestData(true);
  }

  @Override
  public void onLoadMoreRequested() {
    Map<String, String> map = ParamHelper.defaultBuild("GetSystemApplyList")
        .param("LastApplyUID", mAdapter.getItem(mAdapter.getData().size() - 1).getApplyUID())
        .param("PageSize",String.valueOf(PAGE_SIZE))
        .build().getMap();

    getApiService().post("SystemData",map)
        .compose(RxHelper.scheduleListResult(SysSystemJoinApplyItem.class))
        .compose(bindToLifecycle())
        .subscribe(new ErrorHandleSubscriber<List<SysSystemJoinApplyItem>>(null) {
          @Override
          public void onNext(final List<SysSystemJoinApplyItem> itemList) {
            // Adapter changes are posted to the RecyclerView's queue, so they run on the UI thread
            // after the current callback returns.
            recycler.post(new Runnable() {
              @Override
              public void run() {
                // A non-empty page is appended and load-more is re-armed. A null or empty page
                // ends paging.
                if (itemList != null && itemList.size() > 0) {
                  mAdapter.addData(itemList);
                  mAdapter.loadMoreComplete();
                } else {
                  mAdapter.loadMoreEnd();
                }
              }
            });
          }

          @Override
          public void onError(Throwable t) {
            // After the base error handling, paging is ended so the load-more footer stops
            // waiting.
            super.onError(t);
            recycler.post(new Runnable() {
              @Override
              public void run() {
                mAdapter.loadMoreEnd();
              }
            });
          }
        });
  }

  private class MyAdapter extends BaseQuickAdapter<SysSystemJoinApplyItem,BaseViewHolder>{

    MyAdapter(List<SysSystemJoinApplyItem> data) {
      super(R.layout.item_organization_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSystemJoinApplyItem item) {
      helper.setText(R.id.tv_system_name,item.getTargetName())
          .setText(R.id.tv_time,item.getApplyDate());
      TextView tvState = helper.getView(R.id.tv_state);
      tvState.setText(item.getStatement());
      // State colours: 0 green, 1 secondary text, 2 red, 3 primary. Any other value leaves the
      // text colour unchanged.
      switch (item.getState()) {
        case 0:
          tvState.setTextColor(getResources().getColor(R.color.green0));
          break;
        case 1:
          tvState.setTextColor(getResources().getColor(R.color.second_text_color));
          break;
        case 2:
          tvState.setTextColor(getResources().getColor(R.color.color_red));
          break;
        case 3:
          tvState.setTextColor(getResources().getColor(R.color.primary));
          break;
        default:
          break;
      }
    }
  }

  OnItemClickListener mItemClickListener = new OnItemClickListener() {
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      SysSystemJoinApplyItem item = (SysSystemJoinApplyItem) adapter.getItem(position);

      // A null item is ignored, so a tap that resolves to no data opens nothing.
      if (item != null) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", item.getApplyUID());
        openActivity(OrganizationDetailActivity.class,bundle);
      }
    }
  };
}
