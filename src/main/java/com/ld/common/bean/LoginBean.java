/*
 * Plain field holder for login data: login type, token, user id, name, portrait and status.
 */
package com.ld.common.bean;

public class LoginBean {
    public int loginByType;
    public String token;
    public String uid;
    public String uname;
    public String portrait;
    public int status;

}
