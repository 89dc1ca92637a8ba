package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Delivery address; the region ids are codes from region.json, and is_default is 1 for the
 * default address.
 */
public class AddressBean implements Parcelable {
    /**
     * Server id; isEmpty relies on it to tell a real address from an empty one.
     */
    private String snow_id;
    private String realname;
    private String mobile;
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * Display names of the region, shown in front of address without a separator.
     */
    private String area_names;
    private String address;
    /**
     * Kept as an int to match the payload; isDefault treats every value except 1 as false.
     */
    private int is_default;

    public AddressBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected AddressBean(Parcel in) {
        snow_id = in.readString();
        realname = in.readString();
        mobile = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        area_id = in.readString();
        area_names = in.readString();
        address = in.readString();
        is_default = in.readInt();
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild the object.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getSnow_id() {
        return snow_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_names() {
        return area_names;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return is_default == 1;
    }

    public void setDefault(boolean isDefault) {
        // Writes back the payload's own 1 or 0.
        is_default = isDefault ? 1 : 0;
    }

    /**
     * An address without an id, such as an empty object from the server, counts as no address.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(snow_id);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor, so a new field goes at the same
        // position in both.
        parcel.writeString(snow_id);
        parcel.writeString(realname);
        parcel.writeString(mobile);
        parcel.writeString(province_id);
        parcel.writeString(city_id);
        parcel.writeString(area_id);
        parcel.writeString(area_names);
        parcel.writeString(address);
        parcel.writeInt(is_default);
    }
}
