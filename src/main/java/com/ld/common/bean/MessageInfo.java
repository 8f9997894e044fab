/*
 * Plain holder for one message's id, text, image, title, link, creation time and link type.
 */
package com.ld.common.bean;

public class MessageInfo {

    public int id;
    public String msgContent;
    public String msgImgUrl;
    public String msgTitle;
    public String msgLink;
    public String createTime;
    public int linkType;
}
