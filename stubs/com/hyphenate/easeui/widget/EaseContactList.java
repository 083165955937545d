// Stand-in for EaseUI's EaseContactList (as extended by the app: token for avatars): a contact list with an A-Z
// sidebar, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactList extends RelativeLayout {
    protected final ListView listView;
    protected final EaseSidebar sidebar;
    protected EaseContactAdapter adapter;

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sidebar = new EaseSidebar(context);
        LayoutParams params = new LayoutParams((int) (24 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        // No floating_header view is added here, unlike EaseUI's contact list layout, which places
        // one over the list, so the sidebar finds none and shows no letter while touched.
        addView(sidebar, params);
    }

    public void init(List<EaseUser> contactList, String token) {
        adapter = new EaseContactAdapter(getContext(), 0, contactList, token);
        listView.setAdapter(adapter);
        sidebar.setListView(listView);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListView getListView() {
        return listView;
    }
}
