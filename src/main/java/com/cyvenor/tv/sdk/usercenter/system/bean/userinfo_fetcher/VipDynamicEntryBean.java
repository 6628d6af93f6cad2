/*
 * Carries one dynamic-entry message for the VIP center: display text, jump links, promotion poster
 * images, banner elements and three lists of report URLs for show, click and close events. Beyond
 * the inherited UserCenterBaseBean fields it only stores values, and no method reads one field to
 * decide another. Most values are strings, while actId, material_type, is_show_promotion_img and
 * timStamp are numbers whose defaults apply when their setters never run.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import java.util.List;

/**
 * Description:动态入口数据类
 */
public class VipDynamicEntryBean extends UserCenterBaseBean {
    private String user_profile_text;//用户资料页用文字
    /**
     * The click, close and show report URL lists stay null until set, so a caller must handle null
     * as well as an empty list.
     */
    private List<String> click_report_urls;
    private List<String> close_report_urls;
    private String disp_time;//	消息中心展示时间
    private String msg_id;//消息 id，区分消息
    /**
     * As an int, an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int actId;//活动id
    private String title;//标题
    private String text;//	消息正文
    private String button_text;//	按钮文字
    private String jump_url;//原生页面跳转用链接
    private String url;//跳转 PC 的链接
    /**
     * Kept as a String while material_type is an int, so the two codes are compared in different
     * ways.
     */
    private String url_type;//0:PC 1：APP
    /**
     * Starts at -1, so an object whose setter never ran reports -1 rather than the int default of
     * 0.
     */
    private int material_type = -1;//	0 app 离线包，1 H5, 2图片, 3 appH5 新用户离线包 4：app H5生日离线包  5：大保底动态入口换肤   -1：老版本
    private List<String> show_report_urls;//	数组；
    /**
     * One declaration creates three separate String fields, each with its own getter and setter.
     */
    private String promotion_img, promotion_img_2x, promotion_img_3x;//	宣传海报 1x 2x 3x
    /**
     * An int, so it reads 0 until its setter runs.
     */
    private int is_show_promotion_img;//	会员中心是否显示宣传海报1.显示 0.显示未购买时显示已购买不显示
    private String promotion_url;//	宣传海报点击后跳转地址
    private String buy_button_text;//	会员中心未购买时显示用户点击按钮文字

    /**
     * The accessors for elements sit above its declaration; Java does not depend on member order,
     * so moving them changes nothing.
     */
    public List<ActBannerBean> getElements() {
        return elements;
    }

    public void setElements(List<ActBannerBean> elements) {
        this.elements = elements;
    }

    private List<ActBannerBean> elements;//不同状态banner集合
    /**
     * timStamp is a long with no annotation, so it binds under the property name timStamp and
     * reads 0 until setTimStamp runs.
     */
    public long getTimStamp() {
        return timStamp;
    }

    private long timStamp;


    public String getMaterial_title() {
        return material_title;
    }

    private String material_title;//	活动主标题  兼容不同类型 后台配置 弹窗标题
    private String material_content;//	活动副标题  兼容不同类型 后台配置 弹窗正文


    public String getUser_profile_text() {
        return user_profile_text;
    }

    public void setUser_profile_text(String user_profile_text) {
        this.user_profile_text = user_profile_text;
    }

    public void setMaterial_title(String material_title) {
        this.material_title = material_title;
    }


    public String getMaterial_content() {
        return material_content;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    public void setTimStamp(long timStamp) {
        this.timStamp = timStamp;
    }

    public String getPromotion_img() {
        return promotion_img;
    }

    public String getPromotion_img_2x() {
        return promotion_img_2x;
    }

    public String getPromotion_img_3x() {
        return promotion_img_3x;
    }

    public int getIs_show_promotion_img() {
        return is_show_promotion_img;
    }

    public String getPromotion_url() {
        return promotion_url;
    }

    public String getBuy_button_text() {
        return buy_button_text;
    }


    public int getActId() {
        return actId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getUrl() {
        return url;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPromotion_img(String promotion_img) {
        this.promotion_img = promotion_img;
    }

    public void setPromotion_img_2x(String promotion_img_2x) {
        this.promotion_img_2x = promotion_img_2x;
    }

    public void setPromotion_img_3x(String promotion_img_3x) {
        this.promotion_img_3x = promotion_img_3x;
    }

    public void setIs_show_promotion_img(int is_show_promotion_img) {
        this.is_show_promotion_img = is_show_promotion_img;
    }

    public void setPromotion_url(String promotion_url) {
        this.promotion_url = promotion_url;
    }

    public void setBuy_button_text(String buy_button_text) {
        this.buy_button_text = buy_button_text;
    }

    public String getDisp_time() {
        return disp_time;
    }

    public void setDisp_time(String disp_time) {
        this.disp_time = disp_time;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public List<String> getClick_report_urls() {
        return click_report_urls;
    }

    public void setClick_report_urls(List<String> click_report_urls) {
        this.click_report_urls = click_report_urls;
    }

    public List<String> getClose_report_urls() {
        return close_report_urls;
    }

    public void setClose_report_urls(List<String> close_report_urls) {
        this.close_report_urls = close_report_urls;
    }

    public List<String> getShow_report_urls() {
        return show_report_urls;
    }

    public void setShow_report_urls(List<String> show_report_urls) {
        this.show_report_urls = show_report_urls;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public int getMaterial_type() {
        return material_type;
    }

    /**
     * No range check is made, so any int is stored, including values outside those listed on the
     * field.
     */
    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }
}
