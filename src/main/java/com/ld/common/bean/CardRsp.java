/*
 * Serializable holder of one card's id, media, title, page, type, link and creation time.
 */
package com.ld.common.bean;

import java.io.Serializable;

public class CardRsp implements Serializable {
    public String ctime;
    public int id;
    public String video;
    public String img;
    public String title;
    public String page;
    public String type;
    public String url;
    public int linkType;
}
