/*
 * Stores group chats locally in the greenDAO MyEaseGroup table and converts stored rows into the
 * chat library's EaseGroup objects. Writes go through insertOrReplace, so saving a group whose key
 * already exists overwrites that row. Reads build a new EaseGroup from id, name, photo, public
 * flag and count.
 */
package com.bravivo.zhanglu.im.model;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseGroup;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.MyEaseGroupDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于储存群聊信息
 */
public class MyEaseGroup {
    /**
     * id and groupName are public and queryGroup reads them directly, so they hold the same values
     * their getters return.
     */
    public String id;
    public String groupName;
    private String groupPhotoUrl;
    private boolean isPublic;
    private int count;

    public MyEaseGroup(String id, String groupName, String groupPhotoUrl,
            boolean isPublic, int count) {
        this.id = id;
        this.groupName = groupName;
        this.groupPhotoUrl = groupPhotoUrl;
        this.isPublic = isPublic;
        this.count = count;
    }

    public MyEaseGroup() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPhotoUrl() {
        return this.groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public boolean getIsPublic() {
        return this.isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Saves a batch and silently skips groups with an empty or null id; a null or empty list does
     * nothing.
     */
    public static void insertGroupList(List<MyEaseGroup> easeGroups) {
        if (easeGroups != null && easeGroups.size() > 0) {
            MyEaseGroupDao myEaseGroupDao = AppContext.getAppContext().getDaoSession().getMyEaseGroupDao();
            for (MyEaseGroup easeGroup : easeGroups) {
                if (!TextUtils.isEmpty(easeGroup.getId())){
                    myEaseGroupDao.insertOrReplace(easeGroup);
                }
            }
        }
    }

    //保存单个群
    public static void insertGroup(MyEaseGroup easeGroup) {
        // Unlike insertGroupList, this checks only for null, so a group with an empty id is still
        // written.
        if (easeGroup!=null){
            MyEaseGroupDao myEaseGroupDao = AppContext.getAppContext().getDaoSession().getMyEaseGroupDao();
            myEaseGroupDao.insertOrReplace(easeGroup);
        }
    }

    /**
     * 查询环信群聊
     */
    public static EaseGroup queryGroup(String id) {
        // An empty or null id returns null without touching the database, and so does an id with
        // no stored row.
        if (TextUtils.isEmpty(id)) return null;
        MyEaseGroupDao myEaseGroupDao = AppContext.getAppContext().getDaoSession().getMyEaseGroupDao();
        //根据ID查找
        MyEaseGroup myEaseGroup = myEaseGroupDao.queryBuilder().where(MyEaseGroupDao.Properties.Id.eq(id)).unique();
        if (myEaseGroup != null) {
            // Copies the stored values into a new EaseGroup, so later changes to the result are
            // not saved by this method.
            return new EaseGroup(myEaseGroup.getId(), myEaseGroup.groupName, myEaseGroup.getGroupPhotoUrl(),
                    myEaseGroup.getIsPublic(), myEaseGroup.count);
        }
        return null;
    }

    /**
     * Loads every stored group and converts each in load order; an empty table gives an empty
     * list.
     */
    public static List<EaseGroup> queryGroupList() {
        MyEaseGroupDao groupDao = AppContext.getAppContext().getDaoSession().getMyEaseGroupDao();
        List<MyEaseGroup> myEaseGroups = groupDao.loadAll();
        List<EaseGroup> easeGroups = new ArrayList<>();
        if (myEaseGroups != null && myEaseGroups.size() > 0) {
            for (MyEaseGroup myEaseGroup : myEaseGroups) {
                EaseGroup easeGroup = new EaseGroup(myEaseGroup.getId(), myEaseGroup.getGroupName(),
                        myEaseGroup.getGroupPhotoUrl(), myEaseGroup.getIsPublic(), myEaseGroup.getCount());
                easeGroups.add(easeGroup);
            }
        }
        return easeGroups;
    }

}
