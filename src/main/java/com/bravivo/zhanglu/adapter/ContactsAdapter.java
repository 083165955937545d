/*
 * Shows a list of systems, each row with an index letter header, a logo chosen by icon key, and a
 * clickable name. A header appears only when a row's index differs from the row above, so the list
 * must already be grouped by index. The click listener is read at bind time.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.SysSystemManagerItem;

import java.util.List;

/**
 *
 * 集团管理
 **/
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {
    /**
     * The caller's list is stored, not copied, so later changes to it show up once the adapter is
     * notified.
     */
    private List<SysSystemManagerItem> mManagerItems;
    private Context mContext;
    private OnRecycleItemClickListener mOnItemClickListener;
    public ContactsAdapter(Context context, List<SysSystemManagerItem> letterChars) {
        mManagerItems = letterChars;
        mContext = context;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes of the item's root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_road_perception, null);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, final int position) {
        final SysSystemManagerItem item = mManagerItems.get(position);
        // For indexes A, A, B, headers show on rows 0 and 2 only. A null index on the row above
        // throws when equals is called on it.
        if (position == 0 || !mManagerItems.get(position - 1).getIndex().equals(item.getIndex())) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(item.getIndex());
        } else {
            holder.tvIndex.setVisibility(View.GONE);
        }

        holder.tvName.setText(item.getSystemName());

        setImageRes(holder, item);

        // Only rows bound after a listener is set get a click handler, and only on the name text.
        // The position passed to it is the one captured at bind time.
        if (mOnItemClickListener != null) {
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            });
        }
    }

    private void setImageRes(ContactsViewHolder holder, SysSystemManagerItem item) {
        // Keys are matched exactly and are case-sensitive. An empty or unknown key sets no image,
        // so the view is left without an image.
        holder.imgType.setImageDrawable(null);
        if(!TextUtils.isEmpty(item.getSystemIcon())){
            switch (item.getSystemIcon()){
                case "GDJT":
                    holder.imgType.setImageResource(R.drawable.logo_gdjt_normal);
                    break;
                case "GuanShen":
                    holder.imgType.setImageResource(R.drawable.logo_guanshen_normal);
                    break;
                case "ChangHu":
                    holder.imgType.setImageResource(R.drawable.logo_changhu_normal);
                    break;
                case "GXJT":
                    holder.imgType.setImageResource(R.drawable.logo_gxjt_normal);
                    break;
                case "ZhangLu":
                    holder.imgType.setImageResource(R.drawable.logo_zhanglu_normal);
                    break;
                case "ZNT":
                    holder.imgType.setImageResource(R.drawable.logo_znt_normal);
                    break;
                case "Other":
                    holder.imgType.setImageResource(R.drawable.logo_other_normal);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor makes this throw.
        return mManagerItems.size();
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        public RoundedImageView imgType;
        public TextView tvName;
        public RelativeLayout mRelativeLayout;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
            imgType = (RoundedImageView) itemView.findViewById(R.id.imgType);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Set this before rows are bound, or rebind them afterwards, because each binding reads the
     * listener only once.
     */
    public void setOnItemClickListener(OnRecycleItemClickListener itemClickListener){
        mOnItemClickListener = itemClickListener;
    }


    public interface OnRecycleItemClickListener {
        /**
         * Receives the clicked item and the position it had when bound.
         */
        void onItemClick(SysSystemManagerItem systemManagerItem, int position);
    }


}
