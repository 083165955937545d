/*
 * Extends the station fields of FMMaterialStationItem with the road id, a favourite record and the
 * station's materials. FavoriteInfo and MaterialList stay null until set, so check them before
 * use.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import java.util.List;

/**
 * 物资站详情：站点信息、收藏信息及物资列表
 */
public class FMMaterialStationDetail extends FMMaterialStationItem {
    private String RoadUID;
    private OMFavoriteInfo FavoriteInfo;
    private List<FMMaterialItem> MaterialList;

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return FavoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        FavoriteInfo = favoriteInfo;
    }

    public List<FMMaterialItem> getMaterialList() {
        return MaterialList;
    }

    public void setMaterialList(List<FMMaterialItem> materialList) {
        MaterialList = materialList;
    }
}
