/*
 * Binds EventEditMedia items into a row whose layout id the caller supplies; that layout must
 * contain img and imgVideo. Type 1 loads the picture URL through Glide with a bearer Authorization
 * header. Type 2 empties the image, paints it black and shows the video overlay. setItemDecoration
 * builds a bottom-spacing decoration that the caller adds to the RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;

import java.util.List;

public class ZStringPicAdapter extends BaseQuickAdapter<EventEditMedia, BaseViewHolder> {

    public ZStringPicAdapter(int layoutResId, @Nullable List<EventEditMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEditMedia item) {

        // 1: picture, 2: video
        if (item.getType() == 1) {
            // Recycled holders may last have shown a video, so each picture bind hides the overlay
            // and resets the background from black to white. A type other than 1 or 2 changes
            // nothing, so such a row keeps whatever the previous binding left.
            helper.setVisible(R.id.imgVideo, false);
            helper.setBackgroundColor(R.id.img, ContextCompat.getColor(mContext, R.color.white));
            // The token is fetched per bind, so each new load carries the current value.
            GlideUrl glideUrl = new GlideUrl(item.getUrl(), new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + TokenUtils.getToken()).build());
            Glide.with(mContext).load(glideUrl).into((ImageView) helper.getView(R.id.img));
        } else if (item.getType() == 2) {
            // No image is shown for videos; the black background and the imgVideo overlay are all
            // that mark them. A null load cancels any earlier request on the view and empties it.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.img));
            helper.setBackgroundColor(R.id.img, ContextCompat.getColor(mContext, R.color.black));
            helper.setVisible(R.id.imgVideo, true);
        }

    }

    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    public class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Bottom-only offset: a gap of height pixels under each row, including the last one.
            outRect.set(0, 0, 0, height);
        }
    }

}
