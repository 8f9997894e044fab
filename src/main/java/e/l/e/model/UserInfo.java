package e.l.e.model;

/** 用户信息 */
public class UserInfo {

  /** 昵称 */
  public String nickname;

  /** 头像 */
  public String avatarUrl;
}
