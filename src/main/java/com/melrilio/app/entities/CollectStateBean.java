/*
 * Holds a single int, is_collect, which reads 0 when never set.
 */
package com.melrilio.app.entities;

public class CollectStateBean {
    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
