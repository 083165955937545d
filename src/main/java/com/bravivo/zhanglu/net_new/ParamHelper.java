/*
 * Builds the form-field map sent with a request. defaultBuild and defaultMap both seed MethodName,
 * SystemCode from BaseDataHelper and SysCategory "3"; the keys are distinct, so their different
 * call order gives the same map. field adds plain keys and param adds entries to DataValue. build
 * passes the builder's own map, not a copy, so later builder calls still change a built
 * ParamHelper's map.
 */
package com.bravivo.zhanglu.net_new;

import com.bravivo.zhanglu.model.app.ParamModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

public class ParamHelper {

    private Map<String, String> map;

    private ParamHelper(Build builder) {
        map = builder.map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public static Build defaultBuild(String methodName) {
        return new ParamHelper.Build()
                .methodName(methodName)
                .field("SysCategory", "3")
                .systemCode(BaseDataHelper.getSystemCode());
    }

    public static Map<String, String> defaultMap(String methodName) {
        return new ParamHelper.Build()
                .methodName(methodName)
                .systemCode(BaseDataHelper.getSystemCode())
                .field("SysCategory", "3")
                .build()
                .getMap();
    }

    public static class Build {
        private Map<String, String> map = new HashMap<>();

        private List<ParamModel> paramModelList = new ArrayList<>();

        public Build methodName(String methodName) {
            map.put("MethodName", methodName);
            return this;
        }

        public Build systemCode(String systemCode) {
            map.put("SystemCode", systemCode);
            return this;
        }

        public Build updatedTime(String updatedTime) {
            map.put("UpdatedTime", updatedTime);
            return this;
        }

        public Build field(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Build param(String key, String string) {
            paramModelList.add(new ParamModel(key, string));
            // The whole list is serialized again on each call: after param("A","1") and
            // param("B","2"), DataValue holds one JSON array with both entries in that order, and
            // any DataValue set earlier through field is overwritten.
            map.put("DataValue", new Gson().toJson(paramModelList, new TypeToken<List<ParamModel>>() {
            }.getType()));
            return this;
        }

        public ParamHelper build() {
            return new ParamHelper(this);
        }
    }

}
