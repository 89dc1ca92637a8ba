package com.melrilio.app.entities;

import com.melrilio.app.widget.ButtonsLayout;

/**
 * Order button built on the client: type 1 cancel, 2 pay, 3 confirm receipt, 4 delete; content
 * is its label.
 */
public class OrderButtonBean extends ButtonsLayout.ButtonContent {
    private final int type;
    private final String content;

    public OrderButtonBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * The code, 1 to 4, identifies the action; content is only the label.
     */
    public int getType() {
        return type;
    }

    @Override
    public String getContent() {
        return content;
    }
}
