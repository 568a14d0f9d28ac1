/*
 * Lombok data holder for a list of category entries, each giving first-, second- and third-level
 * names with numeric ids.
 */
package com.lanlania.wechat.open.core.miniprogram.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class CategoryForVerifyResponse {
	private List<CategoryList> category_list;

	@NoArgsConstructor
	@AllArgsConstructor
	@Data
	@Builder
	public static class CategoryList {
		private String first_class;
		private String second_class;

		/**
		 * The ids are primitive ints, so a missing id reads as 0, unlike the nullable Integer ids
		 * in SubmitAuditRequest.
		 */
		private int first_id;
		private int second_id;
		private String third_class;
		private int third_id;
	}

}
