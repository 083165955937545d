/*
 * Binds saved notice records to rows of a list: each record's favoriteContent holds a JSON notice
 * that convert parses to fill the title, time and author fields and the past-due marker. When
 * there is no content to parse, clearRow blanks the row instead.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.OMNoticeItem;

import java.util.List;

public class NoticeManageAdapter extends BaseQuickAdapter<SysFavoriteInfo,BaseViewHolder> {
    public NoticeManageAdapter(List<SysFavoriteInfo> list) {
        super(R.layout.item_notification, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SysFavoriteInfo sysFavoriteInfo) {
        String favoriteContent = sysFavoriteInfo.getFavoriteContent();
        // An empty content or a null parse result clears the row's views and returns.
        if (TextUtils.isEmpty(favoriteContent)){
            clearRow(baseViewHolder);
            return;
        }
        OMNoticeItem noticeItem = JSON.parseObject(favoriteContent, OMNoticeItem.class);
        if (noticeItem == null){
            clearRow(baseViewHolder);
            return;
        }
        // The type name is put in brackets before the title, so a type "Safety" with title
        // "Closure" shows as "[Safety]Closure". The past-due image is shown only when isOutDate()
        // is true.
        baseViewHolder.setText(R.id.tv_title,"["+noticeItem.getNoticeTypeName()+"]"+noticeItem.getNoticeTitle())
                .setText(R.id.tv_time,noticeItem.getPublishTime())
                .setText(R.id.tv_person,"   " + noticeItem.getUserName())
                .setVisible(R.id.imgPastDue,noticeItem.isOutDate());
    }

    /**
     * Rows are reused by the list, so every field is reset here; otherwise a row with nothing to
     * parse would keep the previous notice's text and marker.
     */
    private void clearRow(BaseViewHolder baseViewHolder) {
        baseViewHolder.setText(R.id.tv_title,"")
                .setText(R.id.tv_time,"")
                .setText(R.id.tv_person,"")
                .setVisible(R.id.imgPastDue,false);
    }
}
