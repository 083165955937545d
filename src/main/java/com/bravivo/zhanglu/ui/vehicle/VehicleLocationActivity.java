/*
 * Lets the user choose a vehicle location in four ways: a single device fix at start, a debounced
 * keyword search, a tap on a history or result row, or a tap on the map that is reverse-geocoded.
 * Each path sets currPoi and places one marker through addMarkerInMap. ok then stamps currPoi with
 * the type from the launching intent, posts it on the EventBus and closes. Picked rows are
 * appended to a JSON history kept in SPUtil under VEHICLE_LOCATION_HISTORY. showHistory reloads
 * that history into the shared adapter whenever the search text becomes empty.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.model.MyPoi;
import com.bravivo.zhanglu.utils.SkinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VehicleLocationActivity extends BaseMapActivity {
    /**
     * Key of an int extra that startThis writes and ok copies onto the chosen MyPoi as its type.
     */
    public static final String EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE";
    /*** 位置选择历史的存储键 */
    public static final String VEHICLE_LOCATION_HISTORY = "VEHICLE_LOCATION_HISTORY";

    @BindView(R.id.rcv_address)
    RecyclerView rcvAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.layout_map)
    LinearLayout layoutMap;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Shared by history and search results; setNewData replaces whichever list is currently shown.
     */
    private PoiSearchListAdapter mAdapter;
    /**
     * 当前选择位置的 MyPoi
     */
    private MyPoi currPoi;
    /**
     * 当edit 获取焦点时 输入第一个数据 会出现弹出列表的情况
     */
    private boolean isFirst = true;
    /**
     * History list read from and written to SPUtil; null before any history exists and after
     * clear, so the next pick starts a fresh list.
     */
    private List<MyPoi> mPoiItemList;
    /**
     * Created in initLocation and released in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    private AMapLocationClient mLocationClient;

    /**
     * ok reads the type back from getIntent().getExtras() and does nothing if there are no extras,
     * so launching without this method leaves the button inert.
     */
    public static void startThis(Context context, int type){
        Bundle bun = new Bundle();
        bun.putInt(EXTRA_ADDRESS_TYPE, type);
        Intent intent = new Intent(context, VehicleLocationActivity.class);
        intent.putExtras(bun);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_vehicle_location;
    }

    @Override
    protected String setToolBarTitle(){
        return "位置选择";
    }

    @Override
    protected void initData(){
        // Order matters: initList creates mAdapter, which showHistory fills at once and which the
        // initEdit handler later refills.
        super.initData();
        initList();
        showHistory();
        initEdit();
        initLocation();
    }

    /**
     * 启动此页面时，根据当前位置 设置标识
     */
    private void initLocation(){
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        /*** 获取地址信息 */
        mLocationOption.setNeedAddress(true);
        // Only one fix is requested, so the listener seeds the field and marker at startup rather
        // than tracking movement.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation){
                // A null result or any non-zero error code is ignored, leaving currPoi unset so ok
                // stays a no-op until the user picks a place.
                if(aMapLocation == null){
                    return;
                }
                if(aMapLocation.getErrorCode() != 0){
                    return;
                }
                String content = aMapLocation.getAddress();
                // While isFirst is still true this setText reaches the debounced handler but is
                // dropped, so no search runs before the field has had focus.
                etSearch.setText(content);
                currPoi = new MyPoi();
                currPoi.setContent(content);
                currPoi.setTitle(aMapLocation.getAoiName());
                currPoi.setLat(aMapLocation.getLatitude());
                currPoi.setLng(aMapLocation.getLongitude());

                addMarkerInMap(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy(){
        // Releases the client created in initLocation before the base teardown.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    private void showHistory(){
        // A null or empty stored string leaves both the adapter and mPoiItemList as they are;
        // clear stores an empty string to reach this state.
        String jsonStr = SPUtil.getString(VEHICLE_LOCATION_HISTORY, null);
        if(!TextUtils.isEmpty(jsonStr)){
            mPoiItemList = JSON.parseArray(jsonStr, MyPoi.class);
            mAdapter.setNewData(mPoiItemList);
            // The clear action is shown only when at least one saved entry is listed.
            if(mPoiItemList.size() > 0){
                tvClear.setVisibility(View.VISIBLE);
            } else{
                tvClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EditText 监听变化
     */
    @SuppressLint("CheckResult")
    private void initEdit(){
        // Debounced by one second: typing "abc" quickly gives a single search for "abc" about 1000
        // ms after the last key. Results are observed on the main thread because the handler
        // touches views. The initial emission is filtered out by the isFirst check.
        RxTextView.textChanges(etSearch).debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>(){
            @Override
            public void accept(CharSequence charSequence) throws Exception{
                if(!isFirst){
                    if(charSequence.length() > 0){
                        doPoiSearch(charSequence.toString());
                        // The list now holds search results rather than history, so clearing
                        // history is hidden.
                        tvClear.setVisibility(View.GONE);
                    } else{
                        // Empty text switches the list back to saved history.
                        showHistory();
                    }
                }
            }
        });
    }


    private void initList(){
        mAdapter = new PoiSearchListAdapter();
        rcvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rcvAddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                MyPoi myPoi = (MyPoi) adapter.getItem(position);
                // This setText fires the text watcher, so after the debounce a search for the
                // chosen content runs and refills the hidden list.
                etSearch.setText(myPoi.getContent());
                /*** 点击后隐藏列表 */
                layoutList.setVisibility(View.GONE);
                /*** 点击后不让edit 继续获取焦点 */
                etSearch.clearFocus();

                // The row object itself becomes the selection, so it is the instance stored in
                // history and later posted by ok.
                currPoi = myPoi;

                addMarkerInMap(myPoi.getLat(), myPoi.getLng());
                /*** 保存记录 */
                if(mPoiItemList == null || mPoiItemList.size() == 0){
                    mPoiItemList = new ArrayList<>();
                    mPoiItemList.add(myPoi);
                    SPUtil.putString(VEHICLE_LOCATION_HISTORY, JSON.toJSONString(mPoiItemList));
                } else{
                    if(!mPoiItemList.contains(myPoi)){
                        mPoiItemList.add(myPoi);
                        SPUtil.putString(VEHICLE_LOCATION_HISTORY, JSON.toJSONString(mPoiItemList));
                    }
                }
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                // Focus shows the list; losing focus does not hide it, which is left to a row
                // click or backClick.
                if(hasFocus){
                    layoutList.setVisibility(View.VISIBLE);
                    /*** 有焦点时，将isFirst = false ,因为添加textChanges 后第一次输入时会刷新， 导致每次有焦点显示的历史都隐藏 */
                    isFirst = false;
                }
            }
        });
    }


    /**
     * 查询POI
     */
    private void doPoiSearch(String keyword){
        // Empty type and city arguments with city limit on; only the first page of up to 20
        // results is requested.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener(){
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode){
                // Any code other than 1000 shows a failure toast and leaves the current list
                // unchanged.
                if(resultCode != 1000){
                    ToastUtils.showShortToast("搜索失败");
                    return;
                }

                if(poiResult != null && poiResult.getQuery() != null){
                    ArrayList<PoiItem> resultList = poiResult.getPois();
                    if(resultList != null && resultList.size() > 0){
                        // Results replace the list contents but are not added to history until a
                        // row is clicked.
                        mAdapter.setNewData(convert(resultList));
                    } else{
                        ToastUtils.showShortToast("没有搜索到相关数据");
                    }
                } else{
                    ToastUtils.showShortToast("没有搜索到相关数据");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i){

            }
        });
        poiSearch.searchPOIAsyn();
    }

    //把 PoiItem 转换成 MyPoi，方便存储
    private List<MyPoi> convert(List<PoiItem> poiItems){
        List<MyPoi> list = new ArrayList<>();
        for(PoiItem poiItem : poiItems){
            MyPoi myPoi = new MyPoi();
            myPoi.setId(poiItem.getPoiId());
            myPoi.setTitle(poiItem.getTitle());
            myPoi.setContent(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
            myPoi.setLat(poiItem.getLatLonPoint().getLatitude());
            myPoi.setLng(poiItem.getLatLonPoint().getLongitude());
            list.add(myPoi);
        }
        return list;
    }

    @OnClick(R.id.tv_clear)
    public void clear(){
        // Stores an empty string rather than removing the key, which showHistory treats as no
        // history.
        SPUtil.putString(VEHICLE_LOCATION_HISTORY, "");
        mPoiItemList = null;
        mAdapter.setNewData(null);
        tvClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_ok)
    public void ok(){
        // Nothing is selected until a location fix, a row click or a reverse geocode sets currPoi.
        if(currPoi == null){
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 if the key is absent.
            int type = bundle.getInt(EXTRA_ADDRESS_TYPE);
            currPoi.setType(type);
            // Listeners registered for MyPoi on the default bus receive the selection.
            EventBus.getDefault().post(currPoi);
            finish();
        }
    }

    @Override
    public void onMapClick(LatLng latLng){
        // The marker moves at once, but currPoi is replaced only when the asynchronous reverse
        // geocode returns an address; ok before then posts the previous selection. The new MyPoi
        // has no title.
        super.onMapClick(latLng);
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener(){
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i){
                if(regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null){
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                etSearch.setText(regeocodeAddress.getFormatAddress());

                currPoi = new MyPoi();
                currPoi.setContent(regeocodeAddress.getFormatAddress());
                currPoi.setLat(latLng.latitude);
                currPoi.setLng(latLng.longitude);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i){
            }
        });

        //逆转地址，根据经纬度转换为地址名称
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 50, GeocodeSearch.AMAP);
        // 50 is the search radius around the tapped point; results arrive in onRegeocodeSearched
        // above.
        geocodeSearch.getFromLocationAsyn(query);
        addMarkerInMap(latLng.latitude, latLng.longitude);
    }

    public void addMarkerInMap(double lat, double lon){
        // Clearing everything first keeps exactly one marker on the map.
        aMap.clear();// 清掉以前的marker
        // 准备 marker option 添加 marker 到地图
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(SkinUtils.getLocationMarker()));
        markerOption.position(new LatLng(lat, lon));
        aMap.addMarker(markerOption);
        // Centres on the new marker at zoom level 17.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOption.getPosition(), 17));
    }

    /**
     * Rows show each MyPoi's title and content.
     */
    public class PoiSearchListAdapter extends BaseQuickAdapter<MyPoi, BaseViewHolder>{
        public PoiSearchListAdapter(){
            super(R.layout.item_poi_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyPoi item){
            // Marking the content view selected is required for a TextView marquee to scroll.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
            ((TextView) helper.getView(R.id.tv_content)).setSelected(true);
        }
    }

    @Override
    protected boolean backClick(){
        // Back first closes an open list and drops focus; only a second back finishes. It always
        // returns true.
        if(layoutList.getVisibility() == View.VISIBLE){
            layoutList.setVisibility(View.GONE);
            etSearch.clearFocus();
        } else{
            finish();
        }
        return true;
    }
}
