/*
 * Holds five domain lists; Lombok generates accessors, equals, hashCode, toString, a builder and
 * both constructors, and the builder needs the all-args one.
 */
package com.lanlania.wechat.open.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小程序域名设置
 *
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MiniProgramDomainSettings {

    private List<String> requestdomain;
    private List<String> wsrequestdomain;
    private List<String> uploaddomain;
    private List<String> downloaddomain;
    private List<String> webviewdomain;

}
