/*
 * Runs as a centered pop-up window that loads the whole organization list, builds it into a
 * three-level expandable tree and lets the user pick one node. initView sizes the window, sets up
 * the adapter and requests the data; recyclerData then links each level 2 and level 3 entry to its
 * parent by UID. Tapping a row toggles its expansion and clears every other row's flag, so the
 * tapped row ends up as the only selected one, while mBranchName and id record it. OK posts that
 * name and id as a sticky event and closes; cancel only closes.
 */
package com.bravivo.zhanglu.ui.duty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventString;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model_new.SysOrganizationAppInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;

import java.util.ArrayList;
import java.util.List;

public class DutyBranchActivityDialog extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Top-level rows handed to the adapter; deeper rows reach the list only through their parents'
     * sub-items.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();

    //设置扩张类型
    public final static int LEVEL_ONE = 1;
    /**
     * Item types used in the click dispatch: 0 is a top-level row, and these two have the same
     * values as the adapter's TYPE_LEVEL_1 and TYPE_LEVEL_2.
     */
    public final static int LEVEL_TWN = 2;
    public final static int LEVEL_THREE = 3;


    private ExpandableGuardItemAdapter mAdapter;
    /**
     * Name and id of the selected node, posted on OK; if nothing was tapped, OK sends an empty
     * name and a null id.
     */
    private String mBranchName = "";
    private String childName = "";
    private String childName1 = "";

    /**
     * Parents found during the latest selection pass; each select method both reads and reassigns
     * them, so their values carry over between taps.
     */
    private ItemLevel0 parentLevel0;
    private ItemLevel1 parentLevel1;
    private String id;


    /**
     * Lookup lists used while the tree is built to find a parent by UID; item1List also holds
     * level 2 entries that found no parent.
     */
    private List<ItemLevel0> item0List = new ArrayList<>();
    private List<ItemLevel1> item1List = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_duty_branch_tree;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For a 1080x1920 display, this gives a window 1152px tall and 864px wide.
        params.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
        params.width = (int) (d.getWidth() * 0.8);
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // Tapping outside the window finishes the activity, just like the cancel button.
        setFinishOnTouchOutside(true);

        // The adapter must exist before requestData runs, because the response is handed to it
        // through setNewData.
        initRecycler();
        requestData();
    }

    private void initRecycler() {
        mAdapter = new ExpandableGuardItemAdapter(new ArrayList<MultiItemEntity>());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches by view type: 0 is a top-level row, LEVEL_ONE a second-level row and
                // LEVEL_TWN a leaf. Each handler ends with the tapped row as the only selected
                // one.
                if (adapter.getItemViewType(position) == 0) {
                    selectAdapter0(adapter, view, position);
                } else if (adapter.getItemViewType(position) == LEVEL_ONE) {
                    selectAdapter1(adapter, view, position);
                } else if (adapter.getItemViewType(position) == LEVEL_TWN) {
                    selectAdapter2(adapter, view, position);
                }
            }
        });

    }

    /**
     * Leaf taps expand nothing. The scan clears every row's flag and, along the way, remembers the
     * level 1 row whose name matches the leaf's branch name and the level 0 row named by the
     * current parentLevel1's branch name.
     */
    private void selectAdapter2(BaseQuickAdapter adapter, View view, int position) {
        ItemLevel2 item2 = (ItemLevel2) adapter.getItem(position);
        List<MultiItemEntity> list = mAdapter.getData();
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity.getItemType() == 0) {
                ItemLevel0 level0 = (ItemLevel0) multiItemEntity;
                level0.setSelect(false);
                if (parentLevel1.getBranchName().equals(level0.getName())) {
                    parentLevel0 = level0;
                }
            } else if (multiItemEntity.getItemType() == LEVEL_ONE) {
                ItemLevel1 level1 = (ItemLevel1) multiItemEntity;
                level1.setSelect(false);
                if (item2.getBranchName().equals(level1.getName())) {
                    parentLevel1 = level1;
                }
            } else if (multiItemEntity.getItemType() == LEVEL_TWN) {
                ItemLevel2 level2 = (ItemLevel2) multiItemEntity;
                level2.setSelect(false);
            }
        }
        // Only the tapped leaf's name and id become the result; the remembered parents are not
        // posted.
        mBranchName = item2.getName();
        id = item2.getId();
        item2.setSelect(true);
        mAdapter.notifyDataSetChanged();
    }

    private void selectAdapter1(BaseQuickAdapter adapter, View view, int position) {
        ItemLevel1 item1 = (ItemLevel1) adapter.getItem(position);
        boolean isExpand = item1.isExpanded();
        // Expansion is toggled before the scan, so children the adapter has just inserted into its
        // data are cleared as well.
        if (isExpand) {
            adapter.collapse(position);
        } else {
            adapter.expand(position);
        }
        List<MultiItemEntity> list = mAdapter.getData();
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity.getItemType() == 0) {
                ItemLevel0 level0 = (ItemLevel0) multiItemEntity;
                level0.setSelect(false);
                if (item1.getBranchName().equals(level0.getName())) {
                    parentLevel0 = level0;
                }
            } else if (multiItemEntity.getItemType() == LEVEL_ONE) {
                ItemLevel1 level1 = (ItemLevel1) multiItemEntity;
                // parentLevel0 may still be null if no top-level row has matched in this pass or
                // an earlier one, which is why it is checked.
                if (parentLevel0 != null && level1.getBranchName().equals(parentLevel0.getName())) {
                    parentLevel1 = level1;
                }
                level1.setSelect(false);

            } else if (multiItemEntity.getItemType() == LEVEL_TWN) {
                ItemLevel2 level2 = (ItemLevel2) multiItemEntity;
                if (level2.getBranchName().equals(parentLevel1.getName())) {
                    childName1 = level2.getName();
                }

                level2.setSelect(false);
            }
        }
        mBranchName = item1.getName();
        id = item1.getId();
        item1.setSelect(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Top-level taps work like level 1 taps: toggle expansion, clear all flags, then select the
     * tapped row. parentLevel1 becomes the last level 1 row found under it, when any exist.
     */
    private void selectAdapter0(BaseQuickAdapter adapter, View view, int position) {
        ItemLevel0 item0 = (ItemLevel0) adapter.getItem(position);
        boolean isExpand = item0.isExpanded();
        if (isExpand) {
            adapter.collapse(position);
        } else {
            adapter.expand(position);
        }
        List<MultiItemEntity> list = mAdapter.getData();
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity.getItemType() == 0) {
                ItemLevel0 level0 = (ItemLevel0) multiItemEntity;
                level0.setSelect(false);
            } else if (multiItemEntity.getItemType() == LEVEL_ONE) {
                ItemLevel1 level1 = (ItemLevel1) multiItemEntity;
                if (level1.getBranchName().equals(item0.getName())) {
                    parentLevel1 = level1;
                    childName = level1.getName();
                }
                level1.setSelect(false);

            } else if (multiItemEntity.getItemType() == LEVEL_TWN) {
                ItemLevel2 level2 = (ItemLevel2) multiItemEntity;
                if (level2.getBranchName().equals(parentLevel1.getName())) {
                    childName1 = level2.getName();
                }

                level2.setSelect(false);

            }
        }
        mBranchName = item0.getName();
        id = item0.getId();
        item0.setSelect(true);
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Posts the GetAllSysOrgList request to the SystemData endpoint. RxHelper schedules the list
     * result, the subscription is bound to this activity's lifecycle, and a progress dialog shows
     * while the request loads.
     */
    private void requestData() {
        getApiService().post("SystemData", ParamHelper.defaultMap("GetAllSysOrgList"))
                .compose(RxHelper.scheduleListResult(SysOrganizationAppInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<SysOrganizationAppInfo>>(mContext, null) {

                    @Override
                    public void onNext(List<SysOrganizationAppInfo> infos) {
                        recyclerData(infos);
                    }
                });

    }

    /**
     * Single pass. A level 2 or 3 entry attaches only if its parent came earlier in the list. For
     * example, with [A level 1, B level 2 under A], B nests under A, but in reverse order B is
     * attached to nothing.
     */
    private void recyclerData(List<SysOrganizationAppInfo> infoList) {
        for (SysOrganizationAppInfo info : infoList) {
            // Level 1 entries are the only rows added to res; levels 2 and 3 appear only as
            // sub-items.
            if (info.getOrgLevel() == 1) {
                ItemLevel0 level0 = new ItemLevel0(info.getOrgName());
                level0.setId(info.getOrgUID());
                item0List.add(level0);
                res.add(level0);
            } else if (info.getOrgLevel() == 2) {
                ItemLevel1 level1 = new ItemLevel1();
                level1.setName(info.getOrgName());
                level1.setId(info.getOrgUID());
                // Every level 0 row whose id equals the parent UID gets this child, so duplicate
                // UIDs attach it more than once and the last match's name wins as the branch name.
                for (ItemLevel0 level0 : item0List) {
                    if (level0.getId().equals(info.getOrgParentUID())) {
                        level1.setBranchName(level0.getName());
                        level0.addSubItem(level1);
                    }
                }
                // Added even when no parent matched, so a later level 3 entry can still attach to
                // it while it stays out of the visible tree.
                item1List.add(level1);
            } else if (info.getOrgLevel() == 3) {
                ItemLevel2 level2 = new ItemLevel2();
                level2.setName(info.getOrgName());
                level2.setId(info.getOrgUID());
                for (ItemLevel1 level1 : item1List) {
                    if (level1.getId().equals(info.getOrgParentUID())) {
                        level2.setBranchName(level1.getName());
                        level1.addSubItem(level2);
                    }
                }
            }
        }

        // res and the lookup lists are fields that are never cleared here, so a second call would
        // append to the earlier tree; initView requests the data once.
        mAdapter.setNewData(res);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                // Posted sticky, so a subscriber that registers after this window closes still
                // receives the chosen name and id.
                EventString event = new EventString(mBranchName, id);
                EventUtil.postStickyEvent(event);
                finish();
                break;
        }
    }

    /**
     * Binds three row layouts, one per tree level, and shows each row's name with its selection
     * flag.
     */
    public class ExpandableGuardItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int TYPE_LEVEL_0 = 0;
        public static final int TYPE_LEVEL_1 = 1;
        public static final int TYPE_LEVEL_2 = 2;

        public ExpandableGuardItemAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
            addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
            addItemType(TYPE_LEVEL_2, R.layout.item_expandable_lv2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    initLevel0(helper, item);
                    break;
                case TYPE_LEVEL_1:
                    initLevel1(helper, item);
                    break;
                case TYPE_LEVEL_2:
                    initLevel2(helper, item);
                    break;
            }
        }

        private void initLevel2(BaseViewHolder helper, MultiItemEntity item) {
            ItemLevel2 level2 = (ItemLevel2) item;
            helper.setText(R.id.tv_branch_name, level2.getName());
            TextView tvBranch = helper.getView(R.id.tv_branch_name);
            // Copying the flag onto the view's selected state on each bind lets
            // notifyDataSetChanged in the select methods refresh which row shows as selected.
            tvBranch.setSelected(level2.isSelect());
        }

        private void initLevel1(BaseViewHolder helper, MultiItemEntity item) {
            ItemLevel1 level1 = (ItemLevel1) item;
            helper.setText(R.id.tv_branch_name, level1.getName());
            TextView tvBranch = helper.getView(R.id.tv_branch_name);
            tvBranch.setSelected(level1.isSelect());
        }

        private void initLevel0(BaseViewHolder helper, MultiItemEntity item) {
            ItemLevel0 level0 = (ItemLevel0) item;
            TextView tvBranch = helper.getView(R.id.tv_branch_name);
            helper.setText(R.id.tv_branch_name, level0.getName());
            tvBranch.setSelected(level0.isSelect());
        }
    }
}
