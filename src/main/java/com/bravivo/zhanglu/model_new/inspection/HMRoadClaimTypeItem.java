/*
 * Describes one node in a tree of claim types. Each item has an id, an integer case type, a
 * definition text and an optional list of child items of the same class, so only the data limits
 * how deep the tree goes.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

public class HMRoadClaimTypeItem {

    private String typeUID;

    /**
     * This is a primitive int, so an item read without a case type gets 0 rather than null.
     */
    private int caseType;

    private String typeDefine;

    /**
     * Leaves may hold null or an empty list. Any code that walks the tree must handle both cases
     * before it recurses.
     */
    private List<HMRoadClaimTypeItem> children;

    public String getTypeUID() {
        return typeUID;
    }

    public void setTypeUID(String typeUID) {
        this.typeUID = typeUID;
    }

    public int getCaseType() {
        return caseType;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public String getTypeDefine() {
        return typeDefine;
    }

    public void setTypeDefine(String typeDefine) {
        this.typeDefine = typeDefine;
    }

    public List<HMRoadClaimTypeItem> getChildren() {
        return children;
    }

    public void setChildren(List<HMRoadClaimTypeItem> children) {
        this.children = children;
    }
}
