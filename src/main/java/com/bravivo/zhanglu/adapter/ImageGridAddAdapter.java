/*
 * Shows each media item as a centre-cropped rounded image loaded through Glide. An item whose URL
 * is exactly "add" shows the bundled add-picture icon instead of a remote image.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;

import java.util.List;

public class ImageGridAddAdapter extends BaseQuickAdapter<EventEditMedia, BaseViewHolder> {
    public ImageGridAddAdapter(@Nullable List<EventEditMedia> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEditMedia item) {
        // "add" 项显示添加图片按钮
        if (item.getUrl().equals("add")) {
            Glide.with(mContext).load(R.drawable.icon_add_pic).centerCrop().into((RoundedImageView) helper.getView(R.id.img));
        }else {
            // Any other URL, whether local or remote, is passed to Glide unchanged.
            Glide.with(mContext).load(item.getUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.img));
        }


    }


}
