/*
 * Manages an authorized mini-program account's profile and categories: basic info, setting a
 * nickname and querying its audit, checking a verified name, head image, signature, admin
 * rebinding, and listing, adding, deleting, reading and modifying categories. Unlike Code and
 * Domain, every method takes the appid as an argument instead of reading it from the component, so
 * one instance can serve several accounts. Each method builds a small JSON body or passes a
 * request model to the inherited doGet or doPost, logs the reply, and either returns the typed
 * response or drops it.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.core.Component;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.model.AccountBasicInfo;
import com.lanlania.wechat.open.model.CanSetCategoryResponse;
import com.lanlania.wechat.open.model.CategoryAddRequest;
import com.lanlania.wechat.open.model.CategoryGetResponse;
import com.lanlania.wechat.open.model.CheckWxVerifyNicknameResponse;
import com.lanlania.wechat.open.model.ModifyHeadImageRequest;
import com.lanlania.wechat.open.model.QueryNicknameStateResponse;
import com.lanlania.wechat.open.model.SetNicknameRequest;
import com.lanlania.wechat.open.model.SetNicknameResponse;

public class Copy extends Component {
    private static final String GET_ACCOUNT_BASIC_INFO = "https://api.weixin.qq.com/cgi-bin/account/getaccountbasicinfo?access_token=";
    private static final String POST_SET_NICKNAME = "https://api.weixin.qq.com/wxa/setnickname?access_token=";
    private static final String POST_QUERY_NICKNAME_STATE = "https://api.weixin.qq.com/wxa/api_wxa_querynickname?access_token=";
    private static final String POST_CHECK_WX_VERIFY_NICKNAME = "https://api.weixin.qq.com/cgi-bin/wxverify/checkwxverifynickname?access_token=";
    private static final String POST_MODIFY_HEAD_IMAGE = "https://api.weixin.qq.com/cgi-bin/account/modifyheadimage?access_token=";
    private static final String POST_MODIFY_SIGNATURE = "https://api.weixin.qq.com/cgi-bin/account/modifysignature?access_token=";
    private static final String POST_REBIND_ADMIN = "https://api.weixin.qq.com/cgi-bin/account/componentrebindadmin?access_token=";
    private static final String GET_ALL_CAN_SET_CATEGORIES = "https://api.weixin.qq.com/cgi-bin/wxopen/getallcategories?access_token=";
    private static final String POST_ADD_CATEGORY = "https://api.weixin.qq.com/cgi-bin/wxopen/addcategory?access_token=";
    private static final String POST_DELETE_CATEGORY = "https://api.weixin.qq.com/cgi-bin/wxopen/deletecategory?access_token=";
    private static final String GET_CATEGORY = "https://api.weixin.qq.com/cgi-bin/wxopen/getcategory?access_token=";
    private static final String POST_MODIFY_CATEGORY = "https://api.weixin.qq.com/cgi-bin/wxopen/modifycategory?access_token=";

    /**
     * The parent component is passed up unchanged; none of the methods here read its appid.
     */
    protected Copy(Component component) {
        super(component);
    }

    /**
     * 获取小程序帐号基本信息
     * @param appid appid
     * @return 小程序帐号基本信息
     */
    public AccountBasicInfo getAccountBasicInfo(String appid){
        AccountBasicInfo accountBasicInfo = doGet(appid,GET_ACCOUNT_BASIC_INFO,AccountBasicInfo.class);
        // Logged at info level together with the appid, while the other methods here log at debug
        // level.
        log.info(" getAccountBasicInfo,appid {},result {}",appid,JSONObject.toJSONString(accountBasicInfo));
        return accountBasicInfo;
    }

    /**
     * 设置小程序名称
     * @param req 设置小程序名称参数
     * @return 请求状态
     */
    public SetNicknameResponse setNickname(String appid, SetNicknameRequest req){
        // The request model is passed as the body and the reply is mapped onto
        // SetNicknameResponse.
        SetNicknameResponse response = doPost(appid, POST_SET_NICKNAME, req,SetNicknameResponse.class);
        log.debug("set nickname result =>{}",JSONObject.toJSONString(response));
        return response;
    }

    /**
     * 查询小程序名称审核状态
     * @param auditId 小程序名称审核id
     * @return 小程序名称审核信息
     */
    public QueryNicknameStateResponse queryNicknameState(String appid,Integer auditId){
        JSONObject param = new JSONObject();
        // The key is audit_id with an underscore, unlike the auditid key used for code audits; an
        // id of 42 is sent as {"audit_id": 42}.
        param.put("audit_id",auditId);
        QueryNicknameStateResponse result = doPost(appid,POST_QUERY_NICKNAME_STATE,param,QueryNicknameStateResponse.class);
        log.debug("query nickname state result =>{}",JSONObject.toJSONString(result));
        return result;
    }

    /**
     * 微信认证名称检测
     * @param appid appid
     * @param nickname 需要检测的名称
     * @return 微信认证名称检测结果
     */
    public CheckWxVerifyNicknameResponse checkWxVerifyNickname(String appid,String nickname) throws LoaderNotFoundException {
        // The name is sent under nick_name. The throws clause makes callers handle
        // LoaderNotFoundException, which no other method here declares.
        JSONObject param = new JSONObject();
        param.put("nick_name",nickname);

        CheckWxVerifyNicknameResponse response = doPost(appid,POST_CHECK_WX_VERIFY_NICKNAME,param,CheckWxVerifyNicknameResponse .class);
        log.debug("check nickname result =>{}",JSONObject.toJSONString(response));
        return response;
    }

    /**
     * 设置小程序头像
     * @param req req
     */
    public void modifyHeadImage(String appid,ModifyHeadImageRequest req){
        // The reply is only logged, so the return value gives callers no sign of the result.
        JSONObject result = doPost(appid,POST_MODIFY_HEAD_IMAGE,req);
        log.debug("modify head img =>{}",result );
    }

    /**
     * 修改小程序帐号签名
     * @param appid appid
     * @param signature 签名
     */
    public void modifySignature(String appid,String signature){
        JSONObject params = new JSONObject();
        // The signature text is the only field in the body; the reply is logged with the appid and
        // then dropped.
        params.put("signature",signature);
        JSONObject result = doPost(appid,POST_MODIFY_SIGNATURE,params);
        log.debug("modify signature ,appid {},response {}",appid,result);
    }

    /**
     * 管理员变更通知
     * @param appid appid
     * @param taskId 姓名验证ID
     */
    public void rebindAdmin(String appid,String taskId){
        JSONObject param = new JSONObject();
        // taskId is sent under the key taskid, and nothing is returned.
        param.put("taskid",taskId);
        JSONObject result = doPost(appid,POST_REBIND_ADMIN,param);
        log.debug("rebind admin ,appid {},response {}",appid,result);
    }

    /**
     * 获取可以设置的所有类目
     * @param appid appid
     * @return result
     */
    public CanSetCategoryResponse getCanSetCategories(String appid){
        // Returns the full set of categories the account may choose from, while getSettedCategory
        // reads the ones already set.
        CanSetCategoryResponse canSetCategoryResponse = doGet(appid,GET_ALL_CAN_SET_CATEGORIES,CanSetCategoryResponse.class);
        log.debug("getCanSetCategories =>{}", JSONObject.toJSONString(canSetCategoryResponse));
        return canSetCategoryResponse;
    }

    /**
     * 添加类目
     * @param appid appid
     * @param req 添加类目请求体
     */
    public void addCategory(String appid,CategoryAddRequest req){
        // The reply is turned back into a JSON string for logging and is not returned.
        JSONObject resp = doPost(appid,POST_ADD_CATEGORY,req);
        log.debug("addCategory response => {}", JSONObject.toJSONString(resp));
    }

    /**
     * 删除类目
     * @param appid appid
     * @param first 一级类目ID
     * @param second 二级类目ID
     */
    public void deleteCategory(String appid,Integer first,Integer second){
        JSONObject param = new JSONObject();
        // Both ids are sent together, so first 1 and second 2 produce {"first":1,"second":2}.
        param.put("first",first);
        param.put("second",second);
        JSONObject resp = doPost(appid,POST_DELETE_CATEGORY,param);
        log.debug("delete category response => {}", JSONObject.toJSONString(resp));
    }

    /**
     * 获取当前已经设置的类目信息
     * @param appid appid
     * @return result
     */
    public CategoryGetResponse getSettedCategory(String appid){
        CategoryGetResponse response = doGet(appid,GET_CATEGORY,CategoryGetResponse.class);
        log.debug("get setting category response {}",response);
        return response;
    }

    /**
     * 修改类目
     * @param appid appid
     * @param categories categories
     */
    public void modifyCategory(String appid, CategoryAddRequest.Categories categories){
        // A single Categories entry is the whole body here, whereas addCategory posts the full
        // CategoryAddRequest.
        JSONObject resp = doPost(appid,POST_MODIFY_CATEGORY,categories);
        log.debug("modifyCategory response {}",resp);
    }
}
