package com.lanlania.wechat.open.model;

/**
 * Unlike the other models this one uses camelCase; fastjson still fills auditId from the reply's
 * audit_id key.
 */
public class SetNicknameResponse {

    private String wording;
    /**
     * Primitive int; a missing id reads as 0.
     */
    private int auditId;

    public String getWording() {
        return wording;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }
}
