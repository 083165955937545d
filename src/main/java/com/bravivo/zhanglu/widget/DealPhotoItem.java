/*
 * Renders a list of EventDeal records as stacked child views. For each record it inflates an item
 * layout, fills in the user, formatted time and detail text, and appends one full-width image per
 * picture path. A click on an image reports its index and that record's path list to
 * OnImgClickListener. setEventDealList appends to the existing children, and clearChildView
 * removes them.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.common.ImageManager;
import com.bravivo.zhanglu.model.event.EventDeal;

import java.util.ArrayList;
import java.util.List;

public class DealPhotoItem extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * These fields point at the views of the most recently inflated item only. getItemView
     * reassigns them each time, so they are valid only while that item is being filled.
     */
    private TextView time, dealDetail, mTextUpdateUser;
    private LinearLayout layoutPhotoContainer;
    private List<EventDeal> dealList;
    private OnImgClickListener listener;

    public DealPhotoItem(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public DealPhotoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 获取一个事件处置层
     */
    private View getItemView() {
        // Inflated with attachToRoot false. setDataIntoView adds the item after filling it.
        View view = mInflater.inflate(R.layout.item_event_deal, this, false);
        time = (TextView) view.findViewById(R.id.tv_time);
        dealDetail = (TextView) view.findViewById(R.id.tv_deal_info);
        mTextUpdateUser = (TextView) view.findViewById(R.id.tv_update_user);
        layoutPhotoContainer = (LinearLayout) view.findViewById(R.id.layout_photo_container);
        return view;
    }

    /**
     * 获取一个图片布局
     */
    private ImageView getImgView(Context context) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is fixed at 200dp, overriding the WRAP_CONTENT given above, and there is an
        // 8dp gap below each image.
        imgParams.height = ScreenUtil.dp2px(200);
        imgParams.bottomMargin = ScreenUtil.dp2px(8);
        imageView.setLayoutParams(imgParams);
        return imageView;
    }

    /**
     * 设置数据
     */
    private void setDataIntoView() {
        // A null or empty list adds nothing.
        if (dealList != null && dealList.size() > 0) {
            for (EventDeal eventDeal : dealList) {
                View itemView = getItemView();
                mTextUpdateUser.setText(eventDeal.getUpdateUserName());
                time.setText(DateFormatUtil.formatDateSecond(eventDeal.getDealTime()));
                if (TextUtils.isEmpty(eventDeal.getDealDetail())) {
                    // Each item is freshly inflated, so only the empty case has to change
                    // visibility.
                    dealDetail.setVisibility(GONE);
                } else {
                    dealDetail.setText(eventDeal.getDealDetail());
                }
                final ArrayList<String> picturePaths = new ArrayList<>();
                // A new list is made per record, so each record's click handlers report only that
                // record's paths.
                picturePaths.addAll(eventDeal.getPicturePath());
                if (picturePaths.size() > 0) {
                    for (int i = 0; i < picturePaths.size(); i++) {
                        String imgPath = picturePaths.get(i);
                        // The index is copied into a final local so each listener keeps its own
                        // value. The third image reports 2.
                        final int position = i;
                        ImageView imageView = getImgView(mContext);
                        ImageManager.showImage(mContext, imgPath, imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is read at click time, so one set after
                                // setEventDealList still receives clicks.
                                if (listener != null) {
                                    listener.imgClick(position,picturePaths);
                                }
                            }
                        });
                        layoutPhotoContainer.addView(imageView);
                    }
                }
                addView(itemView);
            }
        }
    }


    /**
     * Adds rows for the given list after any rows already present.
     */
    public void setEventDealList(List<EventDeal> dealList) {
        this.dealList = dealList;
        setDataIntoView();
    }

    public void clearChildView() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片点击事件的回调
     */
    public interface OnImgClickListener {
         void imgClick(int position,ArrayList<String> pictures);
    }
}
