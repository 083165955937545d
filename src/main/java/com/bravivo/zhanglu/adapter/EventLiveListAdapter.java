/*
 * Lists live streams with name, start time and a preview image, and routes play-button taps
 * through the adapter's child-click listener. Every preview ImageView that gets bound is
 * remembered, so clearLoad can cancel Glide work on all of them at once. clearList empties the
 * displayed data.
 */
package com.bravivo.zhanglu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.LMLiveAppInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EventLiveListAdapter extends BaseQuickAdapter<LMLiveAppInfo, BaseViewHolder> {
    public EventLiveListAdapter(List<LMLiveAppInfo> data) {
        super(R.layout.item_event_live, data);
    }

    /**
     * Stored by the setter but not read in the shown code.
     */
    private String startingLiveUID;

    public void setStartingLiveUID(String startingLiveUID) {
        this.startingLiveUID = startingLiveUID;
    }

    /**
     * Grows by one per bind, so a recycled view can appear more than once until clearLoad empties
     * it.
     */
    private List<ImageView> imgs = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LMLiveAppInfo liveInfo) {
        baseViewHolder
                .setText(R.id.tv_name, liveInfo.getLiveName())
                .setText(R.id.tv_time, liveInfo.getStartTime())
                .addOnClickListener(R.id.img_play);
        ImageView img = baseViewHolder.getView(R.id.img_preview);
        imgs.add(img);
        ImageUtils.showImage(mContext, liveInfo.getLivePicture(), img);
    }

    /**
     * Cancels pending or shown Glide loads on every remembered preview, then forgets them.
     */
    public void clearLoad() {
        for (ImageView imageView : imgs) {
            Glide.clear(imageView);
        }
        imgs.clear();
    }
    public void clearList(){
        // Replaces the data with a fresh empty list; the remembered previews are left alone.
        this.setNewData(new ArrayList<>());
    }
}
