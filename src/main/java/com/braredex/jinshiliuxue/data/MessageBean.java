/*
 * Holds one message with its ids, title, content, link and image URL; is_read, service_type and
 * msg_type are Strings rather than booleans or numbers.
 */
package com.braredex.jinshiliuxue.data;

public class MessageBean {

    public String cust_id;
    public String order_id;
    public String title;
    public String content;
    public String is_read;
    public String create_time;
    public String service_type;
    public String msg_type;
    public String link;
    public String id;
    public String imgUrl;

}
