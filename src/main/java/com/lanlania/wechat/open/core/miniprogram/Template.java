/*
 * Manages the code template library: listing drafts and templates, promoting a draft to a
 * template, and deleting a template. Unlike the other classes in this package, each call uses the
 * doGet and doPost overloads that take no appid, so none of them names a mini-program account.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.core.Component;
import com.lanlania.wechat.open.core.miniprogram.model.TemplateDraftListResponse;
import com.lanlania.wechat.open.core.miniprogram.model.TemplateListResponse;

/**
 * 标准模版
 */
public class Template extends Component {

    private static final String GET_TEMPLATE_DRAFT_LIST = "https://api.weixin.qq.com/wxa/gettemplatedraftlist?access_token=";
    private static final String GET_TEMPLATE_LIST = "https://api.weixin.qq.com/wxa/gettemplatelist?access_token=";
    private static final String POST_ADD_TO_TEMPLATE = "https://api.weixin.qq.com/wxa/addtotemplate?access_token=";
    private static final String POST_DELETE_TEMPLATE = "https://api.weixin.qq.com/wxa/deletetemplate?access_token=";

    protected Template(Component component) {
        super(component);
    }

    /**
     * 获取草稿箱内的所有临时代码草稿
     * @return 草稿箱内临时代码草稿列表
     */
    public TemplateDraftListResponse getTemplateDraftList(){
        TemplateDraftListResponse resp = doGet(GET_TEMPLATE_DRAFT_LIST,TemplateDraftListResponse.class);
        log.debug("gettemplatedraftlist =>{}",resp );
        return resp;
    }

    /**
     * 获取代码模板库中的所有小程序代码模板
     */
    public TemplateListResponse getTemplateList(){
        // The response object itself is logged, not a JSON string of it.
        TemplateListResponse resp = doGet(GET_TEMPLATE_LIST,TemplateListResponse.class);
        log.debug("get template list =>{}",resp );
        return resp;
    }

    /**
     * Posts the draft id under draft_id, so 7 becomes {"draft_id": 7}; the reply is only logged.
     */
    public void addToTemplate(Integer draftId){
        JSONObject param = new JSONObject();
        param.put("draft_id",draftId);
        JSONObject resp = doPost(POST_ADD_TO_TEMPLATE,param);
        log.debug("add to template =>{}",resp );
    }

    /**
     * Posts the id under template_id; nothing is returned, so callers cannot read the reply.
     */
    public void deleteTemplate(Integer templateId){
        JSONObject param = new JSONObject();
        param.put("template_id",templateId);
        JSONObject resp = doPost(POST_DELETE_TEMPLATE,param);
        log.debug("delete template =>{}",resp );
    }
}
