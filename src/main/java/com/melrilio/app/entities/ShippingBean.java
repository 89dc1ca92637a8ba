/*
 * Describes a shipping option by id, name and double fee, and implements Parcelable so Android can
 * pass it between components. getFeeStr shows a zero fee as fixed text and hands any other fee to
 * getFormatFeeStr, which prints two decimals after a ¥ sign.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ShippingBean implements Parcelable {
    private String express_id;
    private String express_name;
    private double fee;

    public ShippingBean() {
    }

    /**
     * Reads id, name and fee in the same order writeToParcel writes them.
     */
    protected ShippingBean(Parcel in) {
        express_id = in.readString();
        express_name = in.readString();
        fee = in.readDouble();
    }

    public static final Creator<ShippingBean> CREATOR = new Creator<ShippingBean>() {
        @Override
        public ShippingBean createFromParcel(Parcel in) {
            return new ShippingBean(in);
        }

        @Override
        public ShippingBean[] newArray(int size) {
            return new ShippingBean[size];
        }
    };

    public String getExpress_id() {
        return express_id;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Rounds to two places, e.g. 3.456 gives "¥3.46". Locale.getDefault() picks the decimal mark,
     * so 12.5 gives "¥12.50" in a dot locale and "¥12,50" in a comma locale.
     */
    public String getFormatFeeStr() {
        return String.format(Locale.getDefault(), "¥%.2f", fee);
    }

    public String getFeeStr() {
        // Exact double comparison: only 0.0 or -0.0 matches. A fee of 0.001 fails the test and is
        // shown as "¥0.00".
        if (fee == 0.00) {
            return "免邮";
        }
        return getFormatFeeStr();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(express_id);
        parcel.writeString(express_name);
        parcel.writeDouble(fee);
    }
}
