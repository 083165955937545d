/*
 * Shows form photos and videos, loading images by URL and video thumbnails from a stored path or
 * from the video itself, and supplies a decoration that adds spacing below each item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class FormPhotoAdapter extends BaseQuickAdapter<EventEditMedia, BaseViewHolder> {
    public FormPhotoAdapter(int layoutResId, @Nullable List<EventEditMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEditMedia item) {
        // Type 1 is a photo shown without the video badge and type 2 shows the badge; other types
        // set nothing, so the row keeps what its view last showed.
        if (item.getType() == 1) {
            helper.setVisible(R.id.imgVideo, false);
            Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
        } else if (item.getType() == 2) {
            helper.setVisible(R.id.imgVideo, true);
            String thumbnail = item.getPath();
            // With no stored thumbnail path, a bitmap is taken from the video URL; otherwise Glide
            // loads the path.
            if (TextUtils.isEmpty(thumbnail)) {
                Bitmap bitmap = ImageUtils.getVideoThumbnail(item.getUrl());
                helper.setImageBitmap(R.id.img, bitmap);
            } else {
                Glide.with(mContext).load(thumbnail).into((ImageView) helper.getView(R.id.img));
            }
        }
    }

    /**
     * Only builds the decoration; the caller must add it to the RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int decorationHeight) {
        return new CustomItemDecoration(decorationHeight);
    }

    public class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private int height;

        CustomItemDecoration(int decorationHeight) {
            height = decorationHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Bottom offset only; for example, a height of 12 leaves 12 pixels under every item,
            // including the last.
            outRect.set(0, 0, 0, height);
        }
    }
}
