/*
 * Registers three row layouts keyed by item type, so BaseMultiItemQuickAdapter inflates the one
 * matching each entry's getItemType value.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.R;

import java.util.List;

public class NoticeEditBranchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	/**
	 * An entry's getItemType must return one of these values for a registered layout to be found.
	 */
	public static final int TYPE_LEVEL_0 = 0;
	public static final int TYPE_LEVEL_1 = 1;
	public static final int TYPE_PERSON_2 = 2;

	public NoticeEditBranchAdapter(List<MultiItemEntity> data) {
		super(data);
		addItemType(TYPE_LEVEL_0, R.layout.item_edit_branch_lv0);
		addItemType(TYPE_LEVEL_1, R.layout.item_edit_branch_lv1);
		addItemType(TYPE_PERSON_2, R.layout.item_edit_branch_lv2);
	}

	@Override
	protected void convert(BaseViewHolder helper, MultiItemEntity item) {

	}
}
