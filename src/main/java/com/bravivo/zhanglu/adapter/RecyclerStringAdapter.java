/*
 * Shows a list of strings, one per row, each set as-is as the text of the row's tv_branch_name
 * view.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.util.List;

public class RecyclerStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecyclerStringAdapter(List<String> list) {
        super(R.layout.common_recycler_string, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String info) {
     helper.setText(R.id.tv_branch_name,info);
    }

}
