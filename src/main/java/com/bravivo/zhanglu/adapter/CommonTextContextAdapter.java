/*
 * Shows each ZCommonString title as a single TextView row.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.ZCommonString;

import java.util.List;

public class CommonTextContextAdapter extends BaseQuickAdapter<ZCommonString, BaseViewHolder> {

    public CommonTextContextAdapter(@Nullable List<ZCommonString> data) {
        super(R.layout.common_item_string_tv_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZCommonString item) {
        TextView tvContext = helper.getView(R.id.tvContext);
        tvContext.setText(item.getTitle());
        // The item's select flag becomes the view's selected state, so any selected-state styling
        // follows the model. A changed flag shows only after the row is bound again.
        tvContext.setSelected(item.isSelect());
    }
}
