/*
 * Holds five strings, snow_id, bank_name, mobile, realname and create_time, and implements
 * Parcelable so an instance can be handed between Android components. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, and CREATOR ties that constructor to the
 * framework.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ECNYAccountBean implements Parcelable {
    private String snow_id;
    private String bank_name;
    private String mobile;
    private String realname;
    /**
     * create_time is kept as a string; no parsing or formatting happens here.
     */
    private String create_time;

    public ECNYAccountBean() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; reordering either side alone
     * puts values in the wrong fields.
     */
    protected ECNYAccountBean(Parcel in) {
        snow_id = in.readString();
        bank_name = in.readString();
        mobile = in.readString();
        realname = in.readString();
        create_time = in.readString();
    }

    public static final Creator<ECNYAccountBean> CREATOR = new Creator<ECNYAccountBean>() {
        @Override
        public ECNYAccountBean createFromParcel(Parcel in) {
            return new ECNYAccountBean(in);
        }

        @Override
        public ECNYAccountBean[] newArray(int size) {
            return new ECNYAccountBean[size];
        }
    };

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snow_id);
        dest.writeString(bank_name);
        dest.writeString(mobile);
        dest.writeString(realname);
        dest.writeString(create_time);
    }
}
