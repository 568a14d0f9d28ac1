/*
 * Holds an app's basic account details as a plain bean: top-level identity and status values plus
 * three nested groups for verification, signature and head image. Field and accessor names keep
 * snake_case, such as getAccount_type, so a bean-based mapper binds them under those exact names,
 * and renaming a field or accessor changes the key it reads or writes. Every numeric field is a
 * primitive int, so a value missing from the source stays 0 and cannot be told apart from a real
 * 0.
 */
package com.lanlania.wechat.open.model;

/**
 * 小程序基本信息
 */
public class AccountBasicInfo {

    private String appid;
    /**
     * Defaults to 0 when unset; the class attaches no meaning to its values, so compare them only
     * against the values the source sends.
     */
    private int account_type;
    private int principal_type;
    private String principal_name;
    private int realname_status;
    /**
     * The three nested objects stay null until set, so callers must null-check before reading, for
     * example, getWx_verify_info().getNaming_verify().
     */
    private WxVerifyInfo wx_verify_info;
    private SignatureInfo signature_info;
    private HeadImageInfo head_image_info;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public int getPrincipal_type() {
        return principal_type;
    }

    public void setPrincipal_type(int principal_type) {
        this.principal_type = principal_type;
    }

    public String getPrincipal_name() {
        return principal_name;
    }

    public void setPrincipal_name(String principal_name) {
        this.principal_name = principal_name;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public WxVerifyInfo getWx_verify_info() {
        return wx_verify_info;
    }

    public void setWx_verify_info(WxVerifyInfo wx_verify_info) {
        this.wx_verify_info = wx_verify_info;
    }

    public SignatureInfo getSignature_info() {
        return signature_info;
    }

    public void setSignature_info(SignatureInfo signature_info) {
        this.signature_info = signature_info;
    }

    public HeadImageInfo getHead_image_info() {
        return head_image_info;
    }

    public void setHead_image_info(HeadImageInfo head_image_info) {
        this.head_image_info = head_image_info;
    }

    /**
     * Static nested, so it can be created and bound on its own without an outer AccountBasicInfo
     * instance.
     */
    public static class WxVerifyInfo {
        private int qualification_verify;
        private int naming_verify;
        private int annual_review;
        /**
         * Begin and end values are plain ints, so only numbers within the signed 32-bit range can
         * be held.
         */
        private int annual_review_begin_time;
        private int annual_review_end_time;

        public int getQualification_verify() {
            return qualification_verify;
        }

        public void setQualification_verify(int qualification_verify) {
            this.qualification_verify = qualification_verify;
        }

        public int getNaming_verify() {
            return naming_verify;
        }

        public void setNaming_verify(int naming_verify) {
            this.naming_verify = naming_verify;
        }

        public int getAnnual_review() {
            return annual_review;
        }

        public void setAnnual_review(int annual_review) {
            this.annual_review = annual_review;
        }

        public int getAnnual_review_begin_time() {
            return annual_review_begin_time;
        }

        public void setAnnual_review_begin_time(int annual_review_begin_time) {
            this.annual_review_begin_time = annual_review_begin_time;
        }

        public int getAnnual_review_end_time() {
            return annual_review_end_time;
        }

        public void setAnnual_review_end_time(int annual_review_end_time) {
            this.annual_review_end_time = annual_review_end_time;
        }
    }

    /**
     * Shares the counter field names modify_used_count and modify_quota with HeadImageInfo, but
     * each class keeps its own values.
     */
    public static class SignatureInfo {
        private String signature;
        private int modify_used_count;
        private int modify_quota;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getModify_used_count() {
            return modify_used_count;
        }

        public void setModify_used_count(int modify_used_count) {
            this.modify_used_count = modify_used_count;
        }

        public int getModify_quota() {
            return modify_quota;
        }

        public void setModify_quota(int modify_quota) {
            this.modify_quota = modify_quota;
        }
    }

    /**
     * Same shape as SignatureInfo with a URL string in place of the signature text; its counters
     * are independent of the signature ones.
     */
    public static class HeadImageInfo {
        private String head_image_url;
        private int modify_used_count;
        private int modify_quota;

        public String getHead_image_url() {
            return head_image_url;
        }

        public void setHead_image_url(String head_image_url) {
            this.head_image_url = head_image_url;
        }

        public int getModify_used_count() {
            return modify_used_count;
        }

        public void setModify_used_count(int modify_used_count) {
            this.modify_used_count = modify_used_count;
        }

        public int getModify_quota() {
            return modify_quota;
        }

        public void setModify_quota(int modify_quota) {
            this.modify_quota = modify_quota;
        }
    }
}
