/*
 * Shows a highway monitoring map and lets the user switch each facility and event layer on and off
 * from a panel. onMapLoaded drives the setup: it sets the info window adapter, draws each road as
 * a polyline through its stored pile points, starts server requests whose replies fill the list
 * fields, reads stored lists for toll stations, service areas, CMS and cameras, and creates the
 * shared ClusterOverlay. A layer's on/off state lives in its panel icon's tag. Some layers are
 * drawn as plain markers kept in Marker lists for removal; others are fed to the ClusterOverlay as
 * ClusterItems, and this class draws their icons as its ClusterRender. Pile markers are thinned by
 * zoom band and redrawn as the camera changes, and a click inside an info window posts a sticky
 * detail event carrying the clicked object and its list.
 */
package com.bravivo.zhanglu.ui.highway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.framework.utils.DensityUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.EMEventMergeInfo;
import com.bravivo.zhanglu.model.EMEventMergeItem;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.cluster.Cluster;
import com.bravivo.zhanglu.model.cluster.ClusterClickListener;
import com.bravivo.zhanglu.model.cluster.ClusterItem;
import com.bravivo.zhanglu.model.cluster.ClusterOverlay;
import com.bravivo.zhanglu.model.cluster.ClusterRender;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.EMCongestionEventItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event_new.EventManage4Activity;
import com.bravivo.zhanglu.ui.perception.PPJamEventActivity;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As ClusterRender, this class draws every marker the overlay builds, and picks the icon from the
 * type code on a single item. The codes set here are 2 for cameras, 3 for single events, 4 for
 * merged events and 5 for slopes; code 1 is drawn as a pile label.
 */
public class MapWatchActivity extends BaseMapActivity implements ClusterRender {
    /**
     * Tag value for a layer that is shown; TAG_DEFAULT marks one that is hidden. Every toggle
     * calls getTag().toString() on its icon, so each icon needs a tag set before its first click,
     * or that call throws a NullPointerException.
     */
    public static final String TAG_DOING = "doing";
    public static final String TAG_DEFAULT = "default";

    /**
     * 事故事件
     */
    private List<EMEventBaseItem> mAccidentEventList = new ArrayList<>();
    /**
     * 施工事件
     */
    private List<EMEventBaseItem> mConstructionEventList = new ArrayList<>();
    /**
     * 其他事件
     */
    private List<EMEventBaseItem> mOtherEventList = new ArrayList<>();
    /**
     * 拥堵事件
     */
    private List<EMCongestionEventItem> mBlockEventList = new ArrayList<>();
    /**
     * 隧道
     */
    private List<FMTunnelItem> mTunnelList = new ArrayList<>();
    /**
     * 收费站
     */
    private List<TollStationInfo> mTollStationList = new ArrayList<>();
    /**
     * 服务区
     */
    private List<ServiceAreaInfo> mServiceList = new ArrayList<>();
    /**
     * CMS
     */
    private List<BasicDevice> mCmsList = new ArrayList<>();
    /**
     * 摄像头
     */
    private List<BasicDevice> mCameraList = new ArrayList<>();
    /**
     * 物资站
     */
    private List<FMMaterialStationItem> mMaterialStationList = new ArrayList<>();
    /**
     * 其他设备
     */
    private List<FMOtherFacilityItem> mOtherFacilityItemsList = new ArrayList<>();
    /**
     * 桥梁数据
     */
    private List<FMBridgeItem> mBridgeItemList = new ArrayList<>();

    /**
     * 边坡数据
     */
    private List<FMSlopeItem> mSlopeItemList = new ArrayList<>();
    /**
     * 涵洞数据
     */
    private List<FMCulvertItem> mCulvertItemList = new ArrayList<>();
    /**
     * 桩号数据
     */
    private List<PileInfo> mPileList = new ArrayList<>();

    /**
     * Created on the main thread in initCluster, at the end of onMapLoaded, before any reply of the
     * requests started there can arrive. Every clustered layer goes through it.
     */
    private ClusterOverlay mClusterOverlay;

