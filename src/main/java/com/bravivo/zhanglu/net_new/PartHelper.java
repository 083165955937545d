/*
 * Builds the multipart form parts for a request. A Build collects form fields, file parts and
 * key/value params in the order they are called. build() then packs the params as a JSON array
 * into a DataValue field and turns the builder's parts into a PartHelper. Every body starts with
 * SysCategory set to 3, and the static helpers add MethodName and the SystemCode read from
 * BaseDataHelper.
 */
package com.bravivo.zhanglu.net_new;

import com.bravivo.zhanglu.model.app.ParamModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartHelper {
    private List<MultipartBody.Part> partList;

    private PartHelper(Build build) {
        // The parts are taken as they stand when build() runs, so DataValue, added just before
        // this constructor is called, is the last part.
        partList = build.multipartBuilder.build().parts();
    }

    public List<MultipartBody.Part> getPartList() {
        return partList;
    }

    public static Build defaultBuild(String methodName) {
        return new Build()
                .methodName(methodName)
                .systemCode(BaseDataHelper.getSystemCode());
    }

    /**
     * Gives the same parts as defaultBuild but builds them at once with no params, so DataValue
     * holds an empty JSON array, [].
     */
    public static List<MultipartBody.Part> defaultMap(String methodName) {
        return new Build()
                .methodName(methodName)
                .systemCode(BaseDataHelper.getSystemCode())
                .build()
                .getPartList();
    }

    public static class Build {
        private MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("SysCategory", "3");
        /**
         * Kept apart from the form fields and serialized only in build(), so param() calls made
         * after build() are not sent.
         */
        private List<ParamModel> paramModelList = new ArrayList<>();

        public Build methodName(String value) {
            multipartBuilder.addFormDataPart("MethodName", value);
            return this;
        }

        public Build systemCode(String value) {
            multipartBuilder.addFormDataPart("SystemCode", value);
            return this;
        }

        public Build updatedTime(String value) {
            multipartBuilder.addFormDataPart("UpdatedTime", value);
            return this;
        }

        public Build field(String key, String value) {
            multipartBuilder.addFormDataPart(key, value);
            return this;
        }

        /**
         * Unlike field(), which adds its own form part at once, this pair only goes into the
         * DataValue JSON.
         */
        public Build param(String key, String value) {
            paramModelList.add(new ParamModel(key, value));
            return this;
        }

        /**
         * 文件类型的
         */
        public Build fileMap(Map<String, File> fileMap) {
            // A null or empty map adds nothing. Each file becomes a part with an empty field name
            // and the file's own name as filename, in the map's iteration order.
            if (fileMap != null && fileMap.size() > 0) {
                for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                    RequestBody fileBody = RequestBody.create(MultipartBody.FORM, entry.getValue());
                    multipartBuilder.addFormDataPart("", entry.getValue().getName(), fileBody);
                }
            }
            return this;
        }

        public PartHelper build() {
            // With two params the field holds the Gson form of a two-element ParamModel list, and
            // each build() call appends one more DataValue part.
            multipartBuilder.addFormDataPart("DataValue", new Gson().toJson(paramModelList, new TypeToken<List<ParamModel>>() {
            }.getType()));
            return new PartHelper(this);
        }
    }
}
