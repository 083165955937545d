/*
 * Shows grouped tags like TagContainer, but each tag toggles on its own. setData builds one titled
 * block for each top-level entry and one TextView for each child, storing the child on the view. A
 * click flips the view's selected state and adds the child to mSelectList or removes it.
 * setCurrSelect, clearSelectState and reset rewrite the view states and the list from outside, and
 * getSelect returns mSelectList itself. The static package methods convert other model lists into
 * TagTypeInfo items.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.EventTypeDetailInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagContainerMultiple extends LinearLayout {
    private Context mContext;
    private List<TextView> mTextViewList;
    /**
     * Selected children in the order they were picked; removal finds items by TagTypeInfo.equals.
     */
    private List<TagTypeInfo> mSelectList;

    public TagContainerMultiple(Context context) {
        super(context);
        init(context);
    }

    public TagContainerMultiple(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagContainerMultiple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        mTextViewList = new ArrayList<>();
        mSelectList = new ArrayList<>();
    }

    //设置view
    public void setData(List<TagTypeInfo> tagTypeInfoList){
        // A null list is not checked here, so the for-each throws NullPointerException.
        for(TagTypeInfo info : tagTypeInfoList){
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_form_tag_multiple, null);
            TextView tvTagTitle = view.findViewById(R.id.tvTagTitle);
            tvTagTitle.setText(info.getValue());

            FlowLayout flowLayout = view.findViewById(R.id.flowLayout);

            for (final TagTypeInfo eventDetailInfo : info.getChildList()){
                final TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.common_form_tag_text_multiple, flowLayout, false);
                tvTag.setText(eventDetailInfo.getValue());
                tvTag.setTag(eventDetailInfo);
                tvTag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's selected state decides the branch: a first click adds the
                        // child, and a second click on the same tag removes it again.
                        if(tvTag.isSelected()){
                            tvTag.setSelected(false);
                            // List.remove(Object) drops the first element equal to the child.
                            mSelectList.remove(eventDetailInfo);
                        }else{
                            tvTag.setSelected(true);
                            mSelectList.add(eventDetailInfo);
                        }
                    }
                });
                flowLayout.addView(tvTag);
                mTextViewList.add(tvTag);
            }
            addView(view);
        }
    }

    //获取所有选中项
    public List<TagTypeInfo> getSelect() {
        // Returns the live list, not a copy; after setCurrSelect it is a different list object
        // than the one handed out earlier.
        return mSelectList;
    }

    //设置选中项
    public List<TagTypeInfo> setCurrSelect(List<TagTypeInfo> selectTags) {
        // With views A, B and C and selectTags [B, D], only B is shown as selected and mSelectList
        // becomes [B, D]; a null or empty selectTags clears everything.
        if (!EmptyUtils.isListEmpty(selectTags) && mTextViewList != null){
            for (TextView textView : mTextViewList){
                TagTypeInfo tagTypeInfo = (TagTypeInfo) textView.getTag();
                textView.setSelected(selectTags.contains(tagTypeInfo));
            }
            // A new list, so later clicks don't change the caller's list.
            mSelectList = new ArrayList<>(selectTags);
        }else{
            // Same two steps as reset.
            clearSelectState();
            mSelectList.clear();
        }
        return mSelectList;
    }

    //将EventTypeDetailInfo对象转化为对应的支持此控件的对象TagTypeInfo
    public static List<TagTypeInfo> packageChild(List<EventTypeDetailInfo> infoList, int parentKey, String parentValue) {
        List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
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
            // Unlike TagContainer's version, this one does not set the source item as the tag.
            tagTypeInfo.setKey(String.valueOf(info.getIncidentType()));
            tagTypeInfo.setValue(info.getTypeDefine());
            tagTypeInfo.setParentKey(String.valueOf(parentKey));

            tagTypeInfoList.add(tagTypeInfo);
        }
        return tagTypeInfoList;
    }

    //清空所有选中状态
    public void clearSelectState(){
        // Changes only the views; mSelectList keeps its items unless it is cleared too.
        for (TextView view : mTextViewList){
            view.setSelected(false);
        }
    }
    //重置所有选择项
    public void reset() {
        clearSelectState();
        mSelectList.clear();
    }
}
