/*
 * Shows photo paths or URLs chosen for submission as centre-cropped Glide thumbnails, each with a
 * delete button.
 */
package com.bravivo.zhanglu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.util.List;

public class SubmitPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubmitPhotoAdapter(List<String> data) {
        super(R.layout.item_submit_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        Glide.with(mContext).load(s).centerCrop().into((ImageView) holder.getView(R.id.img_photo));
        // The delete tap reaches the caller through the item child click listener, which removes
        // the entry from the list.
        holder.addOnClickListener(R.id.img_delete);
    }
}
