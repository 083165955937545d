/*
 * Binds a two-level expandable list in which level-0 rows each describe a live video object and
 * level-1 rows list people with a department and stand-by time. Binding a level-0 row stores its
 * object type and root type in shared fields, then picks the icon and texts from them. Tapping a
 * level-0 row either opens VideoPlayActivity with the live URL (object type 1, state 1) or expands
 * or collapses its children (object type 2). Tapping a level-1 row scans the adapter data
 * backwards for its parent's root type and opens the matching event detail screen with the event
 * id, live id and a true flag.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.LiveInfo;
import com.bravivo.zhanglu.model.live.LiveVideoInfo;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.live.Level0Item;
import com.bravivo.zhanglu.ui.live.Level1Item;
import com.bravivo.zhanglu.ui.live.VideoPlayActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;

import java.util.List;

/**
 * 值班点名 列表数据适配
 */
public class LiveManageDataListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * View-type keys registered in the constructor and switched on in convert; each entity's item
     * type picks the layout and the cast used when binding.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Intent extra keys shared with the started activities: LIVE_UID carries the live URL for the
     * player and the live id for detail screens, and LIVE_BOOLEAM is always put as true.
     */
    public static final String LIVE_UID = "LIVE_UID";
    public static final String LIVE_BOOLEAM = "LIVE_BOOLEAM";

    /**
     * Set while a level-0 row is bound, so they hold the values of the most recently bound level-0
     * row. The level-1 click handler looks up its own parent row's root type when clicked.
     */
    private int mType, mRootType;

    /**
     * Context from the constructor; it hides the base adapter's own context field, so every
     * activity started here goes through this one.
     */
    private Context mContext;

    public LiveManageDataListAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_live_manage_data);
        addItemType(TYPE_LEVEL_1, R.layout.item_live_manage_data_lv1);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        // The casts below rely on level-0 rows holding Level0Item and level-1 rows holding
        // Level1Item; any other view type binds nothing.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                final LiveVideoInfo videoInfo = lv0.getLiveVideoInfo();
                // Overwritten on every level-0 bind and read straight away in the same bind, so
                // the branches below always use this row's values.
                mType = videoInfo.getObjType();
                mRootType = videoInfo.getIncidentRootType();

                // For object type 1, state 0 shows the offline icon and an offline label in place
                // of the update time, and any other state shows the online icon and the time;
                // types other than 1 and 2 leave the recycled views as they were.
                if (mType == 1) {
                    holder.setImageResource(R.id.img_logo, videoInfo.getState() == 0 ? R.drawable.ic_unmanned_n : R.drawable.ic_unmanned_y);
                    holder.setText(R.id.tv_event_type, videoInfo.getObjName());
                    holder.setText(R.id.tv_event_time, videoInfo.getState() == 0 ? "离线      " : videoInfo.getUpdateTime());
                    holder.setText(R.id.tv_event_direction, videoInfo.getLocation());
                    holder.setText(R.id.tv_event_state, videoInfo.getOrgName());

                } else if (mType == 2) {
                    // Root type 3 gives the construction icon and 6 the accident icon; any other
                    // value, for example 10, keeps the generic event icon.
                    int logo = R.drawable.ic_other_event;
                    if (mRootType == 3) {
                        logo = R.drawable.ic_construction;
                    } else if (mRootType == 6) {
                        logo = R.drawable.ic_accident;
                    }
                    holder.setImageResource(R.id.img_logo, logo);
                    holder.setText(R.id.tv_event_type, videoInfo.getObjName());
                    holder.setText(R.id.tv_event_time, videoInfo.getUpdateTime());
                    // Location and direction are joined with no separator, and a null part prints
                    // as "null".
                    holder.setText(R.id.tv_event_direction, videoInfo.getLocation() + videoInfo.getDirection());
                    holder.setText(R.id.tv_event_state, videoInfo.getOrgName());
                    // Only type 2 rows set the arrow, since only they expand; it reflects the
                    // expanded state at bind time.
                    holder.setImageResource(R.id.img_arrow, lv0.isExpanded() ? R.drawable.icon_right_arrow_b : R.drawable.icon_right_arrow_r);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time rather than bind time, because expanding or
                        // collapsing earlier rows shifts positions.
                        int pos = holder.getAdapterPosition();
                        // use the clicked item's own type, not the last bound one
                        int type = videoInfo.getObjType();
                        if (type == 1) {
                            // Only state 1 opens the player.
                            if (videoInfo.getState() == 1){
                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                            intent.putExtra(LIVE_UID, videoInfo.getLiveURL());
                            mContext.startActivity(intent);
                            }else {
                                videoInfo.getState();
                            }
                        } else if (type == 2) {
                            // expand inserts this row's sub-items directly after it and collapse
                            // removes them, so level-1 rows always follow their parent in the data
                            // list, which getRootType depends on.
                            if (lv0.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                break;


            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                final LiveInfo liveInfo = lv1.getLiveInfo();
                holder.setText(R.id.tv_name, liveInfo.getUserName());
                holder.setText(R.id.tv_department,liveInfo.getDepartment());
                holder.setText(R.id.tv_time,liveInfo.getStandByTime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Root types 6, 3 and 10 open the accident, construction and other-event
                        // detail screens; any other value, including -1 when no parent is found,
                        // does nothing.
                        int rootType = getRootType(lv1);
                        if (rootType == 6) { //交通事故
                            Intent intent = new Intent(mContext,AccidentEventDetailActivity.class);
                            // All three branches send the same three extras; only the target
                            // activity differs.
                            intent.putExtra("EXTRA_EVENT_UID",liveInfo.getIncidentUID());
                            intent.putExtra(LIVE_UID, liveInfo.getLiveUID());
                            intent.putExtra(LIVE_BOOLEAM, true);
                            mContext.startActivity(intent);
                        } else if (rootType == 3) { // 施工养护
                            Intent intent = new Intent(mContext,ConstructEventDetailActivity.class);
                            intent.putExtra("EXTRA_EVENT_UID",liveInfo.getIncidentUID());
                            intent.putExtra(LIVE_UID, liveInfo.getLiveUID());
                            intent.putExtra(LIVE_BOOLEAM, true);
                            mContext.startActivity(intent);
                        } else if (rootType == 10) { // 其他
                            Intent intent = new Intent(mContext,OtherEventDetailActivity.class);
                            intent.putExtra("EXTRA_EVENT_UID",liveInfo.getIncidentUID());
                            intent.putExtra(LIVE_UID, liveInfo.getLiveUID());
                            intent.putExtra(LIVE_BOOLEAM, true);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Root type of the nearest level-0 row above the given child, or -1 if there is none.
     */
    private int getRootType(MultiItemEntity child) {
        List<MultiItemEntity> data = getData();
        // Walks backwards from the child, so the first Level0Item met is its parent; for data [L0
        // root 6, L1 a, L1 b, L0 root 3], child b at index 2 skips index 1 and returns 6 from
        // index 0.
        for (int i = data.indexOf(child) - 1; i >= 0; i--) {
            if (data.get(i) instanceof Level0Item) {
                return ((Level0Item) data.get(i)).getLiveVideoInfo().getIncidentRootType();
            }
        }
        // Also reached when the child is not in the list: indexOf gives -1, so the loop starts at
        // -2 and never runs.
        return -1;
    }

    /**
     * Returns a new decoration on each call; the caller must add it to the RecyclerView.
     */
    public CustomItemDecoration setItemDecoration(int height) {
        return new CustomItemDecoration(height);
    }

    /**
     * 添加ItemDecoration的高
     */
    public class CustomItemDecoration extends RecyclerView.ItemDecoration{
        private int height;

        CustomItemDecoration(int height) {
            this.height = height;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds height pixels of space below every row, the last included, and none on the
            // other sides.
            outRect.set(0,0,0,height);
        }
    }


}
