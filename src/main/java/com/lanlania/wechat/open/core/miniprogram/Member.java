/*
 * Manages trial users for the component's mini program: binding a user by account id, unbinding
 * one, and listing those bound. Each call posts a small JSON body through the inherited doPost.
 * Bind and list read userstr values out of the reply.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.core.Component;

import java.util.ArrayList;
import java.util.List;

public class Member extends Component {

    private static final String POST_BIND_TESTER = "https://api.weixin.qq.com/wxa/bind_tester?access_token=";
    private static final String POST_UNBIND_TESTER = "https://api.weixin.qq.com/wxa/unbind_tester?access_token=";
    private static final String POST_GET_TESTER = "https://api.weixin.qq.com/wxa/memberauth?access_token=";

    protected Member(Component component) {
        super(component);
    }

    /**
     * 绑定体验者
     * @param wechatNo 微信号
     * @return 体验者的人 UserStr
     */
    public String bindTester(String wechatNo){
        JSONObject param = new JSONObject();
        param.put("wechatid",wechatNo);
        // The account id goes under the wechatid key; fastjson getString gives null if the reply
        // has no userstr.
        JSONObject result = doPost(super.getAppid(),POST_BIND_TESTER,param);
        log.debug("bind tester => {}",result);
        return result.getString("userstr");
    }

    /**
     * 解绑体验者
     * @param wechatNo wechatNo
     */
    public void unbindTester(String wechatNo){
        JSONObject param = new JSONObject();
        param.put("wechatid",wechatNo);
        JSONObject result = doPost(super.getAppid(),POST_UNBIND_TESTER,param);
        log.debug("unbind result =>{}",result);
    }

    /**
     * 获取体验者列表
     * @return 体验者列表
     */
    public List<String> getTesterList(){
        JSONObject param = new JSONObject();
        // The endpoint takes an action, and get_experiencer selects the listing of trial users.
        param.put("action","get_experiencer");
        JSONObject result = doPost(super.getAppid(),POST_GET_TESTER,param);
        log.debug("get tester list result =>{}",result);

        List<String> userstrs = new ArrayList<>();

        JSONArray members = result.getJSONArray("members");
        if(!members.isEmpty()){
            // Each member is converted to a JSONObject and only its userstr is kept, so
            // [{"userstr":"a"},{"userstr":"b"}] gives [a, b]; an empty array gives an empty list.
            members.forEach(m -> userstrs.add( ((JSONObject)JSONObject.toJSON(m)).getString("userstr")));
        }
        return userstrs;
    }
}
