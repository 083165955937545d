/*
 * Stores the member list and the new announcement text at construction; this class has no getters
 * for them.
 */
package com.bravivo.zhanglu.eventbus.im;

import java.util.List;

/**
 * 群公告已修改，带上群成员名称
 */
public class ChangeAnnounce {
    private List<String> users;
    private String announce;

    public ChangeAnnounce(List<String> users, String announce) {
        this.users = users;
        this.announce = announce;
    }
}
