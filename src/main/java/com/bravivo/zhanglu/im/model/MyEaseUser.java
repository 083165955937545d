/*
 * Caches contacts in the greenDAO MyEaseUser table and converts between those rows and the chat
 * library's EaseUser. Each saved row records as fromUser the user logged in through IMCoreHelper
 * at save time. queryContactsList(username) uses that to return only that user's contacts, while
 * the no-argument overload returns every stored row. Single lookup and deletion match on username
 * instead, and saving uses insertOrReplace, so an existing row is overwritten.
 */
package com.bravivo.zhanglu.im.model;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.MyEaseUserDao;
import com.bravivo.zhanglu.im.IMCoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储联系人
 */
public class MyEaseUser {
    /**
     * fromUser和username均为id
     */
    private String fromUser;
    private String username;
    private String nickname;
    //联系人头像地址
    private String avatar;
    /**
     * Argument order is owner first, then the contact's username, nickname and avatar; all four
     * are Strings, so a swap compiles without error.
     */
    public MyEaseUser(String fromUser, String username, String nickname,
            String avatar) {
        this.fromUser = fromUser;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
    }
    public MyEaseUser() {
    }
    public String getUsername() {
        return this.username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Entries with an empty username are skipped; a null or empty list does nothing.
     */
    public static void insertContactsList(List<EaseUser> easeUsers) {
        if (easeUsers != null && easeUsers.size() > 0) {
            MyEaseUserDao myEaseUserDao = AppContext.getAppContext().getDaoSession().getMyEaseUserDao();
            for (EaseUser easeUser : easeUsers) {
                if (!TextUtils.isEmpty(easeUser.getUsername())){
                    // Stamps each row with the currently logged-in user as fromUser, the value
                    // queryContactsList(username) filters on.
                    myEaseUserDao.insertOrReplace(new MyEaseUser(IMCoreHelper.getInstance().getCurrentUser(), easeUser.getUsername(),
                            easeUser.getNickname(), easeUser.getAvatar()));
                }
            }
        }
    }

    //根据当前用户查出他的联系人
    public static List<EaseUser> queryContactsList(String username) {
        // An empty or null username returns an empty list rather than querying for rows with no
        // owner.
        if (TextUtils.isEmpty(username))return new ArrayList<>();
        MyEaseUserDao myEaseUserDao = AppContext.getAppContext().getDaoSession().getMyEaseUserDao();
        List<MyEaseUser> myEaseUsers = myEaseUserDao.queryBuilder()
                .where(MyEaseUserDao.Properties.FromUser.eq(username)).list();
        List<EaseUser> easeUsers = new ArrayList<>();
        if (myEaseUsers != null && myEaseUsers.size() > 0) {
            for (MyEaseUser myEaseUser : myEaseUsers) {
                EaseUser easeUser = new EaseUser(myEaseUser.getUsername());
                // Only username, nickname and avatar are restored; other EaseUser fields keep
                // their defaults.
                easeUser.setNick(myEaseUser.getNickname());
                easeUser.setAvatar(myEaseUser.getAvatar());
                easeUsers.add(easeUser);
            }
        }
        return easeUsers;
    }
    public static EaseUser queryContacts(String username) {
        // Empty or null input returns a new EaseUser built from that same value rather than null,
        // while a username with no stored row returns null, so callers must handle both cases.
        if (TextUtils.isEmpty(username))return new EaseUser(username);
        MyEaseUserDao myEaseUserDao = AppContext.getAppContext().getDaoSession().getMyEaseUserDao();
        MyEaseUser myEaseUser = myEaseUserDao.queryBuilder()
                .where(MyEaseUserDao.Properties.Username.eq(username)).unique();
        if (myEaseUser!=null){
            EaseUser easeUser = new EaseUser(myEaseUser.getUsername());
            easeUser.setNickname(myEaseUser.getNickname());
            easeUser.setAvatar(myEaseUser.getAvatar());
            return easeUser;
        }
        return null;
    }
    //查出所有存储的联系人
    public static List<EaseUser> queryContactsList() {
        // Loads every stored contact regardless of fromUser.
        MyEaseUserDao myEaseUserDao = AppContext.getAppContext().getDaoSession().getMyEaseUserDao();
        List<MyEaseUser> myEaseUsers = myEaseUserDao.loadAll();
        List<EaseUser> easeUsers = new ArrayList<>();
        if (myEaseUsers != null && myEaseUsers.size() > 0) {
            for (MyEaseUser myEaseUser : myEaseUsers) {
                EaseUser easeUser = new EaseUser(myEaseUser.getUsername());
                easeUser.setNick(myEaseUser.getNickname());
                easeUser.setAvatar(myEaseUser.getAvatar());
                easeUsers.add(easeUser);
            }
        }
        return easeUsers;
    }

    /**
     * Removes the row matching username regardless of owner; empty input or no match does nothing.
     */
    public static void deleteContact(String username) {
        if (TextUtils.isEmpty(username))return;
        MyEaseUserDao myEaseUserDao = AppContext.getAppContext().getDaoSession().getMyEaseUserDao();
        MyEaseUser myEaseUser = myEaseUserDao.queryBuilder()
                .where(MyEaseUserDao.Properties.Username.eq(username)).unique();
        if (myEaseUser!=null){
            myEaseUserDao.delete(myEaseUser);
        }
    }
    public static void clearContacts() {
        // Deletes every row for all owners, not only the current user's.
        AppContext.getAppContext().getDaoSession().getMyEaseUserDao().deleteAll();
    }
    public String getFromUser() {
        return fromUser;
    }
    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }


}
