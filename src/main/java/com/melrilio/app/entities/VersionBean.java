/*
 * Carries the version check's type and can pass between Android components as a Parcelable, which
 * writes and reads that single int.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App version check result; type 2 means the update is forced.
 */
public class VersionBean implements Parcelable {
    private int type;

    public VersionBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; any new field must take the same place
     * in both, or later values come from the wrong bytes.
     */
    protected VersionBean(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
    }
}
