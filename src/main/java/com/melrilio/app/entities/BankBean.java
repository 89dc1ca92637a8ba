package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bank that an account can be opened with; id is sent back as bank_id.
 */
public class BankBean implements Parcelable {
    private int id;
    private String name;

    public BankBean() {
    }

    /**
     * Read order must match writeToParcel: id, then name.
     */
    protected BankBean(Parcel in) {
        // Must mirror writeInt then writeString below, or the parcel is misread.
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel in) {
            return new BankBean(in);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
    }
}
