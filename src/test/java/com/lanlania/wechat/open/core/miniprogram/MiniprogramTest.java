/*
 * Drives the per-appid miniprogram sub-APIs that the shared handler exposes (domain, code, member,
 * template and copy) through whole workflows. Results are read back through the handler or the API
 * fixture to confirm what was stored. Every test authorizes a distinct appid, so per-account state
 * such as domains, audits, testers and categories is not shared. Drafts and templates belong to
 * the platform as a whole rather than to one appid. One test builds a second handler with its own
 * token loader to show that calls use the loader of the handler they come from. Other tests check
 * that WeChat error replies become WechatException, with the bracketed error code at the start of
 * the message.
 */
package com.lanlania.wechat.open.core.miniprogram;

import static com.lanlania.wechat.Fixture.API;
import static com.lanlania.wechat.Fixture.HANDLER;
import static com.lanlania.wechat.Fixture.PLATFORM;
import static com.lanlania.wechat.Fixture.authorized;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.core.miniprogram.model.CommitCodeRequest;
import com.lanlania.wechat.open.core.miniprogram.model.SubmitAuditRequest;
import com.lanlania.wechat.open.core.miniprogram.model.TemplateDraftListResponse;
import com.lanlania.wechat.open.core.miniprogram.model.TemplateListResponse;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.CategoryAddRequest;
import com.lanlania.wechat.open.model.CategoryGetResponse;
import com.lanlania.wechat.open.model.MiniProgramDomainSettings;
import com.lanlania.wechat.open.model.SetNicknameRequest;
import com.lanlania.wechat.open.model.SetNicknameResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.hao0.wechat.exception.WechatException;
import me.hao0.wechat.model.base.AccessToken;

import org.junit.Test;

public class MiniprogramTest {

    @Test
    public void domainsAreSetThenRead() throws Exception {
        String appid = authorized("wxdomain01");
        Domain domain = HANDLER.miniprogram(appid).domain;
        // "set" replaces every domain list with the lists given here. "delete" then removes only b
        // from requestdomain and leaves the other lists as they were set. The "get" below
        // therefore sees [a] for requests and [cdn] for downloads.
        domain.miniProgramDomain("set", MiniProgramDomainSettings.builder()
                .requestdomain(Arrays.asList("https://a.example.com", "https://b.example.com"))
                .downloaddomain(Collections.singletonList("https://cdn.example.com")).build());
        domain.miniProgramDomain("delete", MiniProgramDomainSettings.builder()
                .requestdomain(Collections.singletonList("https://b.example.com")).build());

        // A "get" with null settings only reads, and its reply carries every domain list.
        MiniProgramDomainSettings read = domain.miniProgramDomain("get", null);
        assertEquals(Collections.singletonList("https://a.example.com"), read.getRequestdomain());
        assertEquals(Collections.singletonList("https://cdn.example.com"), read.getDownloaddomain());

        domain.miniProgramWebviewDomain("add", MiniProgramDomainSettings.builder()
                .webviewdomain(Collections.singletonList("https://h5.example.com")).build());
        // The webview domain is checked on the API side through the fixture, because the add
        // call's reply is not used.
        assertTrue(API.webviewDomains(appid).contains("https://h5.example.com"));
    }

    @Test
    public void eachHandlerCallsWithItsOwnLoaders() throws Exception {
        String appid = authorized("wxdomain02");
        HANDLER.miniprogram(appid);
        // The second handler has the same platform but a loader that hands out a token the API
        // never issued. If its calls used the shared handler's loader they would succeed, so the
        // 40001 refusal shows that this loader was used.
        Wechat3rdPlatformHandler other = Wechat3rdPlatformBuilder.newBuilder(PLATFORM, new WechatAuthorizerAccessTokenLoader() {
            @Override
            public AccessToken get(String appid) {
                AccessToken token = new AccessToken();
                token.setAccessToken("token-of-another-store");
                return token;
            }
        }).build();

        WechatException refused = assertThrows(WechatException.class, () -> other.miniprogram(appid).domain.miniProgramDomain("get", null));
        assertTrue(refused.getMessage().startsWith("[40001]"));
    }

    @Test
    public void codeIsCommittedAuditedReleasedAndHidden() throws Exception {
        String appid = authorized("wxcode01");
        Code code = HANDLER.miniprogram(appid).code;
        // ext_json carries a pages array. The API answers the page list from that array, so
        // getPageList must return exactly the one page committed here.
        code.commitCode(CommitCodeRequest.builder().template_id(1).user_version("1.0.0").user_desc("first")
                .ext_json("{\"extAppid\":\"" + appid + "\",\"pages\":[\"pages/index/index\"]}").build());
        assertEquals(Collections.singletonList("pages/index/index"), code.getPageList());
        // Only the first four bytes are compared, because 0x89 followed by "PNG" starts every PNG
        // file while the pixels depend on the appid, version and path.
        byte[] png = code.getTestQrcodeImage("pages/index/index?id=1");
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // A new audit starts at status 2, meaning under review. API.review(appid, true, "") then
        // sets the latest audit to 0, meaning passed, and release requires that passed audit.
        Integer auditId = code.submitAudit(SubmitAuditRequest.builder().item_list(Collections.singletonList(
                SubmitAuditRequest.ItemList.builder().address("pages/index/index").first_id(1).second_id(2).build())).build());
        assertEquals(2, code.getAuditStatus(auditId).getStatus());
        API.review(appid, true, "");
        assertEquals(auditId, code.getLatestAuditStatus().getAuditid());
        assertEquals(0, code.getLatestAuditStatus().getStatus());
        // changeVisitStatus needs a release to exist first. Passing false is expected to close the
        // program, which the authorizer info then reports as visit status 1.
        code.release();
        code.changeVisitStatus(false);

        assertEquals(Integer.valueOf(1), HANDLER.getAuthorizerInfo(appid).getAuthorizerInfo().getMiniProgramInfo().getVisitStatus());
    }

