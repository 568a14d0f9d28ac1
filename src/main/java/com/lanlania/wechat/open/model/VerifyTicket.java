/*
 * Filled from the push XML by XmlUtil.fromXMLAlias, where AppId, CreateTime, InfoType and
 * ComponentVerifyTicket match these fields with case ignored.
 */
package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * component_verify_ticket 推送
 */
@Data
public class VerifyTicket {

    private String appId;

    private Long createTime;

    private String infoType;

    private String componentVerifyTicket;
}
