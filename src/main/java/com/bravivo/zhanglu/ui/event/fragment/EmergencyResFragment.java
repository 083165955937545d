/*
 * Lists the resources dispatched to an event, one row per resource showing a type title, name,
 * address, phone and distance. setEventResource shows layoutHint for a null or empty list.
 * Otherwise it installs a new adapter over the given list and hides the hint.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model.event.EventResource;
import com.bravivo.zhanglu.widget.JudgeNestedScrollView;

import java.util.List;

/**
 * Description: 资源调度
 */
public class EmergencyResFragment extends BaseFragment {

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;

    @BindView(R.id.layoutHint)
    View layoutHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_in_progress;
    }

    /**
     * For a null or empty list only the hint is made visible, and the RecyclerView keeps any
     * adapter that an earlier call set.
     */
    public void setEventResource(List<EventResource> eventResources, JudgeNestedScrollView rootView) {
        if (eventResources == null || eventResources.size() <= 0) {
            layoutHint.setVisibility(View.VISIBLE);
        } else {
            // Each non-empty call replaces both the layout manager and the adapter, and nested
            // scrolling is disabled so the list does not dispatch nested scroll events to a
            // scrolling parent.
            ResAdapter eventDealAdapter = new ResAdapter(eventResources);
            rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
            rvProgress.setAdapter(eventDealAdapter);
            rvProgress.setNestedScrollingEnabled(false);
            layoutHint.setVisibility(View.GONE);
        }

    }


    class ResAdapter extends BaseQuickAdapter<EventResource, BaseViewHolder> {

        public ResAdapter(List<EventResource> data) {
            super(R.layout.item_emergency_resource, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, EventResource item) {
            // Types 1 to 4 map to traffic-police, fire, medical and expert resource titles. Any
            // other type sets no title, so the row keeps whatever title text it already held.
            switch (item.getResourceType()) {
                case 1:
                    helper.setText(R.id.tv_title, "交警资源");
                    break;
                case 2:
                    helper.setText(R.id.tv_title, "消防资源");
                    break;
                case 3:
                    helper.setText(R.id.tv_title, "医疗资源");
                    break;
                case 4:
                    helper.setText(R.id.tv_title, "专家资源");
                    break;
            }
            // Name, address, phone and distance are passed to setText exactly as the resource
            // returns them.
            helper.setText(R.id.tv_name_desc, item.getResourceName());
            helper.setText(R.id.tv_address_desc, item.getAddress());
            helper.setText(R.id.tv_phone_desc, item.getTelephone());
            helper.setText(R.id.tv_distance_desc, item.getDistance());
        }
    }


}
