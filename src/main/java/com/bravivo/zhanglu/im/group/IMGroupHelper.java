/*
 * Splits a list of SDK groups by whether the current user owns them: one method keeps groups owned
 * by others, the other keeps groups the user owns. Both return null for a null or empty input
 * instead of an empty list, so callers must check for null.
 */
package com.bravivo.zhanglu.im.group;

import com.hyphenate.chat.EMGroup;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.im.IMCoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * <pre>
 *     IM群组工具类
 * </pre>
 */


public class IMGroupHelper {
    /**
     * 获取所有加入的群组
     *
     * @param imGroupList 群组列表
     * @return 已加入的群列表
     */
    public static List<EMGroup> getJoinGroupList(List<EMGroup> imGroupList) {
        // Returns null, not an empty list, for empty input.
        if (EmptyUtils.isListEmpty(imGroupList)) {
            return null;
        }

        List<EMGroup> joinGroupList = new ArrayList<>();
        for (EMGroup group : imGroupList) {
            // Keeps a group only when its owner differs from the current user, that is, groups the
            // user joined but did not create.
            if (!group.getOwner().equals(IMCoreHelper.getInstance().getCurrentUser())) {
                joinGroupList.add(group);
            }
        }

        return joinGroupList;
    }

    /**
     * 获取所有创建的群组
     *
     * @param imGroupList 群组列表
     * @return 已创建的群列表
     */
    public static List<EMGroup> getCreatedGroupList(List<EMGroup> imGroupList) {
        if (EmptyUtils.isListEmpty(imGroupList)) {
            return null;
        }

        List<EMGroup> createdGroupList = new ArrayList<>();
        for (EMGroup group : imGroupList) {
            // The reverse test of getJoinGroupList, so together the two methods split the input
            // list into two parts.
            if (group.getOwner().equals(IMCoreHelper.getInstance().getCurrentUser())) {
                createdGroupList.add(group);
            }
        }

        return createdGroupList;
    }
}
