/*
 * Lets the user pick an organization from a server list, filter it by name and jump through it by
 * first letter. requestRoadData keeps the full list in managerItemList and passes it to
 * initSideBar. initSideBar sorts a copy on an io thread, then fills the side bar and the adapter
 * on the UI thread. Clicking an item fills mBundle and calls GroupBaseDataRequestUtils.request; a
 * String event carrying that class's name then opens RoadMapWatchActivity with mBundle.
 */
package com.bravivo.zhanglu.group_version.roadsection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.group_version.util_group.GroupBaseDataRequestUtils;
import com.bravivo.zhanglu.model.groupversion.LetterIndex;
import com.bravivo.zhanglu.model_new.SysSystemManagerItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.util_new.CharacterUtil;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class RoadPerceptionActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private ItemRoadAdapter mItemRoadAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds one entry per first letter, each with the adapter position where that letter starts.
     * It is set by initSideBar and stays null until the first sort finishes.
     */
    private List<LetterIndex> letterIndices;
    /**
     * managerItemList holds the full server list and is the source for every search and reset.
     * searchItemList holds the results of the latest search.
     */
    private List<SysSystemManagerItem> managerItemList = new ArrayList<>();
    private List<SysSystemManagerItem> searchItemList = new ArrayList<>();
    private List<SysSystemManagerItem> sideItemList = new ArrayList<>();

    /**
     * Extras for RoadMapWatchActivity, replaced on every item click.
     */
    private Bundle mBundle;

    /**
     * The pending or latest initSideBar computation, disposed before a new one starts and in
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_road_perception;
    }

    @Override
    protected String setToolBarTitle() {
        return "选择组织";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initAdapter();
        initEditListener();
    }

    private void initEditListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field restores the full list and its side bar and hides any
                // no-results message. Typing does not filter; only the search action does.
                if (s.length() == 0) {
                    emptyLayout.dismiss();
                    mItemRoadAdapter.setNewData(managerItemList);
                    initSideBar(managerItemList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action with non-blank trimmed text runs a search and hides
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        searchContext(search);
                        InputMethodUtils.hideInputMethodManager(RoadPerceptionActivity.this);
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Every search starts again from managerItemList with a case-sensitive substring test on the
     * name; for example, Bei matches Beijing Road but bei does not. When nothing matches, the
     * no-data message is shown and the adapter keeps its previous data.
     */
    private void searchContext(String search) {
        searchItemList = new ArrayList<>();
        for (SysSystemManagerItem item : managerItemList) {
            if (item.getSystemName().contains(search)) {
                searchItemList.add(item);
            }
        }
        if (searchItemList.size() > 0) {
            emptyLayout.dismiss();
            mItemRoadAdapter.setNewData(searchItemList);
            initSideBar(searchItemList);
        } else {
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "没搜到什么！");
        }
    }

    @Subscribe
    public void openActivityData(String classType) {
        // Removes the sticky copy so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(classType);
        // Other String events are ignored. mBundle here comes from the latest item click.
        if (classType.equals(GroupBaseDataRequestUtils.class.getName())) {
            openActivity(RoadMapWatchActivity.class, mBundle);
        }
    }

    private void initAdapter() {
        mItemRoadAdapter = new ItemRoadAdapter(new ArrayList<>());
        layoutManager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(layoutManager);
        recyclerCommon.setAdapter(mItemRoadAdapter);
        mItemRoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position refers to the filtered or
                // sorted list on screen, not to managerItemList.
                SysSystemManagerItem item = (SysSystemManagerItem) adapter.getData().get(position);
                mBundle = new Bundle();
                mBundle.putString("PAGE_NAME", item.getSystemName());
                mBundle.putString("SystemCode", item.getSystemCode());
                // mBundle is filled before the request, so openActivityData has it when it opens
                // the next screen.
                GroupBaseDataRequestUtils.request(mContext, item.getSystemCode());
            }
        });

        sideBar.setTextColor(SkinCompatResources.getColor(mContext, R.color.primary));
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Probes with the tapped letter and position -1, then scrolls so the first item of
                // that letter sits at the top.
                int pos = letterIndices.indexOf(new LetterIndex(index, -1));
                LetterIndex in = letterIndices.get(pos);
                layoutManager.scrollToPositionWithOffset(in.position, 0);
            }
        });
        // Loading starts only after the adapter and side bar that onNext writes to exist.
        requestRoadData();
    }

    private void requestRoadData() {
        getApiService().post("SystemData", ParamHelper.defaultMap("GetGroupSystemManagerList"))
                .compose(RxHelper.scheduleListResult(SysSystemManagerItem.class))
                .compose(this.<List<SysSystemManagerItem>>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<SysSystemManagerItem>>(emptyLayout, null) {
                    @Override
                    public void onNext(List<SysSystemManagerItem> result) {
                        super.onNext(result);

                        // The unsorted result is shown at once and kept as the search source.
                        // initSideBar later swaps in its sorted copy.
                        managerItemList = result;
                        initSideBar(result);
                        mItemRoadAdapter.setNewData(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry from the empty layout reissues the same request.
                        requestRoadData();
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return true;
                    }
                });
    }

    private void initSideBar(final List<SysSystemManagerItem> list) {
        // Disposes an unfinished earlier run so its sort of an older list does not reach the
        // consumer.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Sorting works on a copy, so the caller's list, such as managerItemList, keeps server
        // order.
        final List<SysSystemManagerItem> sortedList = new ArrayList<>(list);
        final List<LetterIndex> indices = new ArrayList<>();
        mDisposable = Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                // Sorts a copy of the list by the uppercase first letter of each name. The sort is
                // stable, so names starting B1, A, B2 become A, B1, B2.
                Collections.sort(sortedList, new Comparator<SysSystemManagerItem>() {
                    @Override
                    public int compare(SysSystemManagerItem o1, SysSystemManagerItem o2) {
                        String o1RoadName = o1.getSystemName();
                        // An empty name yields an empty letter, which compareTo places before
                        // every non-empty letter.
                        String o1Letter = TextUtils.isEmpty(o1RoadName) ? "" : CharacterUtil.getUpperCase(o1RoadName.toCharArray()[0], false);
                        String o2RoadName = o2.getSystemName();
                        String o2Letter = TextUtils.isEmpty(o2RoadName) ? "" : CharacterUtil.getUpperCase(o2RoadName.toCharArray()[0], false);
                        return o1Letter.compareTo(o2Letter);
                    }
                });
                List<String> letters = new ArrayList<>();
                // Records the index in sortedList of the first item for each distinct letter. For
                // example, letters A, B, B give A at 0 and B at 1, and the side bar shows A, B.
                // Items with empty names get no entry.
                for (int i = 0; i < sortedList.size(); i++) {
                    SysSystemManagerItem info = sortedList.get(i);
                    String name = info.getSystemName();
                    if (!TextUtils.isEmpty(name)) {
                        String letter = CharacterUtil.getUpperCase(name.toCharArray()[0], false);
                        LetterIndex li = new LetterIndex(letter, i);
                        info.setIndex(letter);
                        if (!indices.contains(li)) {
                            indices.add(li);
                            letters.add(letter);
                            sideItemList.add(info);
                        }
                    }
                }
                return letters;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(final List<String> strings) {
                // The consumer runs off the main thread, so views and letterIndices are updated on
                // the UI thread. letterIndices is set together with the adapter data, so the
                // stored positions match the list shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        letterIndices = indices;
                        sideBar.setIndexItems(strings.toArray(new String[0]));
                        sideBar.setVisibility(View.VISIBLE);
                        mItemRoadAdapter.setNewData(sortedList);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a sort that is still running so its result does not reach this destroyed
        // activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ItemRoadAdapter extends BaseQuickAdapter<SysSystemManagerItem, BaseViewHolder> {

        public ItemRoadAdapter(List<SysSystemManagerItem> data) {
            super(R.layout.common_item_string_tv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysSystemManagerItem item) {
            helper.setText(R.id.tv_common_string, item.getSystemName());
        }
    }
}
