/*
 * Adds a department line to each contact row. The parent EaseContactAdapter builds the row first,
 * then this adapter writes the contact's organization name into the R.id.department text view.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * 联系人列表适配器，在 EaseContactAdapter 的基础上显示联系人所属部门
 */
public class MyEaseContactAdapter extends EaseContactAdapter {

    public MyEaseContactAdapter(Context context, int resource, List<EaseUser> objects, String token) {
        super(context, resource, objects, token);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This runs after super.getView, so it covers both new and recycled rows. If the layout
        // has no such id, the row is returned exactly as the parent built it.
        TextView department = view.findViewById(R.id.department);
        if (department != null) {
            department.setText(getItem(position).getOrgName());
        }
        return view;
    }
}
