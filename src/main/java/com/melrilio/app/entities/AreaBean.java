/*
 * A Parcelable region tree in which each node parcels its children recursively, using the same
 * CREATOR to read them back, so passing a province also passes its cities and districts. Every
 * field is written and read in the same order.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Region from assets/region.json: province, city or district, each holding the next level in
 * grandChildren.
 */
public class AreaBean implements Parcelable {
    private String code;
    private String name;
    private ArrayList<AreaBean> grandChildren;

    public AreaBean() {
    }

    /**
     * Read order must match writeToParcel: code, name, then the child levels.
     */
    protected AreaBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        // A null child list is written as a negative count and read back as null, so a node
        // without children keeps null rather than getting an empty list.
        grandChildren = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ArrayList<AreaBean> getGrandChildren() {
        return grandChildren;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeTypedList(grandChildren);
    }
}
