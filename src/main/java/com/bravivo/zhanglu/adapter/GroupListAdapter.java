/*
 * Binds group rows with the group name, a public or internal label, and a circular avatar loaded
 * from the network.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * 群信息adapter
 */
public class GroupListAdapter extends BaseQuickAdapter<IMGroupInfo, BaseViewHolder> {

    public GroupListAdapter(List<IMGroupInfo> data) {
        super(R.layout.item_join_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMGroupInfo groupInfo) {
        holder.setText(R.id.tv_group_name, groupInfo.getName());
        // The isPublic flag drives both the label text and its background, so the two always
        // agree.
        holder.setText(R.id.tv_group_type, groupInfo.isPublic ? "公开群" : "内部群");
        holder.setBackgroundRes(R.id.tv_group_type, groupInfo.isPublic ? R.drawable.shape_public_group_bg : R.drawable.shape_private_group_bg);
        // With an empty URL no image is loaded, so the view is cleared rather than keeping
        // whatever a recycled row left there.
        if (!TextUtils.isEmpty(groupInfo.getGroupPhotoUrl())) {
            ImageUtils.showCircleImageForNet(mContext, groupInfo.getGroupPhotoUrl(), (ImageView) holder.getView(R.id.img_avatar));
        } else {
            ((ImageView) holder.getView(R.id.img_avatar)).setImageDrawable(null);
        }

        // Marks the name view selected, which a TextView needs for marquee scrolling if its layout
        // ellipsizes with marquee.
        holder.getView(R.id.tv_group_name).setSelected(true);
    }
}
