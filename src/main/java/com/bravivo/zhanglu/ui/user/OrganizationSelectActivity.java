/*
 * Shows the organisation list fetched from the "SystemData" service and lets the user narrow it
 * with a search box or jump through it with a letter side bar. Tapping an entry returns its code
 * and name as a sticky EventCommonString and closes the screen. Each server response replaces the
 * stored list, and initSideBar then sorts a copy off the main thread by the upper-case first
 * letter of each name. It builds letter positions from that order and swaps the sorted copy in
 * when done. Typing filters the last stored list in memory, and clearing the box fetches the list
 * again.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.main.EventCommonString;
import com.bravivo.zhanglu.model.groupversion.LetterIndex;
import com.bravivo.zhanglu.model_new.SysSystemManagerItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.util_new.CharacterUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import skin.support.content.res.SkinCompatResources;

/**
 * @desc: 组织选择
 */
public class OrganizationSelectActivity extends BaseActivity{

    @BindView(R.id.rcv_organization)
    RecyclerView rcvOrganization;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private SelectListAdapter mAdapter;
    /**
     * Last full list from the server and the source that search filters. It stays null until the
     * first response arrives. initSideBar replaces it with a sorted copy.
     */
    private List<SysSystemManagerItem> list;
    /**
     * Reused buffer for search hits; it is cleared and refilled on each keystroke and handed to
     * the adapter as its data.
     */
    private List<SysSystemManagerItem> listSearch = new ArrayList<>();
    /**
     * First position of each initial letter in the sorted list, set only when a sort finishes;
     * while it is null, side-bar taps are ignored.
     */
    private List<LetterIndex> letterIndices;
    /**
     * Handle of the latest sort job; each initSideBar call overwrites it, and onDestroy disposes
     * whatever it holds.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_organization;
    }

    @Override
    protected String setToolBarTitle() {
        return "申请组织";
    }

    @Override
    protected void initData() {
        super.initData();
        // Tapping the empty or error layout simply repeats the list request.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                requestApplyList();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcvOrganization.setLayoutManager(layoutManager);

        mAdapter = new SelectListAdapter(new ArrayList<>());

        sideBar.setTextColor(SkinCompatResources.getColor(mContext, R.color.primary));
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                if (letterIndices == null) return;
                // Finds the entry equal to a probe carrying the tapped letter and position -1, so
                // the match depends on LetterIndex equality; a letter with no entry leaves the
                // list where it is.
                int pos = letterIndices.indexOf(new LetterIndex(index, -1));
                if (pos < 0) return;
                LetterIndex in = letterIndices.get(pos);
                // Offset 0 puts the first item of that letter group at the top of the visible
                // list.
                layoutManager.scrollToPositionWithOffset(in.position, 0);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters locally; emptying the box fetches from the server
                // again, which restores the full list and shows the side bar.
                if(s.length() > 0){
                    // 检索
                    textChangedData();
                } else {
                    // 查询
                    requestApplyList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first load starts as soon as the views are set up.
        requestApplyList();
    }

    private void textChangedData() {
        // The query is trimmed, so text of only spaces becomes empty, and since every string
        // contains the empty string, all items match.
        String search = etSearch.getText().toString().trim();
        // Before the first response there is nothing to filter, so typing leaves the screen
        // unchanged.
        if (list == null) return;
        listSearch.clear();
        for (int i = 0; i < list.size(); i++) {
            SysSystemManagerItem item = list.get(i);
            // Case-sensitive substring match on the name; for example "ab" matches "xaby" but not
            // "XABY".
            if(item.getSystemName().contains(search)){
                listSearch.add(item);
            }
        }

        // The no-match label is shown only when nothing matches.
        if(listSearch.size() == 0) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        // The letter index points at positions in the full list, so the side bar is hidden while
        // filtered results are shown.
        sideBar.setVisibility(View.GONE);
        mAdapter.setNewData(listSearch);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 请求申请列表数据
     */
    private void requestApplyList() {
        // Each call fetches the whole list again; onNext calls super first so the
        // EmptyLayoutSubscriber handling for emptyLayout runs before the list is shown.
        getApiService().post("SystemData", ParamHelper.defaultMap("GetSystemManagerList"))
                .compose(RxHelper.scheduleListResult(SysSystemManagerItem.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<SysSystemManagerItem>>(this.emptyLayout, null) {
                    @Override
                    public void onNext(List<SysSystemManagerItem> infoList) {
                        super.onNext(infoList);
                        // list is null only before the first successful response, so only that
                        // call attaches the click listener; attaching it on every refresh would
                        // stack listeners and post the event more than once per tap.
                        boolean firstLoad = list == null;
                        list = infoList;
                        sideBar.setVisibility(View.VISIBLE);
                        tvDefault.setVisibility(View.GONE);
                        // The server order is shown at once and is replaced by the sorted copy
                        // when initSideBar finishes.
                        mAdapter.setNewData(infoList);
                        if (firstLoad) rcvOrganization.addOnItemTouchListener(new OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is read from the adapter, so a tap maps to whatever
                                // list is shown at that moment, whether filtered or sorted.
                                SysSystemManagerItem applyInfo = (SysSystemManagerItem) adapter.getItem(position);
                                String name = applyInfo.getSystemName();
                                String code = applyInfo.getSystemCode();
                                // Posted as sticky, so a receiver that registers after this screen
                                // closes still gets the chosen code and name.
                                EventUtil.postStickyEvent(new EventCommonString(code, name));
                                finish();
                            }
                        });

                        // Sorts a copy of infoList on an io thread, builds the letter index from it
                        // and then shows the sorted copy.
                        initSideBar(infoList);

                        // setAdapter runs on every response, always with the same adapter
                        // instance.
                        rcvOrganization.setAdapter(mAdapter);
                    }
                });
    }

    /**
     * 初始化侧滑列表
     * @param list          列表数据源
     */
    private void initSideBar(final List<SysSystemManagerItem> list) {
        // Works on a copy so the list the adapter currently shows is not reordered from the io
        // thread.
        final List<SysSystemManagerItem> sorted = new ArrayList<>(list);
        final List<LetterIndex> indices = new ArrayList<>();
        mDisposable = Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                // Compares only the upper-case first letter; an empty name maps to "", which sorts
                // before any letter. Collections.sort is stable, so names sharing a letter keep
                // their server order.
                Collections.sort(sorted, new Comparator<SysSystemManagerItem>() {
                    @Override
                    public int compare(SysSystemManagerItem o1, SysSystemManagerItem o2) {
                        String roadName = o1.getSystemName();
                        String letter = TextUtils.isEmpty(roadName) ? "" : CharacterUtil.getUpperCase(roadName.toCharArray()[0], false);
                        String roadName1 = o2.getSystemName();
                        String letter1 = TextUtils.isEmpty(roadName1) ? "" : CharacterUtil.getUpperCase(roadName1.toCharArray()[0], false);
                        return letter.compareTo(letter1);
                    }
                });

                List<String> letters = new ArrayList<>();
                // Because the copy is sorted by letter, the first time a letter is seen marks the
                // start of its group; for example, sorted initials A, A, B give entries (A,0) and
                // (B,2) and letters [A, B]. Empty names get no entry.
                for (int i = 0; i < sorted.size(); i++) {
                    SysSystemManagerItem info = sorted.get(i);
                    String name = info.getSystemName();
                    if (!TextUtils.isEmpty(name)) {
                        String letter = CharacterUtil.getUpperCase(name.toCharArray()[0], false);
                        LetterIndex li = new LetterIndex(letter, i);
                        // A letter is added only when indices holds no equal LetterIndex yet.
                        if (!indices.contains(li)) {
                            indices.add(li);
                            letters.add(letter);
                        }
                    }
                }
                return letters;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) {
                        // Runs on the main thread. It publishes the index, replaces the stored
                        // list with the sorted copy so that later searches and taps use that
                        // order, and sets the side-bar letters in the same order.
                        letterIndices = indices;
                        OrganizationSelectActivity.this.list = sorted;
                        mAdapter.setNewData(sorted);
                        sideBar.setIndexItems(strings.toArray(new String[0]));
                    }
                }, new Consumer<Throwable>() {
                    // Sort failures are ignored, which leaves the previous index, list and
                    // side-bar letters in place.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a sort that is still running when the screen goes away, so its result never
        // reaches the destroyed views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }


    /**
     * Builds one row per item by putting the system name into the single-text item layout.
     */
    public class SelectListAdapter extends BaseQuickAdapter<SysSystemManagerItem, BaseViewHolder> {
        public SelectListAdapter(List<SysSystemManagerItem> data) {
            super(R.layout.common_item_string_tv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysSystemManagerItem item) {
            helper.setText(R.id.tv_common_string, item.getSystemName());
        }
    }
}
