/*
 * Drawer popup for picking filter tags. The tag list given to the constructor is loaded into a
 * TagContainerMultiple in onCreate. Reset only clears the visible selection and sets a flag.
 * Confirm then resets the container, calls onReset if Reset had been pressed, and reports the
 * current selection through onSelect. The last confirmed selection is kept and restored on
 * dismiss, so choices made without confirming are dropped.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.widget.TagContainerMultiple;

import java.util.List;

public class FilterDrawerPopupView extends DrawerPopupView {

    private TagContainerMultiple mTagContainer;
    /**
     * Null when the one-argument constructor is used; passed unchanged to setData.
     */
    private List<TagTypeInfo> data;
    /**
     * True from a Reset tap until the popup is dismissed.
     */
    private boolean isReset;
    /**
     * Last confirmed selection; null until Confirm is first pressed, and then passed as is to
     * setCurrSelect on dismiss.
     */
    private List<TagTypeInfo> select;
    private boolean isFirst;

    public FilterDrawerPopupView(@NonNull Context context) {
        super(context);
    }

    public FilterDrawerPopupView(@NonNull Context context, List<TagTypeInfo> data) {
        super(context);
        this.data = data;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.group_filter_drawer_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvReset = (TextView) findViewById(R.id.tvReset);
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        mTagContainer = (TagContainerMultiple) findViewById(R.id.tagContainer);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReset = true;
                mTagContainer.clearSelectState();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = false;
                if (isReset) {
                    // The full reset runs only on Confirm, so a Reset followed by dismissing the
                    // drawer leaves the earlier selection in place.
                    mTagContainer.reset();
                    if (mSelectListener != null) {
                        mSelectListener.onReset();
                    }
                }
                select = mTagContainer.getSelect();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(select);
                }
            }
        });
        mTagContainer.setData(data);
    }

    /**
     * Call this only after onCreate has run, because mTagContainer is assigned there.
     */
    public void setCurrSelect(List<TagTypeInfo> select) {
        mTagContainer.setCurrSelect(select);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        isReset = false;
        if (mTagContainer != null) {
            // Restores the last confirmed selection, which undoes any unconfirmed taps made while
            // the drawer was open.
            mTagContainer.setCurrSelect(select);
        }
    }

    private onSelectListener mSelectListener;

    public void setOnSelectListener(onSelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface onSelectListener {
        void onReset();
        void onSelect(List<TagTypeInfo> data);
    }
}
