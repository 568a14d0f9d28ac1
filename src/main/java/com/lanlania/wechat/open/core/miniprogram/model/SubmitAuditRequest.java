/*
 * Lombok data holder for an audit submission: a list of items, each pairing a page address and
 * space-separated tags with first-, second- and third-level category names and ids, plus a
 * free-text title.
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
public class SubmitAuditRequest {
	private List<ItemList> item_list;/* 提审的时候选好的类目信息	Array.Object */

	/**
	 * Category ids here are boxed Integers, so unset ids stay null instead of defaulting to 0.
	 */
	@NoArgsConstructor
	@AllArgsConstructor
	@Data
	@Builder
	public static class ItemList {
		/**
		 * 小程序的页面，可通过“获取小程序的第三方提交代码的页面配置”
		 * 接口获得小程序的全部页面。
		 * 
		 */
		private String address;

		/**
		 * 标签，用空格分隔。 标签的填写方法可参考《
		 * 小程序的标签功能介绍 》一文
		 * 
		 */
		private String tag;
		/* 一级分类名称（如：工具） */
		private String first_class;

		/* 二级分类名称（如：效率） */
		private String second_class;

		/* 一级分类的id（如 ：点读为257） */
		private Integer first_id;

		/* 二级分类的id */
		private Integer second_id;
		/* 第三方自定义的文本，此信息会在审核后返回给第三方 */
		private String title;

		/* 三级分类名称（如：信息保护） */
		private String third_class;

		/* 三级分类的id */
		private Integer third_id;

	}
}
