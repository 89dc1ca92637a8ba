/*
 * Holds a flat set of values: utype and grade ids, mobile, nickname, avatar, identity and sex
 * fields, the *_fire and *_useble values, card_num, birth, region ids with area_names, a list of
 * NoticeBean entries and one AdvertBean. It is a plain holder with a getter and setter per field
 * and no logic; getters return fields unchanged with no null defaults, so absent strings come back
 * null.
 */
package com.melrilio.app.entities;

import java.util.List;

public class MineInfoBean {

    private String utype_id;
    private String grade_id;
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * is_ident is an int, so it reads 0 when never set, while is_ident_img and is_ident_info are
     * separate strings that nothing here keeps in step with it.
     */
    private int is_ident;
    private String is_ident_img;
    private String is_ident_info;
    private String grade_info;
    private String grade_ico;
    /**
     * sex is an int and sex_info a separate string; setting one does not update the other.
     */
    private int sex;
    private String sex_info;
    /**
     * The *_fire values, like money_useble and capital_useble below, are strings, so no arithmetic
     * or rounding happens here and callers must parse them before any numeric use.
     */
    private String total_fire;
    private String clever_fire;
    private String wisdom_fire;

    private String money_useble;
    private String capital_useble;
    private String card_num;
    /**
     * birth is kept as a string; no date parsing or validation happens here.
     */
    private String birth;

    /**
     * province_id, city_id and area_id are independent strings alongside area_names; nothing here
     * checks that they agree with each other.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String area_names;

    /**
     * notice is a list of NoticeBean entries, each with a snow_id and a title; it is stored and
     * returned as the same reference, null until set.
     */
    private List<NoticeBean> notice;

    /**
     * adv is an AdvertBean, the same type MallHomeInfo carries.
     */
    private AdvertBean adv;

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getUtype_id() {
        return utype_id;
    }

    public void setUtype_id(String utype_id) {
        this.utype_id = utype_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_ident() {
        return is_ident;
    }

    public void setIs_ident(int is_ident) {
        this.is_ident = is_ident;
    }

    public String getSex_info() {
        return sex_info;
    }

    public void setSex_info(String sex_info) {
        this.sex_info = sex_info;
    }

    public String getIs_ident_info() {
        return is_ident_info;
    }

    public void setIs_ident_info(String is_ident_info) {
        this.is_ident_info = is_ident_info;
    }

    public String getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(String grade_info) {
        this.grade_info = grade_info;
    }

    public String getGrade_ico() {
        return grade_ico;
    }

    public void setGrade_ico(String grade_ico) {
        this.grade_ico = grade_ico;
    }

    public String getTotal_fire() {
        return total_fire;
    }

    public void setTotal_fire(String total_fire) {
        this.total_fire = total_fire;
    }

    public String getClever_fire() {
        return clever_fire;
    }

    public void setClever_fire(String clever_fire) {
        this.clever_fire = clever_fire;
    }

    public String getWisdom_fire() {
        return wisdom_fire;
    }

    public void setWisdom_fire(String wisdom_fire) {
        this.wisdom_fire = wisdom_fire;
    }

    public String getMoney_useble() {
        return money_useble;
    }

    public void setMoney_useble(String money_useble) {
        this.money_useble = money_useble;
    }

    public String getCapital_useble() {
        return capital_useble;
    }

    public void setCapital_useble(String capital_useble) {
        this.capital_useble = capital_useble;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public AdvertBean getAdv() {
        return adv;
    }

    public void setAdv(AdvertBean adv) {
        this.adv = adv;
    }

    public String getIs_ident_img() {
        return is_ident_img;
    }

    public void setIs_ident_img(String is_ident_img) {
        this.is_ident_img = is_ident_img;
    }
}
