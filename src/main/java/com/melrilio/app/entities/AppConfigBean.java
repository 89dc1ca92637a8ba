/*
 * Carries ten string and two int configuration values and lets Android pass them between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must stay
 * in step. Getters and setters do no checks, so any string field may be null.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigBean implements Parcelable {
    private String site_agree;
    private String user_agree;
    private String secret_agree;
    private String logo;
    private String kefu;
    private String about;
    private String ipo;
    private String wheel_rule;
    private String notice;
    private String gcontent;
    /**
     * screen_num and screen_status are ints, so they read 0 when never set, and they travel as the
     * last two values in the parcel.
     */
    private int screen_num;
    private int screen_status;

    public AppConfigBean() {
    }

    /**
     * Rebuilds an instance by reading ten strings and then two ints in exactly the order
     * writeToParcel writes them; a field added, removed or moved on one side only shifts every
     * later value into the wrong field.
     */
    protected AppConfigBean(Parcel in) {
        site_agree = in.readString();
        user_agree = in.readString();
        secret_agree = in.readString();
        logo = in.readString();
        kefu = in.readString();
        about = in.readString();
        ipo = in.readString();
        wheel_rule = in.readString();
        notice = in.readString();
        gcontent = in.readString();
        screen_num = in.readInt();
        screen_status = in.readInt();
    }

    /**
     * Android uses this creator to unparcel single instances and to size arrays of them; it must
     * stay a public static final field named CREATOR for the framework to find it.
     */
    public static final Creator<AppConfigBean> CREATOR = new Creator<AppConfigBean>() {
        @Override
        public AppConfigBean createFromParcel(Parcel in) {
            return new AppConfigBean(in);
        }

        @Override
        public AppConfigBean[] newArray(int size) {
            return new AppConfigBean[size];
        }
    };

    public String getSite_agree() {
        return site_agree;
    }

    public void setSite_agree(String site_agree) {
        this.site_agree = site_agree;
    }

    public String getUser_agree() {
        return user_agree;
    }

    public void setUser_agree(String user_agree) {
        this.user_agree = user_agree;
    }

    public String getSecret_agree() {
        return secret_agree;
    }

    public void setSecret_agree(String secret_agree) {
        this.secret_agree = secret_agree;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIpo() {
        return ipo;
    }

    public void setIpo(String ipo) {
        this.ipo = ipo;
    }

    public String getWheel_rule() {
        return wheel_rule;
    }

    public void setWheel_rule(String wheel_rule) {
        this.wheel_rule = wheel_rule;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getGcontent() {
        return gcontent;
    }

    public void setGcontent(String gcontent) {
        this.gcontent = gcontent;
    }

    public int getScreen_num() {
        return screen_num;
    }

    public void setScreen_num(int screen_num) {
        this.screen_num = screen_num;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(site_agree);
        dest.writeString(user_agree);
        dest.writeString(secret_agree);
        dest.writeString(logo);
        dest.writeString(kefu);
        dest.writeString(about);
        dest.writeString(ipo);
        dest.writeString(wheel_rule);
        dest.writeString(notice);
        dest.writeString(gcontent);
        dest.writeInt(screen_num);
        dest.writeInt(screen_status);
    }
}
