/*
 * Binds each notice to an item_notify row: the type name in brackets before the title, the publish
 * time, the indented user name, an unread marker and an expired marker.
 */
package com.bravivo.zhanglu.ui.notice;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.OMNoticeItem;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<OMNoticeItem, BaseViewHolder> {

    public NoticeListAdapter(@Nullable List<OMNoticeItem> data) {
        super(R.layout.item_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OMNoticeItem item) {
        helper.setText(R.id.tv_title, "【"+item.getNoticeTypeName()+"】"+item.getNoticeTitle())
                .setText(R.id.tv_time, item.getPublishTime())
                .setText(R.id.tv_person,"   "+item.getUserName());
        View read = helper.getView(R.id.tv_read);
        // Both branches set visibility because rows are recycled; setting only one case would
        // leave a view showing an earlier item's state.
        if(item.isWatch()){
            read.setVisibility(View.GONE);
        }else{
            read.setVisibility(View.VISIBLE);
        }
        View state = helper.getView(R.id.img_state);
        if(item.isOutDate()){
            state.setVisibility(View.VISIBLE);
        }else{
            state.setVisibility(View.GONE);
        }
    }

}
