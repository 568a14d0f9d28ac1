/*
 * Wraps the mini-program code endpoints for the appid held by the parent component: upload code,
 * fetch a trial QR image, read categories and pages, submit for audit, query audit status, undo an
 * audit, release, switch visibility and roll back. Most methods pass the appid, an endpoint
 * constant and an optional body to the inherited doGet or doPost, then return the parsed reply or
 * only log it. The audit id returned by submitAudit is the value getAuditStatus takes.
 */
package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.wechat.open.core.Component;
import com.lanlania.wechat.open.core.miniprogram.model.AuditStatusResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CategoryForVerifyResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CommitCodeRequest;
import com.lanlania.wechat.open.core.miniprogram.model.SubmitAuditRequest;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.hao0.wechat.model.base.AccessToken;

public class Code extends Component{

    /**
     * Each endpoint ends with the access_token query key and no value, so the token string has to
     * be concatenated straight after it, as getTestQrcodeImage does.
     */
    private final static String POST_COMMIT_CODE = "https://api.weixin.qq.com/wxa/commit?access_token=";
    private final static String GET_TEST_QRCODE = "https://api.weixin.qq.com/wxa/get_qrcode?access_token=";
    private final static String GET_CATEGORY_FOR_VERIFY = "https://api.weixin.qq.com/wxa/get_category?access_token=";
    private final static String GET_PAGE_LIST = "https://api.weixin.qq.com/wxa/get_page?access_token=";
    private final static String POST_SUBMIT_AUDIT = "https://api.weixin.qq.com/wxa/submit_audit?access_token=";
    private final static String POST_GET_AUDIT_STATUS = "https://api.weixin.qq.com/wxa/get_auditstatus?access_token=";
    private final static String GET_LATEST_AUDIT_STATUS = "https://api.weixin.qq.com/wxa/get_latest_auditstatus?access_token=";
    private final static String POST_RELEASE = "https://api.weixin.qq.com/wxa/release?access_token=";
    private final static String POST_CHANGE_VISIT_STATUS = "https://api.weixin.qq.com/wxa/change_visitstatus?access_token=";
    private final static String GET_REVERT_CODER_RELEASE = "https://api.weixin.qq.com/wxa/revertcoderelease?access_token=";
    private final static String GET_UNDO_CODE_AUDIT = "https://api.weixin.qq.com/wxa/undocodeaudit?access_token=";

    /**
     * Receives the parent component; in the shown code that is the Miniprogram that declares this
     * object as a field.
     */
    protected Code(Component component) {
        super(component);
    }

    /**
     * 为授权的小程序帐号上传小程序代码
     * @param req 上传代码参数
     */
    public void commitCode(CommitCodeRequest req){
        // The reply is only logged, so callers get no return value and cannot read the outcome
        // from this method.
        JSONObject result = doPost(super.getAppid(),POST_COMMIT_CODE,req);
        log.debug("commit code result =>{}",result );
    }

    /**
     * 获取体验版二维码
     * @param path 参数
     * @return 二维码
     */
    public byte[] getTestQrcodeImage(String path){
        // If the loader is missing, the exception is logged and rethrown unchecked.
        AccessToken accessToken = null;
        try {
            accessToken = getAuthorizerAccessToken(super.getAppid());
        } catch (LoaderNotFoundException e) {
            log.error(e.getLocalizedMessage());
            e.printStackTrace();
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }

        // The catch above always rethrows, so this line runs only after the token lookup has
        // returned.
        String url = GET_TEST_QRCODE + accessToken.getAccessToken();
        // A null or empty path adds no path parameter. Otherwise the path is URL-encoded, so
        // pages/index?id=1 becomes &path=pages%2Findex%3Fid%3D1.
        if(path!=null && !"".equals(path)){
            try {
                url += "&path="+ URLEncoder.encode(path,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The response body is returned as raw bytes, with no JSON parsing.
        return HttpClient.get(url).asByteData();
    }

    /**
     * 获取授权小程序帐号的可选类目
     * @return 可选类目响应数据
     */
    public CategoryForVerifyResponse getCategoryForVerify(){
        CategoryForVerifyResponse resp = doGet(super.getAppid(), GET_CATEGORY_FOR_VERIFY, CategoryForVerifyResponse.class);
        log.debug("getCategoryForVerify => {}", JSONObject.toJSONString(resp));
        return resp;
    }

    /**
     * 获取小程序的第三方提交代码的页面配置，仅供第三方开发者代小程序调用
     * @return 小程序配置的页面列表
     */
    public List<String> getPageList(){
        JSONObject response = doGet(super.getAppid(),GET_PAGE_LIST);
        List<String> pageList = new ArrayList<>();
        // Each page_list entry is cast to String; an empty array leaves the returned list empty.
        JSONArray pageListJSONArr = response.getJSONArray("page_list");
        if(!pageListJSONArr.isEmpty()){
            pageListJSONArr.forEach(p -> {
                pageList.add((String)p);
            });
        }
        log.debug("get page list =>{}",response );
        return pageList;
    }

    /**
     * 将第三方提交的代码包提交审核
     * @param submitAuditRequest 提交审核参数
     */
    public Integer submitAudit(SubmitAuditRequest submitAuditRequest){
        JSONObject resp = doPost(super.getAppid(),POST_SUBMIT_AUDIT,submitAuditRequest);
        log.debug("submitAudit =>{}", resp);
        // fastjson getInteger returns null when auditid is absent; this id is the argument
        // getAuditStatus expects.
        return resp.getInteger("auditid");
    }

    /**
     * 根据 auditId 查询审核状态
     */
    public AuditStatusResponse getAuditStatus(Integer auditId){
        JSONObject param = new JSONObject();
        // The body is a single field, so an id of 123 is sent as {"auditid": 123}.
        param.put("auditid", auditId);

        return doPost(super.getAppid(),POST_GET_AUDIT_STATUS, param, AuditStatusResponse.class);
    }

    /**
     * 获取最新一次提交的审核状态
     * @return 小程序审核信息
     */
    public AuditStatusResponse getLatestAuditStatus(){
        AuditStatusResponse resp = doGet(super.getAppid(),GET_LATEST_AUDIT_STATUS,AuditStatusResponse.class);
        log.debug("get latest audit status =>{}", JSONObject.toJSONString(resp));
        return resp;
    }

    /**
     * 撤回小程序审核
     */
    public void undoAudit(){
        JSONObject resp = doGet(super.getAppid(),GET_UNDO_CODE_AUDIT);
        log.debug("undo audit =>{}", resp);
    }

    /**
     * 发布已通过审核的小程序
     */
    public void release(){
        // This call needs no fields, so an empty JSON object is posted as the body.
        JSONObject resp = doPost(super.getAppid(),POST_RELEASE,new JSONObject());
        log.debug("release =>{}", resp);
    }

    /**
     * 修改小程序线上代码的可见状态
     * @param isPublic true 设置可访问  false 设置不可见
     */
    public void changeVisitStatus(boolean isPublic){
        JSONObject param = new JSONObject();
        // true maps to open and false maps to close; no other action value can be sent.
        param.put("action", isPublic?"open":"close");
        JSONObject resp = doPost(super.getAppid(), POST_CHANGE_VISIT_STATUS,param);
        log.debug("change visit status =>{}", resp);
    }

    /**
     * 小程序版本回退
     */
    public void revertCoderRelease(){
        // A plain GET with no body performs the rollback; the reply is only logged.
        JSONObject resp = doGet(super.getAppid(),GET_REVERT_CODER_RELEASE);
        log.debug("revert release =>{}", resp);
    }
}
