/*
 * Key and value pair that can also record its parent's key and value and hold child pairs, forming
 * a tag tree. Equality and hashing use the key alone. The static factories build parents with
 * empty-string parent fields and children with null ones.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;
import java.util.Objects;

public class TagTypeInfo {
    /**
     * Free slot for any object the caller wants to attach; it never affects equality.
     */
    private Object tag;
    private String key;
    private String value;
    private List<TagTypeInfo> childList;

    private String parentKey;
    private String parentValue;

    public TagTypeInfo(){}

    public TagTypeInfo(String key) {
        this.key = key;
    }

    public TagTypeInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public TagTypeInfo(String key, String value, String parentKey, String parentValue, List<TagTypeInfo> childList) {
        this.key = key;
        this.value = value;
        this.parentKey = parentKey;
        this.parentValue = parentValue;
        this.childList = childList;
    }

    public TagTypeInfo(String key, String value, String parentKey, String parentValue) {
        this.key = key;
        this.value = value;
        this.parentKey = parentKey;
        this.parentValue = parentValue;
    }

    /**
     * Turns an int key into its decimal text, so 5 becomes "5" and getKeyInt later returns 5.
     */
    public TagTypeInfo(int key, String value, String parentKey, String parentValue) {
        this.key = String.valueOf(key);
        this.value = value;
        this.parentKey = parentKey;
        this.parentValue = parentValue;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    /**
     * Parses the key on every call and throws NumberFormatException if the key is null or is not a
     * decimal integer.
     */
    public int getKeyInt() {
        return Integer.parseInt(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<TagTypeInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<TagTypeInfo> childList) {
        this.childList = childList;
    }

    public String getParentKey() {
        return parentKey;
    }

    public int getParentKeyInt() {
        // Integer.valueOf is unboxed to int and fails the same way. A node made by createParent
        // has parentKey "", and one made by the two-argument createChild has null, so either kind
        // throws here.
        return Integer.valueOf(parentKey);
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getParentValue() {
        return parentValue;
    }

    public void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TagTypeInfo that = (TagTypeInfo) o;
        // Two tags with the same key but different values count as equal, so sets and maps keep
        // only one of them.
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    public static TagTypeInfo createParent(String key, String value, List<TagTypeInfo> childList) {
        return new TagTypeInfo(key, value, "", "", childList);
    }

    public static TagTypeInfo createChild(String key, String value) {
        return createChild(key, value, null, null);
    }

    public static TagTypeInfo createChild(String key, String value, String parentKey, String parentValue) {
        return new TagTypeInfo(key, value, parentKey, parentValue, null);
    }
}
