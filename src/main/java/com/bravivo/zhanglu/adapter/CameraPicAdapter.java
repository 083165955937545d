/*
 * Shows camera snapshots from a list of URLs, loading each one with Glide. Each is labelled with a
 * capture time cut out of its own URL.
 */
package com.bravivo.zhanglu.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;

import java.util.List;

public class CameraPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CameraPicAdapter(List<String> data) {
        super(R.layout.item_camera_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {

        // The token is read at bind time and sent as a Bearer Authorization header, so each load
        // uses whatever token is current.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + TokenUtils.getToken())
                .build());
        Glide.with(mContext).load(glideUrl).into((RoundedImageView) helper.getView(R.id.img_history));

        // the photo time (yyyyMMddHHmmss) sits between the last "=" and the file extension
        String path = url.substring(0, url.lastIndexOf("."));
        // The start index comes from url but is applied to path, which works because path is a
        // prefix of url. For "a=12345678901234.jpg", path is "a=12345678901234" and timeStr is
        // "12345678901234". A URL with no "." makes the first substring throw, and a timeStr
        // shorter than 14 characters makes a later substring throw.
        String timeStr = path.substring(url.lastIndexOf("=") + 1, path.length());
        String year = timeStr.substring(0, 4);
        String month = timeStr.substring(4, 6);
        String day = timeStr.substring(6, 8);
        String hour = timeStr.substring(8, 10);
        String minute = timeStr.substring(10, 12);
        String second = timeStr.substring(12, 14);

        helper.setText(R.id.tv_time, mContext.getString(R.string.camera_photo_time, year,
                month, day, hour, minute, second));
    }
}
