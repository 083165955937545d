/*
 * Header row in the contact list that inflates its own layout and reads android:src and
 * android:text from its XML attributes to set the icon and label. An unread dot can be shown or
 * hidden.
 */
package com.bravivo.zhanglu.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

/**
 * 通讯录头部条目（新朋友、群聊）：图标、名称和未读提示点。图标和名称取自布局中的 android:src、android:text
 */
public class ContactItemView extends LinearLayout {
    private TextView unreadMsgView;

    public ContactItemView(Context context) {
        this(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.im_widget_contact_item, this);
        ImageView avatar = findViewById(R.id.avatar);
        TextView name = findViewById(R.id.name);
        unreadMsgView = findViewById(R.id.unread_msg_number);
        // 属性须按id升序：src 在 text 之前
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        // Indexes 0 and 1 follow the attribute array above, so these reads must match it. A
        // missing attribute yields null, leaving no icon or text.
        avatar.setImageDrawable(array.getDrawable(0));
        name.setText(array.getText(1));
        // Recycling returns the TypedArray to the pool, so it must not be read afterward.
        array.recycle();
    }

    public void showUnreadMsgView() {
        unreadMsgView.setVisibility(View.VISIBLE);
    }

    public void hideUnreadMsgView() {
        // INVISIBLE keeps the dot's space, so the row does not shift when the dot toggles.
        unreadMsgView.setVisibility(View.INVISIBLE);
    }
}
