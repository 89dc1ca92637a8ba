/*
 * Holds three int counters, cartnum, msgnum and is_sign, with plain getters and setters; each
 * stays 0 until set, and no setter checks its value.
 */
package com.melrilio.app.entities;

public class NumBean {
      private int cartnum;
      private int msgnum;
      private int is_sign;

    public int getCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    
}
