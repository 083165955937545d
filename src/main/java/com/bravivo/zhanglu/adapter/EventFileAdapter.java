/*
 * Shows event media items in a grid-cell layout, marking each item whose media type is not 1 with
 * a tag icon. The type given at construction chooses the loader for every row: RESOUCES_NETWORK
 * goes through ImageUtils, and any other value goes straight to Glide with centre crop. A nested
 * item decoration adds space under each item.
 */
package com.bravivo.zhanglu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class EventFileAdapter extends BaseQuickAdapter<EventEditMedia, BaseViewHolder> {
    public EventFileAdapter(List<EventEditMedia> data, int type) {
        super(R.layout.item_sudoku_image, data);
        this.type = type;
    }

    /**
     * Compared only against RESOUCES_NETWORK, so RESOUCES_DIST and any other value take the Glide
     * path.
     */
    private int type;

    /**
     * Only builds the decoration; the caller must still add it to the RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int spaceDp){
        return new CustomItemDecoration(spaceDp);
    }
    class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private int height;
        CustomItemDecoration(int spaceDp){
            height = spaceDp;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Space is added below each item only, with no left, top or right offset.
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEditMedia item) {
        helper.setVisible(R.id.img_tag,item.getType() != 1);
        // The early return keeps network items from also being loaded by the Glide call below.
        if (type == RESOUCES_NETWORK) {
            ImageUtils.showImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.img_pic));
            return;
        }
        Glide.with(mContext).load(item.getUrl()).centerCrop().into((ImageView) helper.getView(R.id.img_pic));
    }

    /**
     * Values accepted by the constructor's type argument.
     */
    public static final int RESOUCES_DIST = 1;
    public static final int RESOUCES_NETWORK = 2;

}
