/*
 * Sets the mini program's server domains and webview business domains for the component's appid.
 * Both methods add an action value to the serialized domain settings and post the result; only the
 * first returns the settings parsed from the reply.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.core.Component;
import com.lanlania.wechat.open.model.MiniProgramDomainSettings;

public class Domain extends Component {

    private final static String POST_MINIPROGRAM_DOMAIN = "https://api.weixin.qq.com/wxa/modify_domain?access_token=";
    private final static String POST_MINIPROGRAM_WEBVIEW_DOMAIN = "https://api.weixin.qq.com/wxa/setwebviewdomain?access_token=";

    protected Domain(Component component) {
        super(component);
    }

    /**
     * 修改服务器域名
     * @param action 操作类型
     * @param settings 域名设置
     * @return 域名设置结果
     */
    public MiniProgramDomainSettings miniProgramDomain(String action, MiniProgramDomainSettings settings){
        // The settings are turned into a JSONObject so that an action key can sit beside their
        // fields. If the parse yields null, as it can for null settings, an empty object is used
        // so the request still carries action.
        JSONObject params = JSONObject.parseObject(JSONObject.toJSONString(settings));
        if(params == null){
            params = new JSONObject();
        }
        // Map semantics mean an action field already present in the settings is replaced by this
        // argument.
        params.put("action",action);
        MiniProgramDomainSettings setting = doPost(super.getAppid(),POST_MINIPROGRAM_DOMAIN, params,MiniProgramDomainSettings.class);
        log.info("set mini program domain result is {}",JSONObject.toJSONString(setting));
        return setting;
    }

    /**
     * 设置小程序业务域名
     * @param action 操作类型
     * @param settings webview域名列表
     */
    public void miniProgramWebviewDomain(String action,MiniProgramDomainSettings settings){
        // Same merge as miniProgramDomain, but the reply is only logged and not returned.
        JSONObject params = JSONObject.parseObject(JSONObject.toJSONString(settings));
        if(params == null){
            params = new JSONObject();
        }
        params.put("action",action);
        JSONObject result= doPost(super.getAppid(),POST_MINIPROGRAM_WEBVIEW_DOMAIN,params);
        log.info("set mini program webview domain result is {}",result);
    }
}
