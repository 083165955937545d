/*
 * Shows one tappable row per TagTypeInfo and keeps a single remembered selection. setData inflates
 * the rows and records their title views. A tap clears the selected state of every recorded view,
 * then selects its own view and remembers its info. getSelect reads the remembered TagTypeInfo and
 * setCurrSelect sets it. The static helpers build TagTypeInfo lists for setData, either from event
 * type details or from plain strings.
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
import com.bravivo.zhanglu.model_new.TagTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ListContainer extends LinearLayout {
    private List<TextView> mTextViewList;
    private TagTypeInfo mTypeDetailInfo;
    private Context mContext;

    public ListContainer(Context context) {
        super(context);
        init(context);
    }

    public ListContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mTextViewList = new ArrayList<>();
    }

    /**
     * A list that EmptyUtils reports as empty adds nothing; a non-empty list appends rows after
     * any rows added by earlier calls.
     */
    public void setData(List<TagTypeInfo> tagTypeInfoList) {
        if (EmptyUtils.isListEmpty(tagTypeInfoList)) return;

        for (TagTypeInfo info : tagTypeInfoList) {
            // Inflated without a parent, so layout_ attributes on the row's root are not applied
            // and addView gives it default LinearLayout parameters.
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_form_list, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(info.getValue());
            // The tag carries the TagTypeInfo back to setCurrSelect, which matches rows by it.
            tvTitle.setTag(info);
            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView textView : mTextViewList) {
                        textView.setSelected(false);
                    }

                    mTypeDetailInfo = info;
                    tvTitle.setSelected(true);
                }
            });

            mTextViewList.add(tvTitle);
            addView(view);
        }
    }

    public TagTypeInfo getSelect() {
        return mTypeDetailInfo;
    }

    /**
     * Marks every row whose tag equals the given info as selected and returns the remembered
     * selection. If no row matches, the previous selection is returned unchanged and no row's
     * state changes.
     */
    public TagTypeInfo setCurrSelect(TagTypeInfo Info) {

        if(mTextViewList != null){
            for (TextView textView:mTextViewList) {
                TagTypeInfo info=(TagTypeInfo)textView.getTag();

                if(info.equals(Info)){
                    textView.setSelected(true);
                    mTypeDetailInfo=info;
                }
            }
        }
        return mTypeDetailInfo;
    }

    public static List<TagTypeInfo> packageChild(List<EventTypeDetailInfo> detailInfoList, int key, String value) {
        List<TagTypeInfo> list = new ArrayList<>();
        for (EventTypeDetailInfo info : detailInfoList) {
            TagTypeInfo typeInfo = new TagTypeInfo();
            // Keys become strings: a detail with key 12 under parent key 3 gives key "12" and
            // parentKey "3".
            typeInfo.setKey(String.valueOf(info.getDataDefineKey()));
            typeInfo.setValue(info.getDataDefineValue());
            typeInfo.setParentKey(String.valueOf(key));
            typeInfo.setParentValue(value);
            list.add(typeInfo);
        }
        return list;
    }
    /**
     * Keys are list positions, so ["a", "b"] yields keys "0" and "1", and the parent fields stay
     * unset.
     */
    public static List<TagTypeInfo> packageListChild(List<String> values) {
        List<TagTypeInfo> list = new ArrayList<>();
        for (int i=0;i<values.size();i++) {
            TagTypeInfo typeInfo = new TagTypeInfo();
            typeInfo.setKey(String.valueOf(i));
            typeInfo.setValue(values.get(i));
            list.add(typeInfo);
        }
        return list;
    }
}
