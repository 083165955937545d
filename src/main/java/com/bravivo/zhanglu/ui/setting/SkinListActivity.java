/*
 * Lists the available skins in a two-column grid and marks the one in use. initView reads the
 * SKIN_TYPE preference and writes "001" when it is empty, then builds two models with their in-use
 * flags and binds them to SkinAdapter. Tapping an item remembers its adapter and position and
 * opens SkinDetailActivity with the item's code. When that screen posts its sticky String event,
 * skinSet consumes it and setSkin moves the in-use mark to the remembered item.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.user.SkinPeelerModel;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SkinListActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Intent extra key under which the tapped item's code reaches SkinDetailActivity.
     */
    public static final String SKIN_ACTIVITY = "SKIN_ACTIVITY";
    /**
     * Preference key holding the code of the skin in use. It is shared with SkinDetailActivity,
     * which reads and writes it.
     */
    public static final String SKIN_TYPE = "SKIN_TYPE";

    private List<SkinPeelerModel> mSkinList = new ArrayList<>();
    /**
     * This field and mPosition are set on each tap and read by setSkin. The adapter stays null
     * until the first tap.
     */
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Holds the value read before the preference is rewritten, so it can still be empty. For that
     * reason initSkinData checks for "" as well as "001".
     */
    private String SKIN;
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    protected String setToolBarTitle() {
        return "主题换肤";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SKIN = SPUtil.getString(SKIN_TYPE, "");

        // An existing value is written back unchanged. An empty one becomes "001", so the detail
        // screen also treats the first skin as used.
        if (!SKIN.equals("")) {
            SPUtil.putString(SKIN_TYPE, SKIN);
        }else {
            SPUtil.putString(SKIN_TYPE, "001");
        }
        initSkinData();
        initRecycle();
    }

    private void initSkinData() {
        SkinPeelerModel skinPeelerModel = new SkinPeelerModel();
        SkinPeelerModel skinPeelerModel2 = new SkinPeelerModel();
        skinPeelerModel.setColorDes("明青");
        skinPeelerModel.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.skin_green_back));
        skinPeelerModel.setType("001");
        if (SKIN.equals("") || SKIN.equals("001")) {
            skinPeelerModel.setUserIs(true);
        }else {
            skinPeelerModel.setUserIs(false);
        }

        skinPeelerModel2.setColorDes("经典蓝");
        skinPeelerModel2.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.skin_blue_back));
        skinPeelerModel2.setType("002");
        if (SKIN.equals("002")) {
            skinPeelerModel2.setUserIs(true);
        }else {
            skinPeelerModel2.setUserIs(false);
        }
        mSkinList.add(skinPeelerModel);
        mSkinList.add(skinPeelerModel2);
    }

    private void initRecycle() {
        SkinAdapter mSkinAdapter = new SkinAdapter(mSkinList);
        recyclerCommon.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerCommon.setAdapter(mSkinAdapter);

        // Taps are handled as an item touch listener on the recycler rather than through the
        // adapter.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBaseQuickAdapter = adapter;
                mPosition = position;
                SkinPeelerModel skinPeelerModel = (SkinPeelerModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(SKIN_ACTIVITY, skinPeelerModel.getType());
                openActivity(SkinDetailActivity.class, bundle);
            }
        });
    }

    @Subscribe(sticky = true)
    public void skinSet(String msg) {
        // The sticky event is removed right away so it is not delivered again to a later
        // subscription.
        EventUtil.removeStickyEvent(msg);
        setSkin();
    }

    /**
     * msg is not read. The item marked in use is the last tapped one; nothing changes if no item
     * has been tapped yet.
     */
    private void setSkin() {
        if (mBaseQuickAdapter == null) {
            return;
        }
        List<SkinPeelerModel> list = mBaseQuickAdapter.getData();
        SkinPeelerModel skinPeelerModel = (SkinPeelerModel) mBaseQuickAdapter.getItem(mPosition);
        // All flags are cleared before the remembered item is set, so exactly one item ends up
        // marked. notifyDataSetChanged then redraws the grid so the mark moves.
        for (SkinPeelerModel skinPeelerModel1 : list) {
            skinPeelerModel1.setUserIs(false);
        }
        skinPeelerModel.setUserIs(true);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each model's image and description, and shows the skinUser view only for the item
     * whose flag is set.
     */
    public class SkinAdapter extends BaseQuickAdapter<SkinPeelerModel, BaseViewHolder> {

        public SkinAdapter(List<SkinPeelerModel> data) {
            super(R.layout.item_skin_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SkinPeelerModel item) {
            helper.setImageDrawable(R.id.imgPic, item.getDrawable())
                    .setText(R.id.skinDec, item.getColorDes())
                    .setVisible(R.id.skinUser, item.isUserIs());
        }
    }
}
