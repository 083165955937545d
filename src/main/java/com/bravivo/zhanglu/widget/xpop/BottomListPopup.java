/*
 * Bottom sheet that shows tag choices in a ListContainer, with a title, a cancel button and a
 * confirm button. The caller passes the title, the tag list and an optional preselected tag
 * through the four-argument constructor, then registers an onSelectListener. onCreate wires the
 * buttons, loads the list and applies the preselection. Confirm hands the container's current
 * selection to the listener and closes the sheet, while cancel closes it without reporting
 * anything.
 */
package com.bravivo.zhanglu.widget.xpop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.widget.ListContainer;

import java.util.List;

/**
 * 自定义底部弹窗
 * 列表
 */
public class BottomListPopup extends BottomPopupView {

    private String title;
    private List<TagTypeInfo> data;
    private TagTypeInfo currSelect;

    public BottomListPopup (@NonNull Context context) {
        super(context);
    }

    public BottomListPopup (@NonNull Context context, String title, List<TagTypeInfo> data, TagTypeInfo currSelect) {
        super(context);
        this.title = title;
        this.data = data;
        this.currSelect = currSelect;
    }

    // 返回你的弹窗布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_list_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ListContainer tagContainer = findViewById(R.id.listContainer);
        // An empty or null title falls back to the default prompt text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "请选择" : title);
        //底部弹窗取消按钮点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接关闭弹窗
                dismiss();
            }
        });

        //底部弹窗确定按钮点击事件
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagTypeInfo tag = tagContainer.getSelect();
                // With nothing selected, the user gets a short message and the sheet stays open.
                if (tag == null) {
                    ToastUtils.showShortToast("未选择标签");
                } else {
                    // If no listener has been set, confirm does nothing and the sheet is not
                    // dismissed, so setOnSelectListener has to be called before the user can
                    // confirm.
                    if (mSelectListener != null) {
                        mSelectListener.onSelect(tag);
                        dismiss();
                    }
                }
            }
        });
        tagContainer.setData(data);
        if(currSelect!=null){
            // The stored preselection is replaced by whatever the container's setCurrSelect
            // returns.
            currSelect=tagContainer.setCurrSelect(currSelect);
        }
        // A list with fewer than three items gets a minimum height of 20% of the window so the
        // sheet does not shrink to a sliver; for a 2000 px window that is 400 px. The list must be
        // non-null when it reaches this check.
        if (data.size()<3){
            int height = (int) (XPopupUtils.getWindowHeight(getContext()) * 0.2f);
            tagContainer.setMinimumHeight(height);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 68% of the window height; for example, a 2000 px window gives 1360 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.68f);
    }

    /**
     * Receives the confirmed tag; it stays null until setOnSelectListener is called.
     */
    private onSelectListener mSelectListener;

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }


    public interface onSelectListener {
        void onSelect(TagTypeInfo info);
    }
}
