/*
 * Collects a nickname and the supporting material for it: an ID card, a license and up to five
 * extra naming items, all as strings. Field and accessor names keep snake_case, so a bean-based
 * mapper reads and writes them under those exact names. Nothing is checked or required here, and
 * unset fields stay null.
 */
package com.lanlania.wechat.open.model;

/**
 * 需要填入的资质图片
 *
 */
public class SetNicknameRequest {
    /**
     * The only field not about supporting material; getters return exactly what was set, with no
     * trimming.
     */
    private String nick_name;
    private String id_card;
    private String license;
    /**
     * The five extra slots are fixed and numbered one to five; a sixth item has no field and would
     * need a new field plus accessors.
     */
    private String naming_other_stuff_1;
    private String naming_other_stuff_2;
    private String naming_other_stuff_3;
    private String naming_other_stuff_4;
    private String naming_other_stuff_5;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getNaming_other_stuff_1() {
        return naming_other_stuff_1;
    }

    public void setNaming_other_stuff_1(String naming_other_stuff_1) {
        this.naming_other_stuff_1 = naming_other_stuff_1;
    }

    public String getNaming_other_stuff_2() {
        return naming_other_stuff_2;
    }

    public void setNaming_other_stuff_2(String naming_other_stuff_2) {
        this.naming_other_stuff_2 = naming_other_stuff_2;
    }

    public String getNaming_other_stuff_3() {
        return naming_other_stuff_3;
    }

    public void setNaming_other_stuff_3(String naming_other_stuff_3) {
        this.naming_other_stuff_3 = naming_other_stuff_3;
    }

    public String getNaming_other_stuff_4() {
        return naming_other_stuff_4;
    }

    public void setNaming_other_stuff_4(String naming_other_stuff_4) {
        this.naming_other_stuff_4 = naming_other_stuff_4;
    }

    public String getNaming_other_stuff_5() {
        return naming_other_stuff_5;
    }

    public void setNaming_other_stuff_5(String naming_other_stuff_5) {
        this.naming_other_stuff_5 = naming_other_stuff_5;
    }
}
