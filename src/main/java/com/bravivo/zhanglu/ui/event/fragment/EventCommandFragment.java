/*
 * Shows an event's command records as a timeline list, one row per command. Each row holds the
 * time, the user and department, the content and, for arrivals, a location. updateData shows
 * layoutHint for a null or empty list; otherwise it installs a new adapter over the list. The
 * adapter hides the connecting line on the first row and colours each row's content by its command
 * text.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model.event.EMEventCommandItem;
import com.bravivo.zhanglu.widget.DashLineView;
import com.bravivo.zhanglu.widget.JudgeNestedScrollView;

import java.util.List;

public class EventCommandFragment extends BaseFragment {

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.layoutHint)
    View layoutHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_in_progress;
    }


    /**
     * For a null or empty list only the hint becomes visible, and any adapter set by an earlier
     * call stays in place.
     */
    public void updateData(List<EMEventCommandItem> list, JudgeNestedScrollView rootView) {
        if (list == null || list.size() <= 0) {
            layoutHint.setVisibility(View.VISIBLE);
        } else {
            MyAdapter adapter = new MyAdapter(list);
            rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
            rvProgress.setAdapter(adapter);
            rvProgress.setNestedScrollingEnabled(false);
            layoutHint.setVisibility(View.GONE);
        }


    }

    private class MyAdapter extends BaseQuickAdapter<EMEventCommandItem, BaseViewHolder> {

        MyAdapter(List<EMEventCommandItem> data) {
            super(R.layout.item_event_command, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, EMEventCommandItem item) {
            // The dashed connector is hidden for the row at position 0 and shown for every later
            // row, so the timeline has no line above its first entry.
            DashLineView tvLine = holder.getView(R.id.tvLine);
            if (holder.getLayoutPosition() == 0) {
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }

            // A null or empty user or department becomes an empty string, so the row never shows
            // the text null. The two parts are joined by four spaces; for example, user A with no
            // department shows A followed by four spaces.
            String user = TextUtils.isEmpty(item.getCommandUser()) ? "" : item.getCommandUser();
            String department = TextUtils.isEmpty(item.getDepartment()) ? "" : item.getDepartment();
            holder.setText(R.id.tvProgressTime, item.getCommandTime())
                    .setText(R.id.tvUser, user + "    " + department)
                    .setText(R.id.tvContent, item.getCommandContent());


            TextView tvContent = holder.getView(R.id.tvContent);
            // Content 到场 is shown green, with the position and its icon when a position is
            // present; 確认 is orange and any other content is blue. Every branch sets both location
            // views explicitly, so a reused row never keeps an earlier row's location.
            if ("到场".equals(item.getCommandContent())) {
                tvContent.setTextColor(getResources().getColor(R.color.green1));
                if (TextUtils.isEmpty(item.getPosition())) {
                    holder.setVisible(R.id.imageLocation, false)
                            .setVisible(R.id.tvLocation, false);
                } else {
                    holder.setText(R.id.tvLocation, item.getPosition())
                            .setVisible(R.id.imageLocation, true)
                            .setVisible(R.id.tvLocation, true);
                }

            } else if ("确认".equals(item.getCommandContent())) {
                tvContent.setTextColor(getResources().getColor(R.color.orange));
                holder.setVisible(R.id.imageLocation, false)
                        .setVisible(R.id.tvLocation, false);
            } else {
                tvContent.setTextColor(getResources().getColor(R.color.blue));
                holder.setVisible(R.id.imageLocation, false)
                        .setVisible(R.id.tvLocation, false);

            }
        }
    }
}
