/*
 * Lists video paths chosen for submission by file name only, each row with a delete button
 * reported through the item child click listener.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.util.List;

public class SubmitVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubmitVideoAdapter(List<String> data) {
        super(R.layout.item_submit_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        String fileName = s;
        int index = s.lastIndexOf("/");
        // The check is index > 0, so "dir/clip.mp4" becomes "clip.mp4", while a path with no
        // slash, or whose only slash is at index 0 such as "/clip.mp4", is shown whole.
        if (index > 0) {
            fileName = s.substring(index + 1);//获取文件名
        }
        holder.setText(R.id.tv_video_name, fileName);
        holder.addOnClickListener(R.id.img_delete);
    }
}
