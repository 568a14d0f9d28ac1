/*
 * Carries the state of a nickname audit: the nickname, a numeric state, a failure reason and two
 * int times, each behind a snake_case getter and setter.
 */
package com.lanlania.wechat.open.model;

public class QueryNicknameStateResponse {

    private String nickname;
    /**
     * Primitive int: a reply lacking this key leaves 0, indistinguishable from a sent 0.
     */
    private int audit_stat;
    private String fail_reason;
    private int create_time;
    private int audit_time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAudit_stat() {
        return audit_stat;
    }

    public void setAudit_stat(int audit_stat) {
        this.audit_stat = audit_stat;
    }

    /**
     * Null unless the source supplies a reason.
     */
    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(int audit_time) {
        this.audit_time = audit_time;
    }
}
