package e.l.e.session;

/** 封装登录判断用户信息相关的能力 */
public interface UserSession {

  /** 是否登录 */
  boolean isLogin();

  /** 是否 vip */
  boolean isVip();

  /** 获取当前登录账号的 token */
  String getToken();

  /** 获取当前登录账号的 uid */
  String getUid();
}
