/*
 * Groups two parallel counter sets, free_* and ticket_*. Each set has a _num int, an _adv int and
 * an _info string, and a list of PrizeBean entries comes with them. Nothing here derives or checks
 * a value, and nothing syncs these counters with the same-named ones on each PrizeBean.
 */
package com.melrilio.app.entities;

import java.util.List;

public class RaffleInfoBean {
    private int free_num;
    private int free_adv;
    private int ticket_num;
    private int ticket_adv;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * object's list.
     */
    private List<PrizeBean> prize;
    private String free_info;
    private String ticket_info;

    public int getFree_num() {
        return free_num;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }

    public int getFree_adv() {
        return free_adv;
    }

    public void setFree_adv(int free_adv) {
        this.free_adv = free_adv;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public int getTicket_adv() {
        return ticket_adv;
    }

    public void setTicket_adv(int ticket_adv) {
        this.ticket_adv = ticket_adv;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public void setPrize(List<PrizeBean> prize) {
        this.prize = prize;
    }

    public String getFree_info() {
        return free_info;
    }

    public void setFree_info(String free_info) {
        this.free_info = free_info;
    }

    public String getTicket_info() {
        return ticket_info;
    }

    public void setTicket_info(String ticket_info) {
        this.ticket_info = ticket_info;
    }
}
