/*
 * Holds four string values and implements Parcelable so an instance can be passed between Android
 * components; writeToParcel and the Parcel constructor move the four strings in one fixed order.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {
    private String money;
    private String cash_fee;
    private String rmb_info;
    private String cash_info;

    public BalanceBean() {
    }

    /**
     * Reads money, cash_fee, rmb_info and cash_info in that order, matching writeToParcel;
     * changing one order without the other mixes up the values.
     */
    protected BalanceBean(Parcel in) {
        money = in.readString();
        cash_fee = in.readString();
        rmb_info = in.readString();
        cash_info = in.readString();
    }

    public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel in) {
            return new BalanceBean(in);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            return new BalanceBean[size];
        }
    };

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getRmb_info() {
        return rmb_info;
    }

    public void setRmb_info(String rmb_info) {
        this.rmb_info = rmb_info;
    }

    public String getCash_info() {
        return cash_info;
    }

    public void setCash_info(String cash_info) {
        this.cash_info = cash_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the constructor's read order; null strings are written and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(cash_fee);
        dest.writeString(rmb_info);
        dest.writeString(cash_info);
    }
}
