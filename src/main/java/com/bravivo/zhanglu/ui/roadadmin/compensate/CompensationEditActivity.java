/*
 * Edits a road-asset compensation claim list. A sticky event supplies the project rows and the
 * processing-unit details, and initAddView inflates one row per project with price and count
 * fields. Each text change reruns initCount, which rebuilds mReportList from the rows whose count
 * is above zero. The processing-unit picker fills the address, reception date and phone fields
 * from dictionary lists loaded in initView. The options menu switches delete mode on and off
 * through isMenuItem and rebuilds the rows, and saving checks limits on mReportList before posting
 * it as JSON with the unit fields.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.BDMProjectDataDefineDictionaryInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.ListContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赔偿清单编辑
 */

public class CompensationEditActivity extends BaseActivity {

    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.layoutAddView)
    LinearLayout addView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvComplaint)
    TextView tvComplaint;
    @BindView(R.id.relative_main)
    RelativeLayout relativeMain;
    @BindView(R.id.relativeArrow)
    RelativeLayout relativeArrow;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.cbFirst)
    CheckBox cbFirst;

    /**
     * Fields of the row most recently built by initAddView; initListener attaches its watchers to
     * these two, so it has to run right after they are assigned for each row.
     */
    private EditText etPrice;
    private EditText etCount;
    /**
     * Last view inflated by getLayoutView; initAddView looks up the row's child views in it right
     * after adding it to the container.
     */
    private View mView;
    private List<EditText> etList;
    /**
     * Row position to a two-element list, price field at index 0 and count field at index 1;
     * initCount depends on that order.
     */
    private Map<Integer, List<EditText>> map = new HashMap<>();
    /**
     * Both maps are keyed by the same row positions, so the delete action can read the checkbox
     * and the item for one row at the same index.
     */
    private Map<Integer, CheckBox> mapCheckBox = new LinkedHashMap<>();
    private Map<Integer, HMRoadClaimProjectRelationReportInfo> mapModel = new LinkedHashMap<>();
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private String mEventUID;
    /**
     * Full list of rows on screen, taken from the sticky event; addProuect appends to it and the
     * delete action removes from it, and each change is followed by a rebuild.
     */
    private List<HMRoadClaimProjectRelationReportInfo> mRelationReportList;
    /**
     * Dictionary lists loaded in initView: the processing units shown in the picker, and the two
     * lists whose entries fill the unit details for keys "1" and "2".
     */
    private List<BDMProjectDataDefineDictionaryInfo> mCentreList;
    private List<BDMProjectDataDefineDictionaryInfo> mGSList;
    private List<BDMProjectDataDefineDictionaryInfo> mCHList;
    /**
     * Last confirmed processing unit; when the picker opens again it is pre-selected.
     */
    private TagTypeInfo mCentreTag;
    /**
     * True while in delete mode; initAddView shows the row checkboxes only then.
     */
    private boolean isMenuItem;
    private MenuItem select;
    private MenuItem delete;
    private MenuItem cancel;
    private MenuItem addItem;
    /**
     * Reused by each pass of the initAddView loop for the row being built.
     */
    private HMRoadClaimProjectRelationReportInfo item;
    /**
     * Parsed price and count of the row initCount is currently handling.
     */
    private double mPriceInt;
    private double mCountInt;
    /**
     * Rows with a count above zero, rebuilt on every text change; this is the list that save
     * checks and sends.
     */
    private List<HMRoadClaimProjectRelationReportInfo> mReportList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensation;
    }

    @Override
    protected String setToolBarTitle() {
        return "公路路产索赔清单";
    }

    /**
     * Being sticky, this receives a HMRoadClaimProjectRelationMoreInfo even if it was posted
     * before this subscriber registered. It must run before addProuect or a menu action, since it
     * is where mRelationReportList is set.
     */
    @Subscribe(sticky = true)
    public void setProjectData(HMRoadClaimProjectRelationMoreInfo info) {
        mRelationReportList = info.getProjectRelationList();
        initAddView(mRelationReportList);
        //处置单位
        String location = info.getProcessingUnitLocation();
        // An empty location shows the placeholder, and requestSaveData turns any text containing
        // that placeholder back into an empty string.
        tvAddress.setText(TextUtils.isEmpty(location) ? "请选择" : location);
        //受理日期
        tvAccept.setText(info.getProcessingUnitReceptionTime());
        //联系电话
        tvPhone.setText(info.getProcessingUnitContactNumber());
        //投诉电话
        tvComplaint.setText(info.getProcessingUnitComplaintNumber());

    }

    /**
     * Removes the sticky copy of the new item so a later registration does not receive it again,
     * then appends it and rebuilds every row.
     */
    @Subscribe
    public void addProuect(HMRoadClaimProjectRelationReportInfo item) {
        EventUtil.removeStickyEvent(item);
        mRelationReportList.add(item);
        initAddView(mRelationReportList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The case UID is read once here and sent as CaseUID when saving.
        mEventUID = getUID();
        mCentreList = CompensateUtils.get(CompensateUtils.TYPE_3);
        mGSList = CompensateUtils.get(CompensateUtils.TYPE_4);
        mCHList = CompensateUtils.get(CompensateUtils.TYPE_5);
    }

    /**
     * Clears the container and all three maps before rebuilding, so positions restart at 0 and
     * match indices in the list. Field text comes from each item, so a typed value survives a
     * rebuild only on rows that initCount wrote back, that is rows whose count was above zero.
     */
    private void initAddView(List<HMRoadClaimProjectRelationReportInfo> list) {
        addView.removeAllViews();
        map.clear();
        mapCheckBox.clear();
        mapModel.clear();
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // getLayoutView sets mView as a side effect; the findViewById calls below read from
            // it.
            addView.addView(getLayoutView(R.layout.item_compensation_list), params);
            CheckBox checkBox = (CheckBox) mView.findViewById(R.id.checkBox);
            TextView tvProject = (TextView) mView.findViewById(R.id.tvProject);
            TextView tvUnit = (TextView) mView.findViewById(R.id.tvUnit);
            etPrice = (EditText) mView.findViewById(R.id.etPrice);
            etCount = (EditText) mView.findViewById(R.id.etCount);
            //名称
            tvProject.setText(item.getUserProjectName());
            //单位
            tvUnit.setText(item.getUserProjectUnit());
            // In delete mode the checkbox is shown but disabled for default items, so they can
            // never be checked for removal.
            if (isMenuItem) {
                checkBox.setVisibility(View.VISIBLE);
                // 不可删除的赔偿，无法进行删除
                checkBox.setEnabled(!item.isDefault());
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkBox.setChecked(isChecked);
                }
            });
            mapCheckBox.put(i, checkBox);
            mapModel.put(i, item);
            //对Edittext输入内容进行监听
            com.bravivo.framework.utils.TextUtils.setPricePoint(etPrice);
            com.bravivo.framework.utils.TextUtils.setPricePoint(etCount);
            // The watchers are attached only after these values are filled, in initListener below,
            // so loading the initial text does not call initCount while map is only partly built.
            etPrice.setText(String.valueOf(item.getProjectPrice()));
            etCount.setText(String.valueOf(item.getProjectCount()));
            // A new list for each row, so every map entry keeps its own pair of fields.
            etList = new ArrayList<>();
            etList.add(etPrice);
            etList.add(etCount);
            map.put(i, etList);
            initListener();
        }
        // One recount after all rows exist, so mReportList matches the loaded values before the
        // user types anything.
        initCount();
    }

    /**
     * Any keystroke in any row's price or count field recomputes the whole mReportList, not only
     * that row.
     */
    private void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                initCount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                initCount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private View getLayoutView(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        return mView;
    }


    /**
     * Clears mReportList and refills it on the calling thread. Parsed price and count are written back
     * onto the matching items. A value that starts or ends with '.' counts as 0, and an empty
     * value is also 0. For example "12." gives 0, ".5" gives 0 and "3.5" gives 3.5.
     */
    private void initCount() {
        mReportList.clear();
        // Walks positions 0 to map.size()-1 and pairs each with mRelationReportList.get(i); this
        // works because map was built from that same list in the same order.
        for (int i = 0; i < map.size(); i++) {
            HMRoadClaimProjectRelationReportInfo item = mRelationReportList.get(i);
            List<EditText> editTextList = map.get(i);
            EditText etP = editTextList.get(0);
            EditText etC = editTextList.get(1);

            String price = etP.getText().toString().trim();
            String counts = etC.getText().toString().trim();

            if (price.contains(".")) {
                String start = price.substring(0, 1);
                String end = price.substring(price.length() - 1, price.length());
                if (start.equals(".") || end.equals(".")) {
                    mPriceInt = 0;
                } else {
                    mPriceInt = Double.valueOf(price);
                }
            } else {
                // An empty field becomes 0 here because Double.valueOf("") would throw
                // NumberFormatException.
                mPriceInt = price.equals("") ? 0 : Double.valueOf(price);
            }

            if (counts.contains(".")) {
                String start = counts.substring(0, 1);
                String end = counts.substring(counts.length() - 1, counts.length());
                if (start.equals(".") || end.equals(".")) {
                    mCountInt = 0;
                } else {
                    mCountInt = Double.valueOf(counts);
                }
            } else {
                mCountInt = counts.equals("") ? 0 : Double.valueOf(counts);
            }
            // Only rows with a count above zero are written back and kept. For example, price 12
            // with count 0 skips the row, and its item keeps its earlier price and count.
            if (mCountInt > 0) {
                item.setProjectPrice(mPriceInt);
                item.setProjectCount(mCountInt);
                item.setHasValue(true);
                mReportList.add(item);
            }
        }
    }

    /**
     * 选择处置单位
     */
    @OnClick(R.id.relativeArrow)
    public void onAddressClicked() {
        // With no processing units loaded, only a toast is shown and no dialog opens.
        if (EmptyUtils.isListEmpty(mCentreList)) {
            ToastUtils.showLongToast("暂无数据！");
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);

        setupCentreBottomView(view, dialog);

        dialog.setContentView(view);
        // Touching outside does not close the sheet; it closes only through cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The arrow is shown pointing down while the sheet is open and flips back up in the dismiss
     * listener.
     */
    private void setupCentreBottomView(View view, final BottomSheetDialog dialog) {

        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("");
        imgArrow.setImageResource(R.drawable.common_arrow_down);
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closes the sheet before acting. With nothing selected it shows a toast. Otherwise it
        // stores the tag and shows its name, then fills the three detail fields from mGSList by
        // type codes 3101 to 3103 for key "1", or from mCHList by 3201 to 3203 for key "2". Any
        // other key changes only the address.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                } else {
                    mCentreTag = listContainer.getSelect();
                    String name = mCentreTag.getValue();
                    tvAddress.setText(name);
                    String num = mCentreTag.getKey();
                    // The key is the dictionary key turned into text when the tags are built
                    // below.
                    if (num.equals("1")) {
                        for (BDMProjectDataDefineDictionaryInfo item : mGSList) {
                            int key = item.getDataDefineType();
                            if (key == 3101) {
                                tvAccept.setText(item.getDataDefineValue());
                            } else if (key == 3102) {
                                tvPhone.setText(item.getDataDefineValue());
                            } else if (key == 3103) {
                                tvComplaint.setText(item.getDataDefineValue());
                            }
                        }
                    } else if (num.equals("2")) {
                        for (BDMProjectDataDefineDictionaryInfo item : mCHList) {
                            int key = item.getDataDefineType();
                            if (key == 3201) {
                                tvAccept.setText(item.getDataDefineValue());
                            } else if (key == 3202) {
                                tvPhone.setText(item.getDataDefineValue());
                            } else if (key == 3203) {
                                tvComplaint.setText(item.getDataDefineValue());
                            }
                        }
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imgArrow.setImageResource(R.drawable.common_arrow_up);
            }
        });

        // Each unit becomes a tag whose key is its dictionary key as text and whose value is its
        // display name. The parent key is fixed at "0" and the parent value holds the entry's
        // type.
        final List<TagTypeInfo> allData = new ArrayList<>();
        if (!EmptyUtils.isListEmpty(mCentreList)) {
            for (BDMProjectDataDefineDictionaryInfo item : mCentreList) {
                TagTypeInfo tag = new TagTypeInfo();
                tag.setValue(item.getDataDefineValue());
                tag.setKey("" + item.getDataDefineKey());
                tag.setParentKey("0");
                tag.setParentValue("" + item.getDataDefineType());
                allData.add(tag);
            }
        }
        listContainer.setData(allData);
        // Restores the previous choice so reopening the picker shows what was confirmed last.
        if (mCentreTag != null) {
            listContainer.setCurrSelect(mCentreTag);
        }
    }

    /**
     * 点击保存按钮
     */
    @OnClick(R.id.tvSave)
    public void onViewClicked() {

        // Only rows in mReportList are checked, so rows with a count of 0 are never limited. The
        // first price or count above 999999.99 shows a toast naming that row and stops the save.
        // For example, count 1000000 gives the quantity toast.
        for (HMRoadClaimProjectRelationReportInfo info : mReportList) {
            String name = info.getUserProjectName();
            double price = info.getProjectPrice();
            double count = info.getProjectCount();

            if (price > 999999.99) {
                ToastUtils.showLongToast(name + "单价超出有效额度");
                return;
            }
            if (count > 999999.99) {
                ToastUtils.showLongToast(name + "数量超出有效额度");
                return;
            }
        }
        requestSaveData();
    }

    private void requestSaveData() {

        String add = tvAddress.getText().toString().trim();
        String address;
        // The placeholder text is sent as an empty location rather than as a value.
        if (add.contains("请选择")) {
            address = "";
        } else {
            address = add;
        }
        String accept = tvAccept.getText().toString().trim();// 处理日期
        String phone = tvPhone.getText().toString().trim();// 联系电话
        String complaint = tvComplaint.getText().toString().trim();// 投诉电话


        // Serializes the kept rows, formatting any date fields as "yyyy-MM-dd HH:mm:ss", and sends
        // the result as the ProjectRelation parameter.
        String jsonModelList = JSON.toJSONStringWithDateFormat(mReportList, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> map = ParamHelper
                .defaultBuild("AddCaseProjectRelationInfo")
                .param("CaseUID", mEventUID)
                .param("ProjectRelation", jsonModelList)
                .param("ProcessingUnitLocation", address)
                .param("ProcessingUnitReceptionTime", accept)
                .param("ProcessingUnitContactNumber", phone)
                .param("ProcessingUnitComplaintNumber", complaint)
                .build()
                .getMap();
        // On state 1 it posts REFRESH_DETAIL, shows a toast and closes this screen. Any other
        // state shows the server's message and leaves the screen open, so the user can retry.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            ToastUtils.showLongToast("上报成功");
                            mContext.finish();
                        } else {
                            ToastUtils.showLongToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置menu选项
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps references to the four menu items so onOptionsItemSelected can switch their
        // visibility between modes.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        select = menu.findItem(R.id.select);
        delete = menu.findItem(R.id.delete);
        cancel = menu.findItem(R.id.cancel);
        addItem = menu.findItem(R.id.action_add);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 监听menu选项，进行删除
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Enters delete mode: only delete and cancel stay visible, save is hidden, and the
            // rebuild shows the row checkboxes.
            case R.id.select:
                isMenuItem = true;
                select.setVisible(false);
                addItem.setVisible(false);
                delete.setVisible(true);
                cancel.setVisible(true);
                cbFirst.setVisibility(View.INVISIBLE);
                tvSave.setVisibility(View.INVISIBLE);
                initAddView(mRelationReportList);
                break;
            case R.id.delete:
                isMenuItem = false;
                select.setVisible(true);
                addItem.setVisible(true);
                delete.setVisible(false);
                cancel.setVisible(false);
                cbFirst.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                // Removes by object rather than by index, so an earlier removal does not shift
                // which item a later position refers to. mapModel still holds the positions from
                // before any removal.
                for (int i = 0; i < mapCheckBox.size(); i++) {
                    CheckBox box = mapCheckBox.get(i);
                    HMRoadClaimProjectRelationReportInfo info = mapModel.get(i);
                    if (box.isChecked()) {
                        mRelationReportList.remove(info);
                    }
                }
                // The rebuild after removal resets all maps so positions again match the shortened
                // list.
                initAddView(mRelationReportList);
                break;
            // Leaves delete mode without removing anything; the rebuild creates fresh checkboxes,
            // so any checks are dropped.
            case R.id.cancel:
                isMenuItem = false;
                select.setVisible(true);
                addItem.setVisible(true);
                cancel.setVisible(false);
                delete.setVisible(false);
                cbFirst.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                initAddView(mRelationReportList);
                break;


            case R.id.action_add:
                // The new item comes back through addProuect, which appends it and rebuilds the
                // rows.
                openActivity(CompensationAddActivity.class);// 新增加项
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
