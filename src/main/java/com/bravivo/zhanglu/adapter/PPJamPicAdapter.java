/*
 * Binds image URL strings to rows of a RecyclerView list. Each row loads the picture through Glide
 * with a bearer-token Authorization header and shows a capture time cut out of the URL text
 * itself. The URL is both the image source and the time source, so convert only works on URLs
 * holding fourteen digits between the last '=' and the last dot.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;

import java.util.List;

public class PPJamPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public PPJamPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_jam_pic_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Wrapping the URL in a GlideUrl with LazyHeaders sends the current token with the image
        // request; the token is read each time a row is bound.
        GlideUrl glideUrl = new GlideUrl(item, new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + TokenUtils.getToken())
                .build());

        RoundedImageView imageView = helper.getView(R.id.img_jam_pic);
        com.bumptech.glide.Glide.with(mContext).load(glideUrl).into(imageView);
        // 文件名形如 ...=yyyyMMddHHmmss.jpg
        String sub = item.substring(0,item.lastIndexOf(".")) ;
        // The '=' index is taken from the full URL but used on the dot-trimmed prefix, which gives
        // the same position as long as '=' comes before the last dot.
        String sub2 = sub.substring(item.lastIndexOf("=")+1,sub.length());
        // The fourteen characters split as 4-2-2-2-2-2 into year, month, day, hour, minute and
        // second; fewer than fourteen throws StringIndexOutOfBoundsException.
        String year = sub2.substring(0,4);
        String month = sub2.substring(4,6);
        String day = sub2.substring(6,8);
        String hour = sub2.substring(8,10);
        String min = sub2.substring(10,12);
        String sec = sub2.substring(12,14);

        helper.setText(R.id.tv_time,mContext.getString(R.string.camera_photo_time,year,month,day,hour,min, sec));

    }
}
