/*
 * Displays a list of image URLs, loading each one with Glide into the row's imgPic view. Each load
 * sends an Authorization bearer header built from the token that TokenUtils returns at bind time.
 * setItemDecoration only creates a decoration that puts bottom spacing under rows; the caller must
 * still add it to a RecyclerView.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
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

import java.util.List;

public class ZCommonPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ZCommonPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_common_pic_z, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The token is read again on every bind, so rows bound after a token change request with
        // the new token.
        GlideUrl glideUrl = new GlideUrl(item, new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + TokenUtils.getToken()).build());
        Glide.with(mContext).load(glideUrl).into((ImageView) helper.getView(R.id.imgPic));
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
            // Only the bottom offset is set, so the gap falls between rows and also after the last
            // row.
            outRect.set(0, 0, 0, height);
        }
    }
}
