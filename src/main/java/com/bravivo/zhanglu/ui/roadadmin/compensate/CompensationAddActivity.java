/*
 * Collects a free-text project name and unit for a claim and hands them on as a new
 * HMRoadClaimProjectRelationReportInfo. Each field shows its clear icon only while it has text.
 * The OK button builds the item, posts it through EventUtil.postStickyEvent and closes the page.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationReportInfo;
import com.bravivo.zhanglu.util_new.InputMethodUtils;

/**
 * 索赔添加项目
 */
public class CompensationAddActivity extends BaseActivity {

    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.etProject)
    EditText etProject;
    @BindView(R.id.imgClear1)
    ImageView imgClear1;
    @BindView(R.id.etUnit)
    EditText etUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensation_add;
    }

    @Override
    protected String setToolBarTitle() {
        return "添加项目";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListener();
    }

    private void initListener() {
        etProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not shift as text comes and goes.
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the unit field and its own clear icon.
                if (s.length() > 0) {
                    imgClear1.setVisibility(View.VISIBLE);
                } else {
                    imgClear1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tvOk, R.id.imgClear, R.id.imgClear1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                addProjectData();
                // finish() in addProjectData only schedules the close, so hiding the keyboard
                // afterwards still runs while the activity is alive.
                InputMethodUtils.hideInputMethodManager(this);
                break;
            case R.id.imgClear:
                // Setting empty text fires the watcher, which hides the icon again.
                etProject.setText("");
                break;
            case R.id.imgClear1:
                etUnit.setText("");
                break;
        }
    }

    private void addProjectData() {
        String project = etProject.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        // The new item starts with zero price and count and is not a default project; blank input
        // yields an empty name or unit, since trim() of blank text is empty.
        HMRoadClaimProjectRelationReportInfo model = new HMRoadClaimProjectRelationReportInfo();
        model.setUserProjectName(project);
        model.setUserProjectUnit(unit);
        model.setProjectPrice(0.0);
        model.setProjectCount(0.0);
        model.setIsDefault(false);
        // The item is handed on through EventUtil rather than as an activity result, and the page
        // then closes.
        EventUtil.postStickyEvent(model);
        finish();
    }
}
