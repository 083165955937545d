/*
 * Shows a two-level list of branches, where a level-0 row expands or collapses its children when
 * tapped and level-1 rows show a name with a selected state. convert dispatches on the view type
 * registered in the constructor, and each init method casts the item to the matching level class.
 * branchName records the name of the last level-1 row bound.
 */
package com.bravivo.zhanglu.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.duty.ItemLevel0;
import com.bravivo.zhanglu.ui.duty.ItemLevel1;

import java.util.List;

public class ExpandableBranchItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Declared but given no layout in the constructor, so items of this type get no specific
     * binding in convert.
     */
    public static final int TYPE_PERSON = 2;
    private String branchName;

    public String getBranchName() {
        return branchName;
    }

    public ExpandableBranchItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Item types must be registered before rows of that type are created; getItemType of each
        // entity picks the layout.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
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
        }
    }

    /**
     * The item must be an ItemLevel1 for type 1 rows, or the cast throws ClassCastException.
     */
    private void initLevel1(BaseViewHolder helper, MultiItemEntity item) {
        final ItemLevel1 level1 = (ItemLevel1) item;
        helper.setText(R.id.tv_branch_name, level1.getName());
        TextView tvBranch = helper.getView(R.id.tv_branch_name);
        // Overwritten on every level-1 bind, so getBranchName returns the most recently bound
        // row's name rather than a selected one.
        branchName = level1.getName();
        tvBranch.setSelected(level1.isSelect());
    }

    private void initLevel0(final BaseViewHolder helper, MultiItemEntity item) {
        final ItemLevel0 level0 = (ItemLevel0) item;
        helper.setText(R.id.tv_branch_name, level0.getName());
        // The listener is set again on each bind, replacing the old one, so it always closes over
        // the current level0 item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.tv_branch_name).setEnabled(true);
                // The position is read at click time, because expanding or collapsing earlier
                // groups shifts adapter positions after binding.
                int pos = helper.getAdapterPosition();
                if (level0.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }

            }
        });
    }

}
