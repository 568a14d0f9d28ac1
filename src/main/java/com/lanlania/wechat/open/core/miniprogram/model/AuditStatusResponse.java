/*
 * Lombok-generated data holder for an audit id, a status code and a reason text.
 */
package com.lanlania.wechat.open.core.miniprogram.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class AuditStatusResponse {

	private Integer auditid;
	private int status;
	private String reason;

	/**
	 * Replaces Lombok's getter: only status 1 returns the stored reason, while 0, 2 and any other
	 * code return fixed text.
	 */
	public String getReason() {
		switch (getStatus()) {
			case 0:
				return "审核成功";
			case 1:
				return reason;
			case 2:
				return "审核中";
			default:
				return "未知状态";
		}
	}
}
