/*
 * Shows grouped tags from a list of TagTypeInfo and lets the user pick one child tag. setData
 * inflates one titled block for each top-level entry and fills its FlowLayout with one TextView
 * for each child. Each TextView goes into mTextViewList and carries its child object as the view
 * tag. The click handler and setCurrSelect both scan mTextViewList and write mTypeDetailInfo,
 * which getSelect returns, and the listener, if set, hears each click. The static package methods
 * turn other model lists into TagTypeInfo items that have no child lists, so setData can only use
 * them as children of a parent entry.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventTypeDetailInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagContainer extends LinearLayout {
    private Context mContext;
    /**
     * Child last picked by a click or by setCurrSelect; null until one of them runs.
     */
    private TagTypeInfo mTypeDetailInfo;
    /**
     * Every tag TextView made by setData across all groups, in creation order; clicks and
     * setCurrSelect both walk it.
     */
    private List<TextView> mTextViewList;
    /**
     * Also set through setOnTagFlowListener; while null, clicks only change the selection.
     */
    public OnTagFlowListener mTagFlowListener;

    public interface OnTagFlowListener{
        /**
         * Gets the clicked child and the text its view shows.
         */
        void OnTagClick(TagTypeInfo eventDetailInfo, String strTag);
    }

    public TagContainer(Context context) {
        super(context);
        init(context);
    }

    public TagContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so the list exists before setData adds to it.
     */
    private void init(Context context){
        mContext = context;
        mTextViewList = new ArrayList<>();
    }

    //初始化View
    public void setData(List<TagTypeInfo> tagTypeInfoList){
        // A null list adds nothing, and an empty list adds nothing through the loop either.
        if (tagTypeInfoList == null){
            return;
        }
        for(final TagTypeInfo info : tagTypeInfoList){
            // Inflated without a parent, so the root's XML layout params are dropped and addView
            // below applies LinearLayout defaults.
            View commonForTag = LayoutInflater.from(mContext).inflate(R.layout.common_form_tag, null);
            TextView tvTagTitle = commonForTag.findViewById(R.id.tvTagTitle);
            tvTagTitle.setText(info.getValue());

            FlowLayout flowLayout = commonForTag.findViewById(R.id.flowLayout);

            for (final TagTypeInfo eventDetailInfo : info.getChildList()){
                // Passing flowLayout with attachToRoot false applies the XML layout params, while
                // addView below does the attaching.
                final TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.common_form_tag_text, flowLayout, false);
                tvTag.setText(eventDetailInfo.getValue());
                // The view tag links the view back to its data, which setCurrSelect reads.
                tvTag.setTag(eventDetailInfo);
                tvTag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tag in every group is cleared first, so a click leaves only the
                        // clicked tag selected.
                        for (TextView view : mTextViewList){
                            view.setSelected(false);
                        }
                        mTypeDetailInfo = eventDetailInfo;
                        tvTag.setSelected(true);
                        if (mTagFlowListener != null){
                            // The text sent is the child's value as set at creation.
                            mTagFlowListener.OnTagClick(mTypeDetailInfo, tvTag.getText().toString());
                        }
                    }
                });
                flowLayout.addView(tvTag);
                mTextViewList.add(tvTag);

            }
            addView(commonForTag);
        }
    }

    public TagTypeInfo getSelect() {
        return mTypeDetailInfo;
    }

    //设置当前选中
    public TagTypeInfo setCurrSelect(TagTypeInfo Info) {
        // Selects each view whose tag equals Info by TagTypeInfo.equals and leaves the other views
        // as they are; with no match, the earlier selection is returned unchanged.
        if (mTextViewList != null){
            for (TextView textView : mTextViewList){
                TagTypeInfo tagTypeInfo = (TagTypeInfo) textView.getTag();
                if(tagTypeInfo.equals(Info)) {
                    textView.setSelected(true);
                    mTypeDetailInfo = tagTypeInfo;
                }
            }
        }

        return mTypeDetailInfo;
    }

    //将EventTypeDetailInfo对象转化为对应的支持此控件的对象TagTypeInfo
    public static List<TagTypeInfo> packageChild(List<EventTypeDetailInfo> infoList, int parentKey, String parentValue) {
        List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
        // Each source item becomes one TagTypeInfo: its key as text, its value, and the parent key
        // as a decimal string, so parentKey 3 gives "3".
        for (EventTypeDetailInfo info : infoList){
            TagTypeInfo tagTypeInfo = new TagTypeInfo();
            tagTypeInfo.setKey(String.valueOf(info.getDataDefineKey()));
            tagTypeInfo.setValue(info.getDataDefineValue());
            tagTypeInfo.setParentKey(String.valueOf(parentKey));
            tagTypeInfoList.add(tagTypeInfo);
        }
        return tagTypeInfoList;
    }

    //将EMEventTypeItem对象转化为对应的支持此控件的对象TagTypeInfo
    public static List<TagTypeInfo> packageEMEventTypeItem(List<EMEventTypeItem> infoList, int parentKey, String parentValue) {
        List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
        for (EMEventTypeItem info : infoList){
            TagTypeInfo tagTypeInfo = new TagTypeInfo();
            tagTypeInfo.setKey(String.valueOf(info.getIncidentType()));
            tagTypeInfo.setValue(info.getTypeDefine());
            tagTypeInfo.setParentKey(String.valueOf(parentKey));
            // Keeps the source item on the result, so the child passed to a click can lead back to
            // it.
            tagTypeInfo.setTag(info);
            tagTypeInfoList.add(tagTypeInfo);
        }
        return tagTypeInfoList;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnTagFlowListener(OnTagFlowListener listener) {
        mTagFlowListener = listener;
    }
}
