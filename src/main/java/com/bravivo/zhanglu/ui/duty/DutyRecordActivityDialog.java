/*
 * Shows a centered, dialog-sized screen that lists organizations with their users as an expandable
 * tree, filters names as the user types, and hands a chosen person to other screens. initView
 * sizes the window, builds the list and starts the org-user request, whose response is kept in
 * searchList and drawn by recyclerData. Each keystroke empties the shared res and charList and
 * rebuilds the tree from searchList, filtered by recyclerSearchData or in full when the box is
 * empty. Tapping a person either posts a sticky event and closes, or shows a toast.
 */
package com.bravivo.zhanglu.ui.duty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.ExpandableBranchItemAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventString;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model_new.OrgUsers;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取带人员树的弹窗
 */
public class DutyRecordActivityDialog extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Rows given to the adapter, one group per organization with its person entries as children;
     * rebuilt in place on each load or search.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();
    private ExpandableBranchItemAdapter mAdapter;
    /**
     * Last org-user response, kept so searches filter without a new request; it starts empty, so a
     * search typed before the response arrives finds nobody.
     */
    private List<OrgUsers> searchList = new ArrayList<>();
    /**
     * Names matched by the current search; only its size is read, to choose between the expanded
     * result and the empty view.
     */
    private List<String> charList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_duty_record_tree;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window takes 70% of the display height and 80% of its width, so a 1080x1920 display
        // gives 864 wide by 1344 high.
        p.height = (int) (d.getHeight() * 0.7);
        p.width = (int) (d.getWidth() * 0.8);
        p.alpha = 1.0f;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);
        initRecycler();
        // The adapter must exist before the request starts, because the response handler writes
        // into it.
        requestData();
        InputMethodUtils.compelInputMethod(DutyRecordActivityDialog.this, etSearch);
    }

    private void initRecycler() {
        mAdapter = new ExpandableBranchItemAdapter(res);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1: person entry
            if (adapter.getItemViewType(position) == 1) {
                // Keeps a single selection: the flag is cleared on every person row, then set on
                // the tapped one before redrawing.
                List<MultiItemEntity> list = mAdapter.getData();
                for (MultiItemEntity multiItemEntity : list) {
                    if (multiItemEntity.getItemType() == 1) {
                        ((ItemLevel1) multiItemEntity).setSelect(false);
                    }
                }
                ItemLevel1 item = (ItemLevel1) adapter.getItem(position);
                final SysUserInfo userInfo = item.getSysUserInfo();
                item.setSelect(true);
                mAdapter.notifyDataSetChanged();
                // Only users flagged for duty detail can be picked. Their display name, branch and
                // login name go out as a sticky event, so a screen that registers later still
                // receives it, and the dialog closes. Others get a no-permission toast and the
                // dialog stays open.
                if (userInfo.isDutyDetail()) {
                    String branchName = item.getBranchName();
                    EventString myEvent = new EventString(userInfo.getUserName(), branchName);
                    myEvent.setOtherContent(userInfo.getLoginName());
                    EventUtil.postStickyEvent(myEvent);
                    finish();
                } else {
                    ToastUtils.showLongToastCenter("您无相关权限！");
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both lists are emptied first because the builders below only append; without
                // this each keystroke would add every group again.
                res.clear();
                charList.clear();
                if (s.length() > 0) {
                    recyclerSearchData(searchList, s.toString());
                } else {
                    recyclerData(searchList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void requestData() {

        // Fetches all organizations with their users. bindToLifecycle drops the result if the
        // screen is destroyed first, and the subscriber shows a progress dialog while waiting.
        getApiService().post("SystemData", ParamHelper.defaultMap("GetOrgUsers"))
                .compose(RxHelper.scheduleListResult(OrgUsers.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<OrgUsers>>(mContext, null) {
                    @Override
                    public void onNext(List<OrgUsers> result) {
                        searchList = result;
                        recyclerData(result);
                    }
                });
    }

    /**
     * A user is kept when their name contains charStr as a case-sensitive substring, and every
     * organization still gets a group row even with no match. Typing "ab" against org A holding
     * "abc" and "xyz" and org B holding "xyz" gives A with one child and an empty B; charList
     * holds one name, so the tree is shown expanded.
     */
    private void recyclerSearchData(List<OrgUsers> result, String charStr) {
        for (OrgUsers onDutyOrg : result) {
            ItemLevel0 level0 = new ItemLevel0(onDutyOrg.getOrgName());
            List<SysUserInfo> status = onDutyOrg.getUserList();
            if (status != null && status.size() > 0) {
                for (SysUserInfo sysUserInfo : status) {
                    if (sysUserInfo.getUserName().contains(charStr)) {
                        ItemLevel1 level1 = new ItemLevel1();
                        level1.setName(sysUserInfo.getUserName());
                        level1.setBranchName(onDutyOrg.getOrgName());
                        level1.setSysUserInfo(sysUserInfo);
                        charList.add(sysUserInfo.getUserName());
                        level0.addSubItem(level1);
                    }
                }
            }
            res.add(level0);
        }
        // Matches are expanded so they show at once; with no match the adapter is refreshed over
        // the childless groups and the empty view is shown.
        if (charList.size() > 0) {
            mAdapter.setNewData(res);
            mAdapter.expandAll();
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "找不到相关人员!");
        }
    }

    /**
     * A null user list counts as an organization with no people; groups stay collapsed because
     * expandAll is not called here.
     */
    private void recyclerData(List<OrgUsers> result) {
        mEmptyLayout.setVisibility(View.GONE);
        for (OrgUsers onDutyOrg : result) {
            ItemLevel0 level0 = new ItemLevel0(onDutyOrg.getOrgName());
            List<SysUserInfo> status = onDutyOrg.getUserList();
            for (SysUserInfo sysUserInfo : status == null ? new ArrayList<SysUserInfo>() : status) {
                ItemLevel1 level1 = new ItemLevel1();
                level1.setName(sysUserInfo.getUserName());
                level1.setBranchName(onDutyOrg.getOrgName());
                level1.setSysUserInfo(sysUserInfo);
                level0.addSubItem(level1);
            }
            res.add(level0);
        }
        mAdapter.setNewData(res);
    }

    /**
     * The clear icon closes the dialog instead of clearing the search text.
     */
    @OnClick(R.id.img_clear)
    public void onViewClicked() {
        finish();
    }
}
