/*
 * Carries one prize entry with counters and record fields, and implements Parcelable so Android
 * can pass it between components. writeToParcel and the Parcel constructor must handle all twelve
 * fields in the same order and with the same types. Adding or moving a field in one but not the
 * other shifts every later read. Android rebuilds instances through CREATOR, which calls the
 * Parcel constructor.
 */
package com.melrilio.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PrizeBean implements Parcelable {
    private String id;
    private String name;
    private String img;
    /**
     * The four int counters default to 0; the same counter names also appear on RaffleInfoBean,
     * and nothing keeps the two copies in step.
     */
    private int free_num;
    private int ticket_num;
    private String snow_id;
    private String record_id;
    private String prize_name;
    private String prize_img;
    private String create_time;
    private int free_adv;
    private int ticket_adv;

    /**
     * Leaves every string null and every int 0. Parcel's writeString accepts null, and readString
     * gives it back as null.
     */
    public PrizeBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two ints, five strings, then
     * two ints.
     */
    protected PrizeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        free_num = in.readInt();
        ticket_num = in.readInt();
        snow_id = in.readString();
        record_id = in.readString();
        prize_name = in.readString();
        prize_img = in.readString();
        create_time = in.readString();
        free_adv = in.readInt();
        ticket_adv = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<PrizeBean> CREATOR = new Creator<PrizeBean>() {
        @Override
        public PrizeBean createFromParcel(Parcel in) {
            return new PrizeBean(in);
        }

        @Override
        public PrizeBean[] newArray(int size) {
            return new PrizeBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFree_num() {
        return free_num;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getPrize_img() {
        return prize_img;
    }

    public void setPrize_img(String prize_img) {
        this.prize_img = prize_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFree_adv() {
        return free_adv;
    }

    public void setFree_adv(int free_adv) {
        this.free_adv = free_adv;
    }

    public int getTicket_adv() {
        return ticket_adv;
    }

    public void setTicket_adv(int ticket_adv) {
        this.ticket_adv = ticket_adv;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(free_num);
        dest.writeInt(ticket_num);
        dest.writeString(snow_id);
        dest.writeString(record_id);
        dest.writeString(prize_name);
        dest.writeString(prize_img);
        dest.writeString(create_time);
        dest.writeInt(free_adv);
        dest.writeInt(ticket_adv);
    }
}