    @Test
    public void wechatErrorReplyEndsInWechatException() throws Exception {
        Code code = HANDLER.miniprogram(authorized("wxcode02")).code;

        // A freshly authorized appid has fewer than two releases, so there is nothing to revert to
        // and the API answers 87011. Undoing an audit when none is in progress is refused as well.
        WechatException noRelease = assertThrows(WechatException.class, code::revertCoderRelease);
        assertTrue(noRelease.getMessage().startsWith("[87011]"));
        assertThrows(WechatException.class, code::undoAudit);
    }

    @Test
    public void testersAreBoundListedAndUnbound() throws Exception {
        Member member = HANDLER.miniprogram(authorized("wxmember01")).member;
        // bindTester returns the userstr the API assigns. The tester list is expected in binding
        // order, and after the unbind it is expected without the first tester.
        String first = member.bindTester("tester-one");
        String second = member.bindTester("tester-two");
        assertEquals(Arrays.asList(first, second), member.getTesterList());

        member.unbindTester("tester-one");
        assertEquals(Collections.singletonList(second), member.getTesterList());
    }

    @Test
    public void draftBecomesTemplateThatIsThenDeleted() throws Exception {
        Template template = HANDLER.miniprogram(authorized("wxtemplate01")).template;
        // The draft is created directly on the API side, as an upload from the IDE would be.
        // Filtering the draft list by id finds it even if other drafts exist.
        int draftId = API.uploadDraft("2.0.0", "from the IDE");
        List<TemplateDraftListResponse.DrafttemplateList> drafts = template.getTemplateDraftList().getDrafttemplate_list();
        assertEquals("2.0.0", drafts.stream().filter(d -> d.getDraft_id() == draftId).findFirst().get().getUser_version());

        template.addToTemplate(draftId);
        // addToTemplate returns nothing this test uses, so the new template is found by the user
        // version it copied from the draft.
        TemplateListResponse.TemplateList added = template.getTemplateList().getTemplate_list().stream()
                .filter(t -> "2.0.0".equals(t.getUser_version())).findFirst().get();
        template.deleteTemplate(added.getTemplate_id());
        assertFalse(template.getTemplateList().getTemplate_list().stream().anyMatch(t -> t.getTemplate_id() == added.getTemplate_id()));
    }

    @Test
    public void signatureAndCategoriesAreSetAndRead() throws Exception {
        String appid = authorized("wxcopy01");
        Copy copy = HANDLER.miniprogram(appid).copy;
        // The API counts signature changes against a quota of five, so calling this more than five
        // times for one appid would be refused.
        copy.modifySignature(appid, "We sell tea");
        assertEquals("We sell tea", copy.getAccountBasicInfo(appid).getSignature_info().getSignature());

        // Both pairs are valid first/second pairs in the API's category catalogue. Deleting 1/2
        // leaves only 4/5, whose second-level name is 在线教育.
        copy.addCategory(appid, CategoryAddRequest.builder().categories(Arrays.asList(
                CategoryAddRequest.Categories.builder().first(1).second(2).build(),
                CategoryAddRequest.Categories.builder().first(4).second(5).build())).build());
        copy.deleteCategory(appid, 1, 2);

        CategoryGetResponse categories = copy.getSettedCategory(appid);
        assertEquals(Collections.singletonList("在线教育"),
                categories.getCategories().stream().map(CategoryGetResponse.Category::getSecond_name).collect(Collectors.toList()));
        // The code sub-API reads the same account categories as the copy sub-API, so both must
        // report the same second-level name.
        assertEquals("在线教育", HANDLER.miniprogram(appid).code.getCategoryForVerify().getCategory_list().get(0).getSecond_class());
    }

    @Test
    public void nicknameGoesToAuditAndTakenNamesAreHit() throws Exception {
        String appid = authorized("wxcopy02");
        Copy copy = HANDLER.miniprogram(appid).copy;
        SetNicknameRequest request = new SetNicknameRequest();
        request.setNick_name("Tea House");
        // Setting the nickname opens a nickname audit. Its state is then queried with the audit id
        // from the response and is expected to be audit_stat 1.
        SetNicknameResponse response = copy.setNickname(appid, request);

        assertEquals("Tea House", copy.queryNicknameState(appid, response.getAuditId()).getNickname());
        assertEquals(1, copy.queryNicknameState(appid, response.getAuditId()).getAudit_stat());
        // A name held as nickname by another authorized account counts as a hit; a name no account
        // uses does not.
        assertTrue(copy.checkWxVerifyNickname(appid, "name of wxcopy01").getHit_condition());
        assertFalse(copy.checkWxVerifyNickname(appid, "Unused Name").getHit_condition());
    }
}
