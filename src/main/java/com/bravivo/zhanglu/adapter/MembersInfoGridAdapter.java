/*
 * Shows group members in a grid with three view types: 1 for member cells, and 2 and 3 for add and
 * remove cells whose layouts are shown as inflated with nothing bound. A remove-mode flag set by
 * the caller shows a check mark on each member cell that reflects its isOnCheck state. The two
 * notifyRemoveMemberData methods delete entries from the adapter's data, either the checked ones
 * (returning their IDs) or those whose IDs are in a given list, and then refresh the whole grid.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.model.IMGroupMemberInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MembersInfoGridAdapter extends BaseMultiItemQuickAdapter<IMGroupMemberInfo, BaseViewHolder> {

    /**
     * Read only while binding, so a change shows only after the next rebind; setIsRemove does not
     * refresh the grid by itself.
     */
    private boolean isRemove = false;

    public MembersInfoGridAdapter(List<IMGroupMemberInfo> data) {
        super(data);
        addItemType(1, R.layout.item_members_info_grid);
        addItemType(2, R.layout.item_members_add_grid);
        addItemType(3, R.layout.item_members_remove_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMGroupMemberInfo memberInfo) {
        switch (holder.getItemViewType()) {
            case 1:
                ImageView mImgAvatar = holder.getView(R.id.mImgAvatar);
                ImageUtils.showCircleImage(mContext, memberInfo.getMemberPhotoUrl(), mImgAvatar);

                // Falls back to the member ID when the nickname is empty or null; the "" prefix
                // turns a null ID into "null".
                if (TextUtils.isEmpty(memberInfo.getNickName())) {
                    holder.setText(R.id.mTvNickname, "" + memberInfo.getMemberHXID());
                } else {
                    holder.setText(R.id.mTvNickname, "" + memberInfo.getNickName());
                }

                ImageView imgRemove = holder.getView(R.id.img_remove);
                if (isRemove) {
                    imgRemove.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_remove, memberInfo.isOnCheck() ?
                            R.drawable.ic_remove_group_member_check : R.drawable.ic_remove_group_member_uncheck);
                } else {
                    imgRemove.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setIsRemove(boolean remove) {
        this.isRemove = remove;
    }

    public boolean isRemove() {
        return this.isRemove;
    }

    /**
     * Removes checked entries in one pass and returns their IDs in list order, keeping duplicates;
     * when none are checked it returns an empty list but still refreshes the grid.
     */
    public ArrayList<String> notifyRemoveMemberData() {
        ArrayList<String> remove = new ArrayList<>();
        Iterator<IMGroupMemberInfo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            IMGroupMemberInfo next = iterator.next();
            if (next.isOnCheck()) {
                remove.add(next.getMemberHXID());
                // Removing through the iterator keeps the loop valid; removing from mData directly
                // inside the loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        notifyDataSetChanged();

        return remove;
    }

    /**
     * Removes every entry whose ID is in addList, so addList must not be null; unlike the other
     * overload it returns nothing.
     */
    public void notifyRemoveMemberData(ArrayList<String> addList) {
        Iterator<IMGroupMemberInfo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            IMGroupMemberInfo next = iterator.next();
            if (addList.contains(next.getMemberHXID())) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();
    }
}
