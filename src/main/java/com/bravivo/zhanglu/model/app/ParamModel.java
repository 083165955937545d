package com.bravivo.zhanglu.model.app;

/**
 * DataValue 中的一项 {key, value}，与框架的 ParamModel 相同
 */
public class ParamModel extends com.bravivo.framework.http.entity.ParamModel {

    public ParamModel(String key, String value) {
        super(key, value);
    }
}
