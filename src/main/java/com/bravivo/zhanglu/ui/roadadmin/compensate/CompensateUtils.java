/*
 * Returns the road-admin claim dictionary entries of one category, read through BaseDataHelper
 * under the keyRoadAdmin key and filtered by DataDefineType.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.inspection.BDMProjectDataDefineDictionaryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 索赔字典帮助类
 */
public class CompensateUtils {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * TYPE_1 to TYPE_3 match the type code exactly; TYPE_4 and TYPE_5 match codes whose decimal
     * form starts with 31 or 32, e.g. 3102 goes to TYPE_4 while 3 goes only to TYPE_3. Any other
     * type returns an empty list, and each call fetches the stored list again.
     */
    public static List<BDMProjectDataDefineDictionaryInfo> get(int type) {
        List<BDMProjectDataDefineDictionaryInfo> list = new ArrayList<>();
        List<BDMProjectDataDefineDictionaryInfo> mList = BaseDataHelper.getModelList("keyRoadAdmin",
                BDMProjectDataDefineDictionaryInfo.class);
        for (BDMProjectDataDefineDictionaryInfo model : mList) {
            switch (type) {
                case TYPE_1:
                    if (model.getDataDefineType() == 1) list.add(model);
                    break;
                case TYPE_2:
                    if (model.getDataDefineType() == 2) list.add(model);
                    break;
                case TYPE_3:
                    if (model.getDataDefineType() == 3) list.add(model);
                    break;
                case TYPE_4:
                    if (String.valueOf(model.getDataDefineType()).startsWith("31")) list.add(model);
                    break;
                case TYPE_5:
                    if (String.valueOf(model.getDataDefineType()).startsWith("32")) list.add(model);
                    break;
            }
        }
        return list;
    }

}
