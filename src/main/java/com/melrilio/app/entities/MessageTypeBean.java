package com.melrilio.app.entities;

/**
 * Message category with its unread count in num and its latest message in content and
 * create_time; msg_type is sent back to load the category's list.
 */
public class MessageTypeBean {
    private String name;
    private int msg_type;
    private int num;
    private String ico;
    private String content;
    private String create_time;

    public String getName() {
        return name;
    }

    /**
     * Send this value, not the name, to load the category's messages.
     */
    public int getMsg_type() {
        return msg_type;
    }

    /**
     * Zero means the category has no unread messages.
     */
    public int getNum() {
        return num;
    }

    public String getIco() {
        return ico;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
