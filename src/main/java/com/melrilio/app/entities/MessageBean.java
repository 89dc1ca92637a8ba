package com.melrilio.app.entities;

/**
 * Message in a message list; all values are display strings.
 */
public class MessageBean {
    private String title;
    private String content;
    private String create_time_info;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Already formatted for display; not parsed as a date.
     */
    public String getCreate_time_info() {
        return create_time_info;
    }
}
