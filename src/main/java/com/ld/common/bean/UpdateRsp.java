/*
 * Plain update fields; as a Serializable type it can travel whole through Java serialization, for
 * example as an Intent extra.
 */
package com.ld.common.bean;

import java.io.Serializable;

public class UpdateRsp implements Serializable {

    public int app_update_mode;
    public String download_url;
    public String update_content;
    public int version_code;
    public String version_name;
    public int isShowWelfare;
}
