/*
 * Shows site attachment pictures in a grid or list, with a per-row clear button and an "add
 * picture" slot. Each row prefers the replacement URL, then the attachment URL, then the
 * add-picture icon. The isClear flag, set through setDelImg, decides whether clear buttons and the
 * last row's frame are shown, and the item count caps the list at 24 pictures plus one trailing
 * slot.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAttachmentInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class SitePictureAdapter extends BaseQuickAdapter<HMRoadClaimAttachmentInfo, BaseViewHolder> {

    /**
     * Edit mode flag read by every convert call; changing it only takes effect on rows through the
     * rebind in setDelImg.
     */
    private boolean isClear;

    public SitePictureAdapter(@Nullable List<HMRoadClaimAttachmentInfo> data) {
        super(R.layout.site_picture_item, data);
    }

    /**
     * 设置是否清除按钮显示状态
     */
    public void setDelImg(boolean isClear) {
        this.isClear = isClear;
        // A full rebind is needed because the flag changes the clear button and last-row frame of
        // rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HMRoadClaimAttachmentInfo item) {

        // Registering both ids routes taps on the clear button and on the picture to the adapter's
        // item child click listener, where the caller tells deleting from adding or viewing.
        helper.addOnClickListener(R.id.imgClear).addOnClickListener(R.id.imgPic);
        ImageView imgPic = helper.getView(R.id.imgPic);
        String url = item.getAttachUrl();
        String replaceUrl = item.getReplaceUrl();
        // A non-empty replaceUrl wins over attachUrl and is loaded straight through Glide. Only
        // with both empty does the row become the add-picture slot, whose clear button is always
        // hidden.
        if(TextUtils.isEmpty(replaceUrl)){
            if(TextUtils.isEmpty(url)){
                imgPic.setImageResource(AppContext.isNightMode(mContext) ? R.drawable.icon_add_pic_night : R.drawable.icon_add_pic);//"添加图片"按钮显示
                helper.setVisible(R.id.imgClear, false);
            }else {
                ImageUtils.showImage(mContext, url,imgPic);
                helper.setVisible(R.id.imgClear, isClear);
            }
        }else{
            Glide.with(mContext).load(replaceUrl).into(imgPic);
            helper.setVisible(R.id.imgClear, isClear);
        }
        String fileName = item.getAttachmentName();
        // The attachment name must not be null here, or contains throws.
        if(fileName.contains(".")){
            // Drops everything from the last dot, e.g. "site.jpg" becomes "site".
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        helper.setText(R.id.tvTitle,fileName);
        // With more than 24 items the last row's frame is always hidden; for example, with 25
        // items position 24 is hidden. With 24 or fewer the last row shows only while isClear is
        // true, and every other row always shows.
        if (this.getItemCount() > 24) {
            if (helper.getLayoutPosition() == (this.getItemCount() - 1)) {
                helper.setVisible(R.id.frameLayout,false);
            } else {
                helper.setVisible(R.id.frameLayout,true);
            }
        } else {
            if (helper.getLayoutPosition() == (this.getItemCount() - 1)) {
                helper.setVisible(R.id.frameLayout,isClear);
            } else {
                helper.setVisible(R.id.frameLayout,true);
            }
        }

    }
}
