/*
 * Data holder for one IM group: id and texts, a public flag, the current user's membership, the
 * member count and an optional member list. It has only getters and setters, with no checks.
 */
package com.bravivo.zhanglu.im.model;

import java.util.List;

/**
 * 群组信息；affiliations_count 为群成员数，member 表示当前用户是否已在群内
 */
public class IMGroupInfo {
    private String id;
    private String name;
    private String description;
    private String announcement;
    private String groupPhotoUrl;
    /**
     * isPublic is public while the other fields are private, so it can be set directly as well as
     * through setIsPublic. Its getter is getIsPublic.
     */
    public boolean isPublic;
    private boolean member;
    /**
     * The count is stored separately and not derived from memberList, and this class does not keep
     * the two in sync.
     */
    private int affiliations_count;
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<IMGroupMemberInfo> memberList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getAffiliations_count() {
        return affiliations_count;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }

    public List<IMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<IMGroupMemberInfo> memberList) {
        this.memberList = memberList;
    }
}
