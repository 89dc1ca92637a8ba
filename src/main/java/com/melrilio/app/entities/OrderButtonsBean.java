/*
 * Turns four int action flags into an ordered list of order-action buttons. The setters only store
 * flags, and the list is derived from them on each call.
 */
package com.melrilio.app.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 「我的订单列表」的按钮的实体。
 */

public class OrderButtonsBean {
    private int is_cancel;
    private int is_pay;
    private int is_confirm;
    private int is_del;

    public int getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(int is_cancel) {
        this.is_cancel = is_cancel;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    /**
     * Builds a new list on every call and adds a button only for a flag exactly equal to 1, so 2
     * or -1 count as off. The order is fixed at cancel, pay, confirm, delete, with codes 1 to 4;
     * e.g. is_pay=1 and is_del=1 gives codes [2, 4]. All flags 0 gives an empty list, never null.
     */
    public List<OrderButtonBean> getButtons() {
        List<OrderButtonBean> list = new ArrayList<>();
        if(is_cancel == 1) list.add(new OrderButtonBean(1, "取消订单"));
        if(is_pay == 1) list.add(new OrderButtonBean(2, "去付款"));
        if(is_confirm == 1) list.add(new OrderButtonBean(3, "确认收货"));
        if(is_del == 1) list.add(new OrderButtonBean(4, "删除订单"));
        return list;
    }
}
