/*
 * Groups start-up settings into one object. Loose text values sit on the outer class, and five
 * nested types carry the notice, the start page ad, the home dialog, the upgrade data and a set of
 * protocol entries. All of them implement Serializable, so the whole graph can pass through Java
 * serialization, and because none declares serialVersionUID, changing members makes earlier
 * serialized copies fail to load. Nothing here validates or converts values: each accessor only
 * reads or writes its field, and anything never set reads as null.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class SystemInitModel implements Serializable {

    /**
     * Every status, flag and link here is a String, so flag-like values such as token_status must
     * be compared as text, and a missing value shows up as null rather than false.
     */
    private String service_phone;
    /**
     * Nested objects such as notice start null and stay null until their setter runs, so callers
     * must check them before reading inside.
     */
    private NoticeBean notice;
    private StartPageAdBean start_page_ad;
    /**
     * birthday_dialog and birthday_dialogUrl are separate fields, and nothing here requires the
     * URL to be present when the dialog value is.
     */
    private String birthday_dialog;
    private String birthday_dialogUrl;
    private HomeDialogBean home_dialog;
    private UpgradeBean upgrade;
    private ProtocolUrlsBean protocol_urls;
    private String token_status;
    /**
     * risk_status, risk_url, jyd_url and is_visit_jyd have getters but no setters, so outside code
     * can read them but cannot assign them through accessors.
     */
    private String risk_status;
    private String risk_url;
    private String jyd_url;
    /**
     * Stored as given with no normalisation, so callers that build links from it must handle
     * separators themselves.
     */
    private String embed_base_url;

    /**
     * The field uses snake case, but its accessors are getUserLimitType and setUserLimitType.
     * Accessor-based tools therefore see the property userLimitType, while field-based mapping
     * uses user_limit_type.
     */
    private String user_limit_type;
    private String is_visit_jyd;
    /**
     * Getters return fields directly with no defaults. The String values are immutable, so handing
     * them out cannot change this object, but the nested beans are returned by reference.
     */
    public String getService_phone() {
        return service_phone;
    }

    public String getIs_visit_jyd() {
        return is_visit_jyd;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public StartPageAdBean getStart_page_ad() {
        return start_page_ad;
    }

    public String getBirthday_dialog() {
        return birthday_dialog;
    }

    public String getBirthday_dialogUrl() {
        return birthday_dialogUrl;
    }

    public HomeDialogBean getHome_dialog() {
        return home_dialog;
    }

    public UpgradeBean getUpgrade() {
        return upgrade;
    }

    public ProtocolUrlsBean getProtocol_urls() {
        return protocol_urls;
    }

    public String getToken_status() {
        return token_status;
    }

    public String getRisk_status() {
        return risk_status;
    }

    public String getRisk_url() {
        return risk_url;
    }

    public String getJyd_url() {
        return jyd_url;
    }

    public String getEmbed_base_url() {
        return embed_base_url;
    }

    public String getUserLimitType() {
        return user_limit_type;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setStart_page_ad(StartPageAdBean start_page_ad) {
        this.start_page_ad = start_page_ad;
    }

    public void setBirthday_dialog(String birthday_dialog) {
        this.birthday_dialog = birthday_dialog;
    }

    public void setBirthday_dialogUrl(String birthday_dialogUrl) {
        this.birthday_dialogUrl = birthday_dialogUrl;
    }

    public void setHome_dialog(HomeDialogBean home_dialog) {
        this.home_dialog = home_dialog;
    }

    public void setUpgrade(UpgradeBean upgrade) {
        this.upgrade = upgrade;
    }

    public void setProtocol_urls(ProtocolUrlsBean protocol_urls) {
        this.protocol_urls = protocol_urls;
    }

    public void setToken_status(String token_status) {
        this.token_status = token_status;
    }

    public void setEmbed_base_url(String embed_base_url) {
        this.embed_base_url = embed_base_url;
    }

    public void setUserLimitType(String userLimitType) {
        this.user_limit_type = userLimitType;
    }

    /**
     * Notice content with its own noticeid and edition, both text, so any comparison of edition
     * values has to compare strings or parse them first.
     */
    public static class NoticeBean implements Serializable{

        private String body;
        private String noticeid;
        private String edition;
        private String title;
        private String url;

        public String getBody() {
            return body;
        }

        public String getNoticeid() {
            return noticeid;
        }

        public String getEdition() {
            return edition;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Start page ad data in which photo, url and content are independent text fields, with no rule
     * that one be present when another is.
     */
    public static class StartPageAdBean  implements Serializable{

        private String adid;
        private String edition;
        private String photo;
        private String title;
        private String url;
        private String content;
        /**
         * is_force_open is text rather than a boolean, so a caller tests it by string comparison
         * and must treat null as its own case.
         */
        private String is_force_open;

        public String getAdid() {
            return adid;
        }

        public String getEdition() {
            return edition;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getIs_force_open() {
            return is_force_open;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_force_open(String is_force_open) {
            this.is_force_open = is_force_open;
        }
    }

    /**
     * Home dialog data with its own id and version, both text. url and image_url are independent,
     * and nothing checks that either is set.
     */
    public static class HomeDialogBean implements Serializable{

        private String version;
        private String url;
        private String image_url;
        /**
         * id is a String here, while the ad in TotalProfitDetailModel uses an int adid, so ids
         * from these two types cannot be compared without conversion.
         */
        private String id;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getId() {
            return id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * origin_v and app_v are plain Strings, and comparing such values as text puts "10" before
     * "9", so their numeric parts must be parsed before ordering them.
     */
    public static class UpgradeBean implements Serializable{

        private String upgrade_way;
        private String origin_v;
        private String app_v;
        private String app_title;
        private String app_desc;
        private String app_url;
        /**
         * dialog_repeat and upgrade_way are text as well, and this class attaches no meaning to
         * their values.
         */
        private String dialog_repeat;

        public String getUpgrade_way() {
            return upgrade_way;
        }

        public String getOrigin_v() {
            return origin_v;
        }

        public String getApp_v() {
            return app_v;
        }

        public String getApp_title() {
            return app_title;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public String getApp_url() {
            return app_url;
        }

        public String getDialog_repeat() {
            return dialog_repeat;
        }

        public void setUpgrade_way(String upgrade_way) {
            this.upgrade_way = upgrade_way;
        }

        public void setOrigin_v(String origin_v) {
            this.origin_v = origin_v;
        }

        public void setApp_v(String app_v) {
            this.app_v = app_v;
        }

        public void setApp_title(String app_title) {
            this.app_title = app_title;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public void setDialog_repeat(String dialog_repeat) {
            this.dialog_repeat = dialog_repeat;
        }
    }

    /**
     * Holds thirteen text fields, each with a plain getter and setter and no check on format. A
     * missing entry reads as null, so callers that open one of these must handle that case.
     */
    public static class ProtocolUrlsBean implements Serializable{

        private String boon_explain;
        private String register_protocol;
        private String product_protocol;
        private String transfer_explain;
        private String bindcard_protocol;
        private String balance_protocol;
        private String balance_explain;
        private String transfer_protocol;
        private String limit_explain;
        private String entrust_protocol;
        private String assert_out_explain;
        private String product_contract;
        private String unbind_explain;

        public String getBoon_explain() {
            return boon_explain;
        }

        public String getRegister_protocol() {
            return register_protocol;
        }

        public String getProduct_protocol() {
            return product_protocol;
        }

        public String getTransfer_explain() {
            return transfer_explain;
        }

        public String getBindcard_protocol() {
            return bindcard_protocol;
        }

        public String getBalance_protocol() {
            return balance_protocol;
        }

        public String getBalance_explain() {
            return balance_explain;
        }

        public String getTransfer_protocol() {
            return transfer_protocol;
        }

        public String getLimit_explain() {
            return limit_explain;
        }

        public String getEntrust_protocol() {
            return entrust_protocol;
        }

        public String getAssert_out_explain() {
            return assert_out_explain;
        }

        public String getProduct_contract() {
            return product_contract;
        }

        public String getUnbind_explain() {
            return unbind_explain;
        }

        public void setBoon_explain(String boon_explain) {
            this.boon_explain = boon_explain;
        }

        public void setRegister_protocol(String register_protocol) {
            this.register_protocol = register_protocol;
        }

        public void setProduct_protocol(String product_protocol) {
            this.product_protocol = product_protocol;
        }

        public void setTransfer_explain(String transfer_explain) {
            this.transfer_explain = transfer_explain;
        }

        public void setBindcard_protocol(String bindcard_protocol) {
            this.bindcard_protocol = bindcard_protocol;
        }

        public void setBalance_protocol(String balance_protocol) {
            this.balance_protocol = balance_protocol;
        }

        public void setBalance_explain(String balance_explain) {
            this.balance_explain = balance_explain;
        }

        public void setTransfer_protocol(String transfer_protocol) {
            this.transfer_protocol = transfer_protocol;
        }

        public void setLimit_explain(String limit_explain) {
            this.limit_explain = limit_explain;
        }

        public void setEntrust_protocol(String entrust_protocol) {
            this.entrust_protocol = entrust_protocol;
        }

        public void setAssert_out_explain(String assert_out_explain) {
            this.assert_out_explain = assert_out_explain;
        }

        public void setProduct_contract(String product_contract) {
            this.product_contract = product_contract;
        }

        public void setUnbind_explain(String unbind_explain) {
            this.unbind_explain = unbind_explain;
        }
    }
}
