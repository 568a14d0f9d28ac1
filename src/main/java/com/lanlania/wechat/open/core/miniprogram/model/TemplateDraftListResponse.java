package com.lanlania.wechat.open.core.miniprogram.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TemplateDraftListResponse {

    /**
     * Read from the reply's draft_list; the other field names use snake_case so they match the keys
     * of the draft list response without a naming strategy.
     */
    @JSONField(name = "draft_list")
    private List<DrafttemplateList> drafttemplate_list;

    @Getter
    @Setter
    public static class DrafttemplateList {

        private long create_time;

        private String user_version;

        private String user_desc;

        private int draft_id;
    }


}