    /**
     * Panel card that btnShow opens. Marker clicks, cluster clicks and map clicks hide it with
     * GONE so it does not cover an open info window.
     */
    @BindView(R.id.cardShow)
    CardView cardShow;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivTunnel)
    ImageView ivTunnel;
    @BindView(R.id.ivCms)
    ImageView ivCms;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivToll)
    ImageView ivToll;
    @BindView(R.id.ivAccident)
    ImageView ivAccident;
    @BindView(R.id.ivConstruct)
    ImageView ivConstruct;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.ivMaterialStation)
    ImageView ivMaterialStation;
    @BindView(R.id.ivBridge)
    ImageView ivBridge;
    @BindView(R.id.ivCulvert)
    ImageView ivCulvert;
    @BindView(R.id.ivPortal)
    ImageView ivPortal;
    @BindView(R.id.ivPile)
    ImageView ivPile;
    @BindView(R.id.ivSide)
    ImageView ivSide;

    /**
     * Jam layer icon. handlerBlockEvent also sets its tag after each congestion reply, so its
     * on/off state follows the data as well as the user's clicks.
     */
    @BindView(R.id.ivBlock)
    ImageView ivBlock;
    /**
     * Shows the emergency count from the merged event reply, or 0 when that request fails;
     * clicking it opens the event management screen.
     */
    @BindView(R.id.tvAccidentNum)
    TextView tvAccidentNum;
    /**
     * Shows the number of congestion events from the latest reply; clicking it opens the jam event
     * screen.
     */
    @BindView(R.id.tvBlockNum)
    TextView tvBlockNum;

    @OnClick({R.id.tvBlockNum, R.id.tvAccidentNum, R.id.btnShow, R.id.btnRefresh
            , R.id.layoutAccident, R.id.layoutToll, R.id.layoutTunnel, R.id.layoutConstruct, R.id.layoutService
            , R.id.layoutMaterialStation, R.id.layoutOther, R.id.layoutCms, R.id.layoutBlock
            , R.id.layoutCamera})
    public void onClick(View view) {
        switch (view.getId()) {
            // Makes the card visible and fades it toward 0.9 alpha; the other handlers hide it
            // with GONE and leave the alpha as it is.
            case R.id.btnShow:
                cardShow.setVisibility(View.VISIBLE);
                cardShow.animate().alpha(0.9f);
                break;
            case R.id.tvBlockNum:
                // Opens the congestion list screen, passing the current system code under the
                // "SystemCode" extra.
                Intent intentBlock = new Intent(mContext, PPJamEventActivity.class);
                intentBlock.putExtra("SystemCode", BaseDataHelper.getSystemCode());
                startActivity(intentBlock);
                break;
            case R.id.btnRefresh:
                // Resets several layers and fetches the event data again; see refreshData for
                // which layers it touches.
                refreshData();
                break;
            case R.id.layoutAccident:
                controlAccident();
                break;
            case R.id.layoutToll:
                controlToll();
                break;
            case R.id.layoutTunnel:
                controlTunnel();
                break;
            case R.id.layoutConstruct:
                controlConstruction();
                break;
            case R.id.layoutService:
                controlService();
                break;

            case R.id.layoutMaterialStation:
                controlMaterialStation();
                break;
            case R.id.layoutOther:
                controlOther();
                break;
            case R.id.layoutCms:
                controlCms();
                break;
            case R.id.layoutBlock:
                controlBlockEvent();
                break;
            case R.id.layoutCamera:
                controlCamera();
                break;
            case R.id.tvAccidentNum:
                // Opens the event management screen with the same "SystemCode" extra as the jam
                // screen.
                Intent intent = new Intent(mContext, EventManage4Activity.class);
                intent.putExtra("SystemCode",BaseDataHelper.getSystemCode());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 控制桥梁图层
     */
    @OnClick(R.id.layoutBridge)
    public void onClickBridge() {
        // The bridge list is filled only by the reply to requestBridgeData. Before that reply, or
        // when it is empty, the click shows a toast and leaves the icon off.
        if (mBridgeItemList == null || mBridgeItemList.size() == 0) {
            ToastUtils.showShortToast("无桥梁数据！");
            return;
        }

        // A tag equal to TAG_DEFAULT means the layer is off, so isSelect is true when this click
        // switches it on. The tag and image flip first; then markers are added, or the tracked
        // ones are destroyed.
        boolean isSelect = ivBridge.getTag().toString().equals(TAG_DEFAULT);
        ivBridge.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivBridge.setImageResource(isSelect ? R.drawable.watch_bridge_select : R.drawable.watch_bridge_normal);
        if (isSelect) {
            // Each call appends new markers to bridgeMarkerList, and clearMarker destroys and
            // empties that list on switch-off. Alternating calls therefore never leave two copies
            // on the map.
            addBridgeMarker();
        } else {
            clearMarker(bridgeMarkerList);
        }
    }

    /**
     * 控制涵洞图层
     */
    @OnClick(R.id.layoutCulvert)
    public void onClickCulvert() {
        if (mCulvertItemList == null || mCulvertItemList.size() == 0) {
            ToastUtils.showShortToast("无涵洞数据！");
            return;
        }

        boolean isSelect = ivCulvert.getTag().toString().equals(TAG_DEFAULT);
        ivCulvert.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivCulvert.setImageResource(isSelect ? R.drawable.watch_culvert_select : R.drawable.watch_culvert_normal);
        if (isSelect) {
            addCulverMarker();
        } else {
            clearMarker(culvertMarkerList);
        }
    }

    /**
     * 控制门架图层
     */
    @OnClick(R.id.layoutPortal)
    public void onClickPortal() {
        // mGantryList is filled by the reply to requestGantryData, which onMapLoaded starts.
        if (mGantryList == null || mGantryList.size() == 0) {
            ToastUtils.showShortToast("无门架数据！");
            return;
        }

        boolean isSelect = ivPortal.getTag().toString().equals(TAG_DEFAULT);
        ivPortal.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivPortal.setImageResource(isSelect ? R.drawable.watch_portal_select : R.drawable.watch_portal_normal);
        if (isSelect) {
            addGantryMarker();
        } else {
            clearMarker(gantryMarkerList);
        }
    }

    /**
     * 控制桩号图层
     */
    @OnClick(R.id.layoutPile)
    public void onClickPile() {
        // The pile layer has no emptiness check, because addPileMarker loads piles from the local
        // database the first time it runs.
        boolean isSelect = ivPile.getTag().toString().equals(TAG_DEFAULT);
        ivPile.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivPile.setImageResource(isSelect ? R.drawable.watch_pile_select : R.drawable.watch_pile_normal);
        if (isSelect) {
            addPileMarker();
        } else {
            clearMarker(pileMarkerList);
            // No band is on the map any more, so the next switch-on or zoom draws its band again.
            isLevel1Show = false;
            isLevel2Show = false;
            isLevel3Show = false;
            isLevelAllShow = false;
        }
    }

    /**
     * 控制边坡图层
     */
    @OnClick(R.id.layoutSide)
    public void onClickSide() {
        if (mSlopeItemList == null || mSlopeItemList.size() == 0) {
            ToastUtils.showShortToast("无边坡数据！");
            return;
        }

        boolean isSelect = ivSide.getTag().toString().equals(TAG_DEFAULT);
        ivSide.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivSide.setImageResource(isSelect ? R.drawable.watch_side_select : R.drawable.watch_side_normal);
        if (isSelect) {
            addSlopeMarker();
        } else {
            // Slopes are clustered, so they are removed by handing their ClusterItems back to the
            // overlay rather than by destroying Markers.
            mClusterOverlay.removeMarker(sideClusterItemList);
        }
    }

    /**
     * 控制隧道图层
     */
    public void controlTunnel() {
        // The tunnel list arrives with the reply to requestTunnelData; until it arrives, the
        // toggle only shows a toast.
        if (mTunnelList == null || mTunnelList.size() == 0) {
            ToastUtils.showShortToast("无隧道数据！");
            return;
        }

        boolean isSelect = ivTunnel.getTag().toString().equals(TAG_DEFAULT);
        ivTunnel.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivTunnel.setImageResource(isSelect ? R.drawable.watch_tunnel_select : R.drawable.watch_tunnel_normal);
        if (isSelect) {
            addTunnelMarker();
        } else {
            clearMarker(tunnelMarkerList);
            tunnelMarkerList.clear();
        }
    }

    /**
     * 物资站
     */
    private void controlMaterialStation() {
        // Material stations come from requestMaterialStationData. That reply only stores the list,
        // so nothing is drawn until this toggle switches the layer on.
        if (mMaterialStationList == null || mMaterialStationList.size() == 0) {
            ToastUtils.showShortToast("无物资站数据！");
            return;
        }

        boolean isSelect = ivMaterialStation.getTag().toString().equals(TAG_DEFAULT);
        ivMaterialStation.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivMaterialStation.setImageResource(isSelect ? R.drawable.watch_material_station_sel : R.drawable.watch_material_station_normal);
        if (isSelect) {
            addMaterialStationMarker();
        } else {
            clearMarker(materialStationMarkerList);
            materialStationMarkerList.clear();
        }
    }

    /**
     * 控制其他
     */
    public void controlOther() {
        // mOtherEventList holds only the single (mergeType 1) other events built by handlerEvent.
        // With none, the layer cannot be switched, even if merged items of that kind exist.
        if (mOtherEventList.size() == 0) {
            ToastUtils.showShortToast("无其他事件");
            return;
        }

        boolean isSelect = ivOther.getTag().toString().equals(TAG_DEFAULT);
        ivOther.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivOther.setImageResource(isSelect ? R.drawable.watch_other_select : R.drawable.watch_other_normal);
        if (isSelect) {
            // The flag must be set before clearMergeMarker runs at the end, because that method
            // decides from the three flags which shared merged lists can come off the overlay.
            isOtherShow = true;
            addEventMarker(mOtherEventList);
            for (ClusterItem clusterItem : otherMergeClusterItemList) {
                mClusterOverlay.addClusterItem(clusterItem);
            }
            // Each shared merged list goes on at most once; its isShow flag records that it is
            // already on the overlay. Example: with accident already on, list610 and list6310 are
            // on, so switching other on adds only list310.
            if (!isShow310) {
                for (ClusterItem clusterItem1 : list310) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow310 = true;
            }

            if (!isShow610) {
                for (ClusterItem clusterItem1 : list610) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow610 = true;
            }
            if (!isShow6310) {
                for (ClusterItem clusterItem1 : list6310) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow6310 = true;
            }
            // Reclusters once after the whole batch of additions, so the new items are grouped
            // with what is already on the map.
            mClusterOverlay.assignClusters();
        } else {
            isOtherShow = false;
            mClusterOverlay.removeMarker(otherClusterItemList);
            mClusterOverlay.removeMarker(otherMergeClusterItemList);
        }

        // This runs on both branches. After a switch-off, it drops each shared list that no shown
        // kind still needs. After a switch-on, it can also drop lists that only hidden kinds need.
        clearMergeMarker();
    }

    /**
     * 控制拥堵事件
     */
    public void controlBlockEvent() {
        // Congestion events are drawn as plain markers, not clustered, and are tracked in
        // blockMarkerList.
        if (mBlockEventList.size() == 0) {
            ToastUtils.showShortToast("无拥堵事件");
            return;
        }

        boolean isSelect = ivBlock.getTag().toString().equals(TAG_DEFAULT);
        ivBlock.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivBlock.setImageResource(isSelect ? R.drawable.watch_block_select : R.drawable.watch_block_normal);
        if (isSelect) {
            addBlockEventMarker(mBlockEventList);
        } else {
            clearMarker(blockMarkerList);
            blockMarkerList.clear();
        }
    }

    /**
     * 控制施工事件
     */
    public void controlConstruction() {
        if (mConstructionEventList.size() == 0) {
            ToastUtils.showShortToast("无施工事件");
            return;
        }

        boolean isSelect = ivConstruct.getTag().toString().equals(TAG_DEFAULT);
        ivConstruct.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivConstruct.setImageResource(isSelect ? R.drawable.watch_construct_select : R.drawable.watch_construct_normal);
        // Same steps as controlOther, with construction's own merged list plus the shared lists
        // list63, list310 and list6310, which construction keeps on the map.
        if (isSelect) {
            isConstructShow = true;
            addEventMarker(mConstructionEventList);
            for (ClusterItem clusterItem : constructMergeClusterItemList) {
                mClusterOverlay.addClusterItem(clusterItem);
            }
            if (!isShow63) {
                for (ClusterItem clusterItem1 : list63) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow63 = true;
            }

            if (!isShow310) {
                for (ClusterItem clusterItem1 : list310) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow310 = true;
            }

            if (!isShow6310) {
                for (ClusterItem clusterItem1 : list6310) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow6310 = true;
            }
            mClusterOverlay.assignClusters();
        } else {
            isConstructShow = false;
            mClusterOverlay.removeMarker(constructClusterItemList);
            mClusterOverlay.removeMarker(constructMergeClusterItemList);
        }

        clearMergeMarker();
    }


    /**
     * 控制事故事件
     */

    public void controlAccident() {
        if (mAccidentEventList.size() == 0) {
            ToastUtils.showShortToast("无事故事件");
            return;
        }

        boolean isSelect = ivAccident.getTag().toString().equals(TAG_DEFAULT);
        ivAccident.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivAccident.setImageResource(isSelect ? R.drawable.watch_accident_select : R.drawable.watch_accident_normal);
        // Same steps for accidents, whose shared lists are list63, list610 and list6310.
        if (isSelect) {
            isAccidentShow = true;
            addEventMarker(mAccidentEventList);
            for (ClusterItem clusterItem : accidentMergeClusterItemList) {
                mClusterOverlay.addClusterItem(clusterItem);
            }
            if (!isShow63) {
                for (ClusterItem clusterItem1 : list63) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow63 = true;
            }
            if (!isShow610) {
                for (ClusterItem clusterItem1 : list610) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow610 = true;
            }
            if (!isShow6310) {
                for (ClusterItem clusterItem1 : list6310) {
                    mClusterOverlay.addClusterItem(clusterItem1);
                }
                isShow6310 = true;
            }

            mClusterOverlay.assignClusters();
        } else {
            isAccidentShow = false;
            mClusterOverlay.removeMarker(accidentClusterItemList);
            mClusterOverlay.removeMarker(accidentMergeClusterItemList);
        }

        clearMergeMarker();
    }

    /**
     * Keeps each shared merged list on the overlay while at least one kind tied to it is shown.
     * Example: with only accidents shown, list63, list610 and list6310 stay and list310 is removed
     * with its flag cleared. With all three kinds hidden, all four lists go.
     */
    private void clearMergeMarker() {
        if (!isAccidentShow && !isConstructShow) {
            mClusterOverlay.removeMarker(list63);
            isShow63 = false;
        }
        if (!isAccidentShow && !isOtherShow) {
            mClusterOverlay.removeMarker(list610);
            isShow610 = false;
        }
        if (!isConstructShow && !isOtherShow) {
            mClusterOverlay.removeMarker(list310);
            isShow310 = false;
        }
        if (!isAccidentShow && !isConstructShow && !isOtherShow) {
            mClusterOverlay.removeMarker(list6310);
            isShow6310 = false;
        }
    }

    /**
     * 控制收费站
     */
    public void controlToll() {
        // No emptiness check here; when the stored toll list is empty, addTollMarker returns
        // quietly, but the icon still flips to on.
        boolean isSelect = ivToll.getTag().toString().equals(TAG_DEFAULT);
        ivToll.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivToll.setImageResource(isSelect ? R.drawable.watch_toll_select : R.drawable.watch_toll_normal);
        if (isSelect) {
            addTollMarker();
        } else {
            clearMarker(tollMarkerList);
        }
    }

    /**
     * 控制服务区
     */
    public void controlService() {
        // The service area list is read once from stored data by handlerServiceData in
        // onMapLoaded.
        boolean isSelect = ivService.getTag().toString().equals(TAG_DEFAULT);
        ivService.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivService.setImageResource(isSelect ? R.drawable.watch_service_select : R.drawable.watch_service_normal);
        if (isSelect) {
            addServiceMarker();
        } else {
            clearMarker(serviceMarkerList);
        }
    }

    /**
     * 控制CMS
     */
    public void controlCms() {
        // CMS devices are gathered from the merged road records by handlerCmsData; the toggle only
        // draws or destroys their markers.
        boolean isSelect = ivCms.getTag().toString().equals(TAG_DEFAULT);
        ivCms.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivCms.setImageResource(isSelect ? R.drawable.watch_cms_select : R.drawable.watch_cms_normal);
        if (isSelect) {
            addCmsMarker();
        } else {
            clearMarker(cmsMarkerList);
        }
    }

    /**
     * 控制摄像头
     */
    public void controlCamera() {
        // Cameras are clustered as type 2 items, so switch-off hands cameraClusterItemList back to
        // the overlay.
        boolean isSelect = ivCamera.getTag().toString().equals(TAG_DEFAULT);
        ivCamera.setTag(isSelect ? TAG_DOING : TAG_DEFAULT);
        ivCamera.setImageResource(isSelect ? R.drawable.watch_camera_select : R.drawable.watch_camera_normal);
        if (isSelect) {
            addCameraMarker();
        } else {
            mClusterOverlay.removeMarker(cameraClusterItemList);
        }
    }


    /**
     * 清除服务区、收费站、CMS及隧道标记，重新获取事件数据
     */
    private void refreshData() {
        // Destroys the plain markers of toll, service, CMS and tunnel, and resets those icons and
        // the camera icon to off. It then clears the whole overlay, so every clustered item,
        // camera items included, leaves the map. Only events and congestion are requested again;
        // bridge, culvert, gantry, material station and pile layers keep their current markers and
        // icons.
        clearMarker(tollMarkerList);
        clearMarker(serviceMarkerList);
        clearMarker(cmsMarkerList);
        clearMarker(tunnelMarkerList);
        ivCamera.setTag(TAG_DEFAULT);
        ivCamera.setImageResource(R.drawable.watch_camera_normal);

        ivTunnel.setTag(TAG_DEFAULT);
        ivTunnel.setImageResource(R.drawable.watch_tunnel_normal);

        ivCms.setTag(TAG_DEFAULT);
        ivCms.setImageResource(R.drawable.watch_cms_normal);

        ivService.setTag(TAG_DEFAULT);
        ivService.setImageResource(R.drawable.watch_service_normal);

        ivToll.setTag(TAG_DEFAULT);
        ivToll.setImageResource(R.drawable.watch_toll_normal);
        mClusterOverlay.clear();

        // The merged event reply re-adds merged and single event items to the now-empty overlay
        // and sets the event icons again.
        requestMergeEventData();
        requestBlockEventData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_watch;
    }

    @Override
    protected String setToolBarTitle() {
        // The toolbar title comes from the starting intent's "PAGE_NAME" extra, which is null if
        // the caller did not set it.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    public boolean isCompass() {
        return true;
    }


    @Override
    public void onMapLoaded() {
        // The adapter is installed first, so markers added by any later step open their info
        // windows through it.
        setInfoWindowAdapter();
        // Runs synchronously from stored data and moves the camera to fit the roads before any
        // reply arrives.
        drawLineIntoMap();
        // 物资
        requestMaterialStationData();
        //其他设备
        requestOtherDeviceData();
        //获取具有聚合性的事件数据
        requestMergeEventData();
        //拥堵事件数据
        requestBlockEventData();
        //隧道数据
        requestTunnelData();

        // Bridge, slope, gantry and culvert replies only store their lists; their markers appear
        // when the matching toggle is switched on.
        requestBridgeData();

        requestSlopeData();

        requestGantryData();

        requestCulverData();

        // These four read stored data synchronously, so their lists are ready as soon as
        // onMapLoaded returns.
        handlerTollData();
        handlerServiceData();
        handlerCmsData();
        handlerCameraData();

        // This runs last, but still before any of the replies above, which arrive later on the
        // main thread and use mClusterOverlay.
        initCluster();
    }

    /**
     * 计算 最大最小桩号经纬度信息
     */
    private LatLngBounds.Builder mBuilder;

    /**
     * The click listener handles taps on cluster markers: it hides the card, makes the tapped
     * marker current so onMapClick can close its info window, and opens that window.
     */
    private void initCluster() {
        // The overlay uses a 100 dp cluster distance, converted to pixels. It is created on the
        // main thread, which onMapLoaded already runs on, so it exists when this returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mClusterOverlay = new ClusterOverlay(aMap, null, DensityUtil.dp2px(100),
                        getApplicationContext());
                mClusterOverlay.setClusterRenderer(MapWatchActivity.this);
                mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
                    @Override
                    public void onClick(Marker marker, List<ClusterItem> clusterItems) {

                        cardShow.setVisibility(View.GONE);
                        mCurrMarker = marker;
                        marker.showInfoWindow();
                    }
                });
            }
        });
    }

    private void setInfoWindowAdapter() {
        // The adapter receives the current system code. When a child view inside an info window is
        // clicked, it calls back with the marker, and sendEvent posts that marker's detail event.
        MapWatchInfoWindowAdapter infoWindowAdapter = new MapWatchInfoWindowAdapter(mContext, BaseDataHelper.getSystemCode());
        infoWindowAdapter.setOnChildClick(new MapWatchInfoWindowAdapter.OnChildClick() {
            @Override
            public void onChildClick(Marker marker) {
                sendEvent(marker);
            }
        });

        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * Reads the road list JSON stored under "keyHighwayList", then queries each road's piles from
     * the database and draws one 40 px polyline through them in query order. A fresh bounds
     * builder collects their points, so each call fits the camera to the roads alone.
     */
    private void drawLineIntoMap() {
        mBuilder = new LatLngBounds.Builder();
        String json = BaseDataHelper.getBaseDataByKey("keyHighwayList");
        if (!TextUtils.isEmpty(json)) {
            List<RoadInfo> roadInfoList = JSON.parseArray(json, RoadInfo.class);
            if (!EmptyUtils.isListEmpty(roadInfoList)) {
                for (RoadInfo roadInfo : roadInfoList) {
                    List<LatLng> latLngs = new ArrayList<>();
                    List<PileInfo> pileInfoList = PileInfoHelper.queryPileListByRoadUID(roadInfo.getRoadUID());
                    if (!EmptyUtils.isListEmpty(pileInfoList)) {
                        for (PileInfo pileInfo : pileInfoList) {
                            LatLng latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
                            latLngs.add(latLng);
                            // A point whose latitude and longitude are equal, or either of which
                            // is 0, is still part of the line but is left out of the bounds, so it
                            // cannot stretch the camera fit.
                            if (pileInfo.getLatitude() != pileInfo.getLongitude() && pileInfo.getLatitude() != 0 && pileInfo.getLongitude() != 0) {
                                mBuilder.include(latLng);
                            }
                        }
                    }

                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(latLngs);
                    polylineOptions.width(40f);
                    polylineOptions.color(getResources().getColor(R.color.road_color));
                    aMap.addPolyline(polylineOptions);
                }

                LatLngBounds bounds = mBuilder.build();
                // Animates the camera to the collected bounds with 150 px padding on each side.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
            }
        }
    }

    /**
     * Builds the zoom-band subsets once, when mPileList is still empty, then draws the band that
     * matches the current zoom. Bands: [3, 9) draws level1, [9, 12) level2, [12, 14) level3 and
     * [14, 19] every pile; outside 3 to 19 nothing is drawn.
     */
    private void addPileMarker() {
        if (pileMarkerList.size() > 0) {
            pileMarkerList.clear();
        }

        if (EmptyUtils.isListEmpty(mPileList)) {
            // Every pile's road UID must be a key in the "KEY_ROAD_UID_LIST" list; otherwise
            // roadPileMap.get returns null and the add below throws.
            mPileList = PileInfoHelper.queryPileByInt();
            List<String> roadUidList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("KEY_ROAD_UID_LIST"), String.class);
            for (String s : roadUidList) {
                roadPileMap.put(s, new ArrayList<PileInfo>());
            }
            for (PileInfo pileInfo : mPileList) {
                String roadUID = pileInfo.getRoadUID();
                roadPileMap.get(roadUID).add(pileInfo);
            }
            for (Map.Entry<String, List<PileInfo>> entory : roadPileMap.entrySet()) {
                List<PileInfo> pileInfos = entory.getValue();
                // Worked example for a road with 23 piles (indices 0 to 22). level1 gets piles 0
                // and 22. level2 gets 0, 10, 20 and then 22. level3 gets 0, 5, 10, 15, 20 and then
                // 22. For a one-pile road, each band receives that pile twice.
                if (pileInfos.size() > 0) {
                    level1.add(pileInfos.get(0));
                    for (int i = 0; i < pileInfos.size(); i++) {
                        if (i % 10 == 0) {
                            level2.add(pileInfos.get(i));
                        }
                        if (i % 5 == 0) {
                            level3.add(pileInfos.get(i));
                        }
                    }
                    level2.add(pileInfos.get(pileInfos.size() - 1));
                    level3.add(pileInfos.get(pileInfos.size() - 1));
                }
                if (pileInfos.size() >= 1) {
                    level1.add(pileInfos.get(pileInfos.size() - 1));
                }
            }
        }

        if (!EmptyUtils.isListEmpty(mPileList)) {
            // Example: at zoom 10.5 the level2 branch runs. Piles already drawn are destroyed and
            // the level2 subset is drawn; the flags then record level2, so onCameraChange redraws
            // only when the zoom leaves [9, 12).
            float mapScene = aMap.getCameraPosition().zoom;
            if (mapScene < 9 && mapScene >= 3 && !isLevel1Show) {
                for (PileInfo pileInfo : level1) {
                    level1Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = true;
                isLevel2Show = false;
                isLevel3Show = false;
                isLevelAllShow = false;
            } else if (mapScene < 12 && mapScene >= 9) {
                clearMarker(pileMarkerList);
                for (PileInfo pileInfo : level2) {
                    level2Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = false;
                isLevel2Show = true;
                isLevel3Show = false;
                isLevelAllShow = false;
            } else if (mapScene < 14 && mapScene >= 12) {
                clearMarker(pileMarkerList);
                for (PileInfo pileInfo : level3) {
                    level3Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = false;
                isLevel2Show = false;
                isLevel3Show = true;
                isLevelAllShow = false;
            } else if (mapScene <= 19 && mapScene >= 14 && !isLevelAllShow) {
                clearMarker(pileMarkerList);
                for (PileInfo pileInfo : mPileList) {
                    addPileMarkerToMap(pileInfo);
                }
                isLevel1Show = false;
                isLevel2Show = false;
                isLevel3Show = false;
                isLevelAllShow = true;
            }
        }
    }

    /**
     * Each pile gets its own icon, made from the custom_marker_pile layout showing the pile
     * number. The PileInfo stored as the marker object lets onMarkerClick recognise pile markers
     * and consume their clicks. Every pile marker goes into pileMarkerList, the only list used to
     * destroy them.
     */
    private Marker addPileMarkerToMap(PileInfo model) {
        View customMarker = LayoutInflater.from(mContext).inflate(R.layout.custom_marker_pile, null);
        TextView tvPile = ((TextView) customMarker.findViewById(R.id.tvPile));
        tvPile.setText(model.getPileNo());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(model.getPileNo());
        markerOptions.icon(BitmapDescriptorFactory.fromView(customMarker));
        markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(model);
        pileMarkerList.add(marker);
        return marker;
    }

    /**
     * 获取其他设备数据
     */
    private void requestOtherDeviceData() {
        // Other-facility markers are drawn as soon as the reply arrives and are kept in no marker
        // list, so no toggle or refresh removes them. The list is still stored so that sendEvent
        // can send it with a clicked item.
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAlwaysShowFalicityInfo"))
                .compose(RxHelper.scheduleListResult(FMOtherFacilityItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<FMOtherFacilityItem>>(null) {
                    @Override
                    public void onNext(List<FMOtherFacilityItem> result) {
                        mOtherFacilityItemsList = result;
                        addOtherDeviceMarker(result);
                    }
                });
    }

    private void addOtherDeviceMarker(List<FMOtherFacilityItem> result) {
        if (result == null || result.size() == 0) {
            return;
        }

        // One icon descriptor is built per call and shared by every marker in the loop.
        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_device);
        for (FMOtherFacilityItem model : result) {
            String title = model.getFacilityName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
        }
    }

    /**
     * 获取物资站的接口
     */
    private void requestMaterialStationData() {
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAllMaterialStationInfo"))
                .compose(RxHelper.scheduleListResult(FMMaterialStationItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<FMMaterialStationItem>>(null) {
                    @Override
                    public void onNext(List<FMMaterialStationItem> result) {
                        // Stored only; the material station toggle draws the markers later from
                        // this list.
                        mMaterialStationList = result;
                    }
                });
    }

    /**
     * 添加物资站标记
     */
    private void addMaterialStationMarker() {
        if (mMaterialStationList == null || mMaterialStationList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_material_station);
        for (FMMaterialStationItem model : mMaterialStationList) {
            String title = model.getStationName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            materialStationMarkerList.add(marker);
        }
    }

    /**
     * 按道路分组的桩号及按缩放级别显示的桩号
     */
    Map<String, List<PileInfo>> roadPileMap = new HashMap<>();
    /**
     * Filled once by addPileMarker from roadPileMap. level1 holds each road's ends, level2 every
     * tenth pile plus the last, and level3 every fifth pile plus the last.
     */
    List<PileInfo> level1 = new ArrayList<>();
    List<PileInfo> level2 = new ArrayList<>();
    List<PileInfo> level3 = new ArrayList<>();
    /**
     * Markers drawn per band are also recorded here, but removal goes only through pileMarkerList,
     * which holds every pile marker.
     */
    List<Marker> level1Marker = new ArrayList<>();
    List<Marker> level2Marker = new ArrayList<>();
    List<Marker> level3Marker = new ArrayList<>();

    /**
     * 获取聚合事件数据
     */
    private void requestMergeEventData() {
        // Fetches current events in merged form. A reply with items adds merged items, rebuilds
        // the three single-event lists, switches those layers on when they have items, and adds
        // their single items to the overlay.
        getApiService().post("EventData",
                ParamHelper.defaultMap("GetMergeCurrentEvent"))
                .compose(RxHelper.scheduleModelResult(EMEventMergeInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EMEventMergeInfo>(mContext, "事件刷新失败") {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(EMEventMergeInfo result) {
                        //突发事件数量
                        int eventCount = result.getEmergencyCount();
                        // The count label is set before the empty check, so a reply without items
                        // still shows its emergency count.
                        tvAccidentNum.setText("突发：" + eventCount);

                        List<EMEventMergeItem> mergeItemList = result.getMergeList();
                        if (EmptyUtils.isListEmpty(mergeItemList)) {
                            // On an empty item list, the previous single-event lists, flags and
                            // icons stay as they were.
                            return;
                        }

                        // Merged items go first. handlerEvent then rebuilds the single lists and
                        // sets each kind's flag and icon, and the three calls put those singles on
                        // the overlay.
                        addMergeMarker(mergeItemList);

                        handlerEvent(mergeItemList);
                        addEventMarker(mConstructionEventList);
                        addEventMarker(mAccidentEventList);
                        addEventMarker(mOtherEventList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the label shows 0 instead of a stale count.
                        tvAccidentNum.setText("突发：" + "0");
                    }

                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Only the bookkeeping lists are cleared here; items from an earlier reply leave the overlay
     * through refreshData's overlay clear. Every merged item is added to the overlay whatever
     * layers are on, and is also filed by incident type, so toggles can add or remove it later.
     */
    private void addMergeMarker(List<EMEventMergeItem> result) {

        constructMergeClusterItemList.clear();
        accidentMergeClusterItemList.clear();
        otherMergeClusterItemList.clear();
        list63.clear();
        list310.clear();
        list610.clear();
        list6310.clear();
        for (EMEventMergeItem model : result) {
            // Items with a merge count of 1 or less are not turned into merged markers here.
            if (model.getMergeCount() > 1) {
                ClusterItem clusterItem = new ClusterItem();
                clusterItem.setObj(model);
                clusterItem.setPosition(new LatLng(model.getLatitude(), model.getLongitude()));
                clusterItem.setType(4);
                mClusterOverlay.addClusterItem(clusterItem);
                // Type 63 goes into both list63 and list310, so it stays on while any of accident,
                // construction or other needs either list. A type not listed here stays on the
                // overlay but is in no list, so no toggle removes it.
                switch (model.getIncidentType()) {
                    case 63:
                        list63.add(clusterItem);
                        list310.add(clusterItem);
                        break;
                    case 310:
                        list310.add(clusterItem);
                        break;
                    case 610:
                        list610.add(clusterItem);
                        break;
                    case 6310:
                        list6310.add(clusterItem);
                        break;
                    case 10:
                        otherMergeClusterItemList.add(clusterItem);
                        break;
                    case 3:
                        constructMergeClusterItemList.add(clusterItem);
                        break;
                    case 6:
                        accidentMergeClusterItemList.add(clusterItem);
                        break;
                }
            }
        }


    }

    @SuppressLint("SetTextI18n")
    private void handlerEvent(List<EMEventMergeItem> result) {
        if (mConstructionEventList != null) {
            mConstructionEventList.clear();
        }
        if (mAccidentEventList != null) {
            mAccidentEventList.clear();
        }
        if (mOtherEventList != null) {
            mOtherEventList.clear();
        }

        for (EMEventMergeItem basicEvent : result) {
            if (basicEvent.getMergeType() == 1) {
                if (basicEvent.getIncidentType() == 3) {
                    if (basicEvent.getSingleItem() != null) {
                        mConstructionEventList.add(basicEvent.getSingleItem());
                    }
                } else if (basicEvent.getIncidentType() == 6) {
                    if (basicEvent.getSingleItem() != null) {
                        mAccidentEventList.add(basicEvent.getSingleItem());
                    }
                } else if (basicEvent.getIncidentType() == 10) {
                    if (basicEvent.getSingleItem() != null) {
                        mOtherEventList.add(basicEvent.getSingleItem());
                    }
                }
            }
        }

        if (mAccidentEventList.size() > 0) {
            isAccidentShow = true;
            ivAccident.setTag(TAG_DOING);
            ivAccident.setImageResource(R.drawable.watch_accident_select);
        } else {
            isAccidentShow = false;
            ivAccident.setTag(TAG_DEFAULT);
            ivAccident.setImageResource(R.drawable.watch_accident_normal);
        }
        if (mConstructionEventList.size() > 0) {
            isConstructShow = true;
            ivConstruct.setTag(TAG_DOING);
            ivConstruct.setImageResource(R.drawable.watch_construct_select);
        } else {
            isConstructShow = false;
            ivConstruct.setTag(TAG_DEFAULT);
            ivConstruct.setImageResource(R.drawable.watch_construct_normal);
        }
        if (mOtherEventList.size() > 0) {
            isOtherShow = true;
            ivOther.setTag(TAG_DOING);
            ivOther.setImageResource(R.drawable.watch_other_select);
        } else {
            isOtherShow = false;
            ivOther.setTag(TAG_DEFAULT);
            ivOther.setImageResource(R.drawable.watch_other_normal);
        }
    }

    /**
     * 添加事件到地图上
     *
     * @param eventList 事件列表
     */
    private void addEventMarker(List<EMEventBaseItem> eventList) {
        // Uses the first item's type to choose which tracking list to clear, so callers must pass
        // a list of a single kind, as handlerEvent builds them. Example: two accident items clear
        // accidentClusterItemList, and it then holds the two new type-3 items.
        if (eventList == null || eventList.size() == 0) {
            return;
        }

        if (eventList.get(0).getIncidentType() == 3) {
            constructClusterItemList.clear();
        } else if (eventList.get(0).getIncidentType() == 6) {
            accidentClusterItemList.clear();
        } else if (eventList.get(0).getIncidentType() == 10) {
            otherClusterItemList.clear();
        }

        for (EMEventBaseItem model : eventList) {
            ClusterItem clusterItem = new ClusterItem();
            clusterItem.setObj(model);
            clusterItem.setPosition(new LatLng(model.getLatitude(), model.getLongitude()));
            clusterItem.setType(3);
            mClusterOverlay.addClusterItem(clusterItem);
            switch (model.getIncidentType()) {
                case 10:
                    otherClusterItemList.add(clusterItem);
                    break;
                case 3:
                    constructClusterItemList.add(clusterItem);
                    break;
                case 6:
                    accidentClusterItemList.add(clusterItem);
                    break;
            }
        }
    }


    /**
     * 获取拥堵事件数据
     */
    private void requestBlockEventData() {
        // Fetches all congestion events; the reply replaces the jam list, updates the count and
        // icon, and redraws the jam markers.
        getApiService().post("EventData",
                ParamHelper.defaultMap("GetAllCongestionEvent"))
                .compose(RxHelper.scheduleListResult(EMCongestionEventItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMCongestionEventItem>>(mContext, "事件刷新失败") {

                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMCongestionEventItem> result) {
                        handlerBlockEvent(result);

                        // Destroying the old jam markers before adding keeps repeated replies,
                        // such as after refreshData, from stacking copies on the map.
                        clearMarker(blockMarkerList);

                        addBlockEventMarker(mBlockEventList);
                    }
                });
    }

    /**
     * 处理拥堵事件
     */
    private void handlerBlockEvent(List<EMCongestionEventItem> result) {
        // Refills the existing list object rather than replacing it, so the same list keeps
        // serving controlBlockEvent.
        if (mBlockEventList != null) {
            mBlockEventList.clear();
            mBlockEventList.addAll(result);
        }
        // Example: a reply with 4 items shows "拥堵：4" and sets the icon tag on; with 0 items the
        // tag returns to default.
        tvBlockNum.setText("拥堵：" + mBlockEventList.size());
        if (mBlockEventList.size() > 0) {
            ivBlock.setTag(TAG_DOING);
            ivBlock.setImageResource(R.drawable.btn_watch_jam_press);
        } else {
            ivBlock.setTag(TAG_DEFAULT);
            ivBlock.setImageResource(R.drawable.btn_watch_jam_normal);
        }
    }

    /**
     * 添加拥堵事件标记
     */
    private void addBlockEventMarker(List<EMCongestionEventItem> blockEventList) {
        if (blockEventList == null || blockEventList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_block_event);
        for (EMCongestionEventItem model : blockEventList) {
            String title = model.getIncidentTypeName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            blockMarkerList.add(marker);
        }
    }

    /**
     * 获取隧道数据
     */
    private void requestTunnelData() {
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.scheduleListResult(FMTunnelItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null) {

                    @Override
                    public void onNext(List<FMTunnelItem> result) {
                        // Stored only; the tunnel toggle draws the markers later from this list.
                        mTunnelList = result;
                    }
                });
    }

    /**
     * 添加隧道标记
     */
    private void addTunnelMarker() {
        if (mTunnelList == null || mTunnelList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_tunnel);
        for (FMTunnelItem model : mTunnelList) {
            String title = model.getTunnelName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            tunnelMarkerList.add(marker);
        }
    }


    private List<BasicDevice> mGantryList = new ArrayList<>();

    /**
     * 获取门架数据
     */
    private void requestGantryData() {
        // Requests device base info for the device type given as "40", with the updatedTime value
        // fixed in the call. The reply replaces mGantryList.
        Map<String, String> gantryMap = ParamHelper.defaultBuild("GetAllDeviceBaseInfo")
                .param("DeviceType", "40")
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();

        getApiService().post("DeviceData", gantryMap)
                .compose(RxHelper.scheduleListResult(BasicDevice.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<BasicDevice>>(mContext, null) {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<BasicDevice> result) {
                        mGantryList = result;
                    }
                });
    }

    /**
     * 添加门架标记
     */
    private void addGantryMarker() {
        if (mGantryList == null || mGantryList.size() == 0) {
            return;
        }

        BitmapDescriptor icon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_gantry);
        for (BasicDevice model : mGantryList) {
            String title = model.getDeviceName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(icon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            gantryMarkerList.add(marker);
        }
    }

    /**
     * 获取桥梁数据
     */
    private void requestBridgeData() {
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAllBridgeInfo"))
                .compose(RxHelper.scheduleListResult(FMBridgeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMBridgeItem>>(mContext, null) {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<FMBridgeItem> result) {
                        mBridgeItemList = result;
                    }
                });
    }

    /**
     * 添加桥梁标记
     */
    private void addBridgeMarker() {
        if (mBridgeItemList == null || mBridgeItemList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_bridge);
        for (FMBridgeItem model : mBridgeItemList) {
            String title = model.getBridgeName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            bridgeMarkerList.add(marker);
        }
    }

    /**
     * 请求边坡数据
     */
    private void requestSlopeData() {
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAllSlopeInfo"))
                .compose(RxHelper.scheduleListResult(FMSlopeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMSlopeItem>>(mContext, null) {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<FMSlopeItem> result) {
                        mSlopeItemList = result;
                    }
                });
    }

    /**
     * Holds the slope items currently on the overlay, so onClickSide can hand them back for
     * removal.
     */
    List<ClusterItem> sideClusterItemList = new ArrayList<>();

    /**
     * 添加边坡标记
     */
    private void addSlopeMarker() {
        if (mSlopeItemList == null || mSlopeItemList.size() == 0) {
            return;
        }

        // Old items are dropped from the list before new ones are made; the toggle removes them
        // from the overlay before the next switch-on.
        if (sideClusterItemList.size() > 0) {
            sideClusterItemList.clear();
        }
        for (FMSlopeItem model : mSlopeItemList) {
            ClusterItem clusterItem = new ClusterItem();
            clusterItem.setObj(model);
            clusterItem.setPosition(new LatLng(model.getLatitude(), model.getLongitude()));
            clusterItem.setType(5);
            mClusterOverlay.addClusterItem(clusterItem);
            sideClusterItemList.add(clusterItem);
        }
    }

    /**
     * 获取涵洞数据
     */
    private void requestCulverData() {
        getApiService().post("DeviceData",
                ParamHelper.defaultMap("GetAllCulvertInfo"))
                .compose(RxHelper.scheduleListResult(FMCulvertItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMCulvertItem>>(mContext, null) {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<FMCulvertItem> result) {
                        mCulvertItemList = result;
                    }
                });
    }

    /**
     * 添加涵洞标记
     */
    private void addCulverMarker() {
        if (mCulvertItemList == null || mCulvertItemList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_culver);
        for (FMCulvertItem model : mCulvertItemList) {
            String title = model.getCulvertName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            culvertMarkerList.add(marker);
        }
    }


    /**
     * 从数据库中获取收费站数据
     */
    public void handlerTollData() {
        // Reads the stored toll station JSON under "keyTollStation". On an empty string, the list
        // keeps its previous value, which is an empty list at start.
        String tollStationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(tollStationListJson)) {
            mTollStationList = JSON.parseArray(tollStationListJson, TollStationInfo.class);
        }
    }

    /**
     * 添加收费站标记
     */
    private void addTollMarker() {
        if (mTollStationList == null || mTollStationList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll);
        for (TollStationInfo model : mTollStationList) {
            String title = model.getTollStationName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            tollMarkerList.add(marker);
        }
    }

    /**
     * 从数据库中获取服务区数据
     */
    public void handlerServiceData() {
        String serviceAreaListJson = BaseDataHelper.getBaseDataByKey("keyServiceArea");
        if (!TextUtils.isEmpty(serviceAreaListJson)) {
            mServiceList = JSON.parseArray(serviceAreaListJson, ServiceAreaInfo.class);
        }
    }

    /**
     * 添加服务站标记
     */
    private void addServiceMarker() {
        if (mServiceList == null || mServiceList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_service);
        for (ServiceAreaInfo model : mServiceList) {
            String title = model.getServiceAreaName();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            serviceMarkerList.add(marker);
        }
    }

    /**
     * 从数据库中获取CMS数据
     */
    public void handlerCmsData() {
        // Starts each call from a new empty list. It walks every merged road record and each
        // facility's up-way and down-way devices, and keeps only those whose type equals
        // ConstantType.DEVICE_TYPE_CMS.
        mCmsList = new ArrayList<>();
        List<BasicDevice> deviceBaseList = new ArrayList<>();
        List<RoadInfo> roads = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (roads != null && roads.size() > 0) {
            for (RoadInfo roadInfo : roads) {
                List<FacilityItemInfo> facilityItemInfos = roadInfo.getMergeInfoList();
                if (facilityItemInfos != null && facilityItemInfos.size() > 0) {
                    for (FacilityItemInfo facilityItemInfo : facilityItemInfos) {
                        deviceBaseList.addAll(facilityItemInfo.getUpWayDevices());
                        deviceBaseList.addAll(facilityItemInfo.getDownWayDevices());
                    }
                }
            }
        }

        for (BasicDevice deviceBase : deviceBaseList) {
            // 设备类型 2 为 CMS
            if (deviceBase.getDeviceType() == ConstantType.DEVICE_TYPE_CMS) {
                mCmsList.add(deviceBase);
            }
        }
    }

    /**
     * 添加CMS标记
     */
    private void addCmsMarker() {
        if (mCmsList == null || mCmsList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_cms);
        for (BasicDevice model : mCmsList) {
            // CMS markers get no title, unlike the other plain-marker layers.
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(blockIcon);
            markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(model);
            cmsMarkerList.add(marker);
        }
    }

    /**
     * 从数据库中获取摄像头数据
     */
    public void handlerCameraData() {
        // Cameras come from the stored JSON under "keyBothCamera"; an empty string leaves the list
        // unchanged.
        String deviceStr = BaseDataHelper.getBaseDataByKey("keyBothCamera");
        if (!TextUtils.isEmpty(deviceStr)) {
            mCameraList = JSON.parseArray(deviceStr, BasicDevice.class);
        }
    }

    /**
     * 添加摄像头标记
     */
    private void addCameraMarker() {
        if (mCameraList == null || mCameraList.size() == 0) {
            return;
        }

        if (cameraClusterItemList.size() > 0) {
            cameraClusterItemList.clear();
        }
        for (BasicDevice model : mCameraList) {
            ClusterItem clusterItem = new ClusterItem();
            clusterItem.setObj(model);
            clusterItem.setPosition(new LatLng(model.getLatitude(), model.getLongitude()));
            // Type 2 reaches the final else branch in getCustomBitmapDescriptor, which gives
            // single cameras the camera icon.
            clusterItem.setType(2);
            mClusterOverlay.addClusterItem(clusterItem);
            cameraClusterItemList.add(clusterItem);
        }
    }

    /**
     * 移除列表中的标记并清空列表
     */
    private void clearMarker(List<Marker> markerList) {
        // Destroys each marker and then empties the list, so after the call the list and the map
        // agree; the argument must not be null.
        if (markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.destroy();
            }
        }
        markerList.clear();
    }


    /**
     * 当前选中的Marker
     */
    private Marker mCurrMarker;

    @Override
    public void onMapClick(LatLng latLng) {
        // Besides the base handling, hides the card and any open info window, and forgets
        // clickMarker so a later recluster does not reopen a window the user closed.
        super.onMapClick(latLng);
        cardShow.setVisibility(View.GONE);
        if (mCurrMarker != null) {
            mCurrMarker.hideInfoWindow();
            clickMarker = null;
        }

    }

    /**
     * The cluster marker whose info window should reopen once the overlay rebuilds its clusters.
     * isCenter records that such a marker has already been taken since the last rebuild.
     */
    private Marker clickMarker;
    private boolean isCenter = false;

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Pile markers consume the click without opening an info window.
        Object obj = marker.getObject();
        if (obj instanceof PileInfo) {
            return true;
        } else if (obj instanceof Cluster) {
            Cluster cluster = (Cluster) obj;
            // For a multi-item cluster, the camera fits all item positions with 150 px padding.
            // For a single item, it moves to the marker at the current zoom with tilt and bearing
            // set to 0.
            if (cluster.getClusterCount() > 1) {
                LatLngBounds.Builder eventBuilder = new LatLngBounds.Builder();
                for (ClusterItem clusterItem : cluster.getClusterItems()) {
                    eventBuilder.include(clusterItem.getPosition());
                }
                LatLngBounds bounds1 = eventBuilder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds1, 150));
            } else {
                Marker marker1 = cluster.getMarker();
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(
                                marker1.getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        }
        cardShow.setVisibility(View.GONE);
        mCurrMarker = marker;

        // The first marker click after a rebuild is remembered for reopening; a second click
        // before the next rebuild clears it instead.
        if (!isCenter) {
            clickMarker = marker;
            isCenter = true;
        }else{
            clickMarker = null;
        }
        mCurrMarker.showInfoWindow();
        // Returns true, so the map's default click handling does not also run.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddClusterSuccessEvent(ClusterOverlay.AddClusterSuccess event) {
        // Cleared on every rebuild, so the next marker click is remembered again.
        isCenter = false;
        List<Cluster> clusterList = event.getClusterList();
        if (clusterList == null) {
            return;
        }
        for (Cluster cluster : clusterList) {
            // A plain marker, such as a toll station's, is not replaced by reclustering, so only a
            // remembered cluster marker is looked for.
            if (clickMarker == null || !(clickMarker.getObject() instanceof Cluster)) {
                continue;
            }
            // Clusters are matched by their first item, because the old marker was replaced.
            Cluster mkCluster = (Cluster) clickMarker.getObject();
            // Reads the first item of both clusters, so each cluster must hold at least one item.
            boolean isEqual = cluster.getClusterItems().get(0).equals(mkCluster.getClusterItems().get(0));
            if (isEqual) {
                mCurrMarker = cluster.getMarker();
                mCurrMarker.showInfoWindow();
                clickMarker = null;
            }
        }

    }

    /**
     * Sends the clicked item together with its whole list as a sticky EventBus event, so a
     * subscriber that registers later still receives the last one. Tunnel, gantry, CMS, camera and
     * event markers post nothing.
     */
    private void sendEvent(Marker marker) {
        Object obj = marker.getObject();
        EventRedirectToStationDetail event;
        if (obj instanceof FMMaterialStationItem) {
            //物资站
            event = new EventRedirectToStationDetail();
            FMMaterialStationItem item = (FMMaterialStationItem) obj;
            event.setFMMaterialStationItem(item);
            event.setFMMaterialStationItemList(mMaterialStationList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof TollStationInfo) {
            TollStationInfo info = (TollStationInfo) obj;
            event = new EventRedirectToStationDetail(info, mTollStationList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof ServiceAreaInfo) {
            event = new EventRedirectToStationDetail();
            ServiceAreaInfo info = (ServiceAreaInfo) obj;
            event.setServiceAreaInfo(info);
            event.setServiceAreaInfoList(mServiceList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof FMOtherFacilityItem) {
            event = new EventRedirectToStationDetail();
            FMOtherFacilityItem item = (FMOtherFacilityItem) obj;
            event.setFMOtherFacilityItem(item);
            event.setFMOtherFacilityItemList(mOtherFacilityItemsList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof FMBridgeItem) {
            event = new EventRedirectToStationDetail();
            FMBridgeItem item = (FMBridgeItem) obj;
            event.setFMBridgeItem(item);
            event.setFMBridgeItemList(mBridgeItemList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof FMCulvertItem) {
            event = new EventRedirectToStationDetail();
            FMCulvertItem item = (FMCulvertItem) obj;
            event.setFMCulvertItem(item);
            event.setFMCulvertItemList(mCulvertItemList);
            EventUtil.postStickyEvent(event);
        } else if (obj instanceof Cluster) {
            Cluster cluster = (Cluster) obj;
            // Only the first item of a clustered marker is inspected, and only a slope item leads
            // to an event.
            Object clusterObj = cluster.getClusterItems().get(0).getObj();
            if (clusterObj instanceof FMSlopeItem) {
                FMSlopeItem item = (FMSlopeItem) clusterObj;
                event = new EventRedirectToStationDetail();
                event.setFMSlopeItem(item);
                event.setFMSlopeItemList(mSlopeItemList);
                EventUtil.postStickyEvent(event);
            }
        }
    }

    /**
     * Returns a square bitmap 2 * radius wide and high, with a filled circle in the given colour.
     * Example: radius 20 gives a 40 by 40 bitmap.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(2 * radius,
                2 * radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, 2 * radius, 2 * radius);// 圆形对应的矩形
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 33 dp at density 1.5 is
     * 49.5, plus 0.5 gives 50.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public Drawable getDrawAble(int clusterNum, Cluster cluster) {

        if (clusterNum == 1) {
            ClusterItem item = cluster.getClusterItems().get(0);
            if (item.getType() == 1) {
                PileInfo model = (PileInfo) item.getObj();
                View customMarker = LayoutInflater.from(mContext).inflate(R.layout.custom_marker_pile, null);
                TextView tvPile = ((TextView) customMarker.findViewById(R.id.tvPile));
                tvPile.setText(model.getPileNo());
                BitmapDescriptorFactory.fromView(customMarker);
            }
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = getApplication().getResources().getDrawable(R.drawable.icon_openmap_mark);
                mBackDrawAbles.put(1, bitmapDrawable);
            }

            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        getApplication().getResources().getDrawable(R.drawable.marker_cluster);
                mBackDrawAbles.put(2, bitmapDrawable);
            }

            return bitmapDrawable;
        }

    }

    @Override
    public BitmapDescriptor getCustomBitmapDescriptor(int clusterNum, Cluster cluster) {
        if (clusterNum == 1) {
            ClusterItem item = cluster.getClusterItems().get(0);
            if (item.getType() == 1) {
                //桩号
                PileInfo model = (PileInfo) item.getObj();
                View customMarker = LayoutInflater.from(mContext).inflate(R.layout.custom_marker_pile, null);
                TextView tvPile = ((TextView) customMarker.findViewById(R.id.tvPile));
                tvPile.setText(model.getPileNo());
                return BitmapDescriptorFactory.fromView(customMarker);
            } else if (item.getType() == 3) {
                EMEventBaseItem model = (EMEventBaseItem) item.getObj();
                if (model.getIncidentType() == 6) {
                    return MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident_event);
                } else if (model.getIncidentType() == 3) {
                    return MapUtil.getMarkerIcon(mContext, R.drawable.marker_construct_event);
                } else {
                    return MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_event);
                }
            } else if (item.getType() == 4) {
                final EMEventMergeItem model = (EMEventMergeItem) item.getObj();
                View customMarker = LayoutInflater.from(mContext).inflate(
                        R.layout.custom_marker_merge_accident, null);
                TextView tv = (TextView) customMarker.findViewById(R.id.tvIndex);
                tv.setText(String.valueOf(model.getMergeCount()));
                return BitmapDescriptorFactory.fromView(customMarker);
            } else if (item.getType() == 5) {
                return MapUtil.getMarkerIcon(mContext, R.drawable.marker_slope);
            } else {
                return MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera);
            }
        } else {
            TextView textView = new TextView(mContext);
            String tile = String.valueOf(clusterNum);
            textView.setText(tile);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setBackgroundResource(R.drawable.marker_cluster);
            return BitmapDescriptorFactory.fromView(textView);
        }
    }

    /**
     * Single-event items per kind, rebuilt by addEventMarker and handed back to the overlay when
     * that kind is switched off.
     */
    private List<ClusterItem> accidentClusterItemList = new ArrayList<>();
    private List<ClusterItem> constructClusterItemList = new ArrayList<>();
    private List<ClusterItem> otherClusterItemList = new ArrayList<>();

    /**
     * Merged items filed under incident type 6, 3 or 10 alone; each is added and removed together
     * with its own kind.
     */
    private List<ClusterItem> accidentMergeClusterItemList = new ArrayList<>();
    private List<ClusterItem> constructMergeClusterItemList = new ArrayList<>();
    private List<ClusterItem> otherMergeClusterItemList = new ArrayList<>();

    /**
     * Plain markers per layer; each list is emptied by clearMarker when its layer is switched off
     * or refreshed.
     */
    private List<Marker> tollMarkerList = new ArrayList<>();
    private List<Marker> serviceMarkerList = new ArrayList<>();

    private List<Marker> accidentMarkerList = new ArrayList<>();
    private List<Marker> constructionMarkerList = new ArrayList<>();
    private List<Marker> otherMarkerList = new ArrayList<>();

    private List<Marker> blockMarkerList = new ArrayList<>();

    private List<Marker> cmsMarkerList = new ArrayList<>();
    private List<Marker> tunnelMarkerList = new ArrayList<>();
    private List<Marker> materialStationMarkerList = new ArrayList<>();

    private List<Marker> bridgeMarkerList = new ArrayList<>();
    private List<Marker> slopeMarkerList = new ArrayList<>();
    private List<Marker> culvertMarkerList = new ArrayList<>();
    private List<Marker> pileMarkerList = new ArrayList<>();
    private List<Marker> mergeMarkerList = new ArrayList<>();
    private List<Marker> gantryMarkerList = new ArrayList<>();

    private List<ClusterItem> cameraClusterItemList = new ArrayList<>();
    private List<ClusterItem> pileClusterItemList = new ArrayList<>();

    /**
     * Merged items shared between kinds. clearMergeMarker keeps list63 while accident or
     * construction is shown, list610 while accident or other, list310 while construction or other,
     * and list6310 while any of the three.
     */
    private List<ClusterItem> list63 = new ArrayList<>();
    private List<ClusterItem> list610 = new ArrayList<>();
    private List<ClusterItem> list310 = new ArrayList<>();
    private List<ClusterItem> list6310 = new ArrayList<>();

    /**
     * Whether each event kind is shown. Toggles and handlerEvent set these flags, and
     * clearMergeMarker reads them.
     */
    private boolean isAccidentShow;
    private boolean isConstructShow;
    private boolean isOtherShow;

    /**
     * Whether each shared list is on the overlay. They start true because addMergeMarker puts
     * every merged item on the overlay when the first reply arrives.
     */
    private boolean isShow63 = true;
    private boolean isShow610 = true;
    private boolean isShow310 = true;
    private boolean isShow6310 = true;

    /**
     * Background drawables for getDrawAble, keyed 1 for single-item clusters and 2 for multi-item
     * ones.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();
    /**
     * At most one of these flags is true at a time. It records which pile zoom band is on the map, so
     * a camera change redraws only when the zoom crosses into another band.
     */
    boolean isLevel1Show = false;
    boolean isLevel2Show = false;
    boolean isLevel3Show = false;
    boolean isLevelAllShow = false;

    @Override
    @Subscribe
    public void onCameraChange(CameraPosition cameraPosition) {
        // A tag still at TAG_DEFAULT means the pile layer is off, so camera changes then leave the
        // map alone.
        boolean isSelect = ivPile.getTag().toString().equals(TAG_DEFAULT);
        if (isSelect) {
            return;
        } else {
            float mapScene = aMap.getCameraPosition().zoom;
            // Each branch needs its band's flag to be false, so a redraw happens only when the
            // zoom crosses into another band. Example: moving from 10 to 11 stays in level2 and
            // does nothing, while 11.5 to 12.2 destroys the level2 markers and draws level3. Below
            // 3 or above 19 no branch runs, and the last band stays on the map.
            if (mapScene < 9 && mapScene >= 3 && !isLevel1Show) {
                clearMarker(pileMarkerList);

                for (PileInfo pileInfo : level1) {
                    level1Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = true;
                isLevel2Show = false;
                isLevel3Show = false;
                isLevelAllShow = false;
            } else if (mapScene < 12 && mapScene >= 9 && !isLevel2Show) {
                clearMarker(pileMarkerList);

                for (PileInfo pileInfo : level2) {
                    level2Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = false;
                isLevel2Show = true;
                isLevel3Show = false;
                isLevelAllShow = false;
            } else if (mapScene < 14 && mapScene >= 12 && !isLevel3Show) {
                clearMarker(pileMarkerList);

                for (PileInfo pileInfo : level3) {
                    level3Marker.add(addPileMarkerToMap(pileInfo));
                }
                isLevel1Show = false;
                isLevel2Show = false;
                isLevel3Show = true;
                isLevelAllShow = false;
            } else if (mapScene <= 19 && mapScene >= 14 && !isLevelAllShow) {
                clearMarker(pileMarkerList);
                for (PileInfo pileInfo : mPileList) {
                    addPileMarkerToMap(pileInfo);
                }
                isLevel1Show = false;
                isLevel2Show = false;
                isLevel3Show = false;
                isLevelAllShow = true;
            }
        }
    }
}
