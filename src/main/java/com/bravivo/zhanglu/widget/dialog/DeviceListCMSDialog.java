/*
 * Shows a list of CMSInfo entries in a title-less dialog with a transparent window background,
 * each row showing the entry's text and last-update time. onCreate sets up a vertical RecyclerView
 * whose adapter binds the rows and hides the divider under the last row.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.facility.CMSInfo;

import java.util.List;

public class DeviceListCMSDialog extends Dialog {
    private Context context;
    /**
     * Only the list constructor sets this; the other two constructors leave it null, and it is
     * still handed to the adapter in onCreate.
     */
    private List<CMSInfo> CMSData;

    public DeviceListCMSDialog(Context context,List<CMSInfo> list) {
        super(context);
        this.context = context;
        CMSData = list;
    }

    public DeviceListCMSDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected DeviceListCMSDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.common_cms_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_common);
        DeviceListCMSDialogAdapter adapter = new DeviceListCMSDialogAdapter(CMSData);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private static class DeviceListCMSDialogAdapter extends BaseQuickAdapter<CMSInfo, BaseViewHolder> {

        DeviceListCMSDialogAdapter(List<CMSInfo> data) {
            super(R.layout.item_cms_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CMSInfo model) {
            helper.setText(R.id.tv_cms_dialog,model.getTextInfo());
            helper.setText(R.id.tv_cms_time,model.getLastUpdate());
            View view = helper.getView(R.id.divider);
            // Divider visibility is set in both branches because recycled row views keep their
            // previous state; e.g. with 3 items, only position 2 hides it.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
