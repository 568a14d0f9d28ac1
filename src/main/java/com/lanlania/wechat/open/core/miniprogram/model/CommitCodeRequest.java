/*
 * Lombok data holder for a code commit: template id, extension JSON string, user version and
 * description.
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
public class CommitCodeRequest {

	private int template_id;
	private String ext_json;
	private String user_version;
	private String user_desc;
}
