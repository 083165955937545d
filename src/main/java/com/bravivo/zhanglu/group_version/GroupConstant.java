/*
 * Declares an empty class with no fields or methods.
 */
package com.bravivo.zhanglu.group_version;

public class GroupConstant {
}
