/*
 * Provides a spinner-like dropdown: a PopupWindow holding a RecyclerView of strings. Tapping a row
 * reports its string and position to the registered OnItemSelectListener. Callers load items with
 * setListData and open the popup with show(anchor), which sizes it to the anchor's width and
 * places it below the anchor. The popup does not dismiss itself when a row is selected.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;

import java.util.List;

/**
 * 自定义popupwindow形式的spinner
 */

public class CustomSpinnerPopWindow extends PopupWindow {


    private Context mContext;

    private CustomSpinnerAdapter mAdapter;

    private OnItemSelectListener mItemSelectListener;

    public CustomSpinnerPopWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_custom_spiner, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        setFocusable(true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CustomSpinnerAdapter();
        recyclerView.setAdapter(mAdapter);
        // The library's item click listener is attached as a touch listener on the RecyclerView,
        // and the adapter it passes back is mAdapter.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemSelectListener != null) {
                    // With no listener registered, taps are ignored.
                    mItemSelectListener.onItemSelect(((String) adapter.getItem(position)), position);
                }
            }
        });
    }

    public void setListData(List<String> itemList) {
        mAdapter.setNewData(itemList);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void show(View v) {
        // The width is set at show time to match the anchor, replacing the WRAP_CONTENT width set
        // in initView.
        setWidth(v.getWidth());
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_custom_spinner));
        setOutsideTouchable(false);
        showAsDropDown(v);
    }


    public interface OnItemSelectListener{
        void onItemSelect(String name, int position);
    }


    public class CustomSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CustomSpinnerAdapter() {
            super(R.layout.widget_custom_spinner_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item, item);
            // Hides the divider on the last row only. Every other row shows it again, because
            // recycled holders may carry the hidden state.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }





}
