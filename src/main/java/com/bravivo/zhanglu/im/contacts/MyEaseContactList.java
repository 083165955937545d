/*
 * Thin subclass of EaseContactList that only passes on the XML-inflation constructor, so the list
 * can be declared under this name.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.easeui.widget.EaseContactList;

/**
 * 通讯录列表（带首字母侧栏），头像按 token 加载
 */
public class MyEaseContactList extends EaseContactList {

    public MyEaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
