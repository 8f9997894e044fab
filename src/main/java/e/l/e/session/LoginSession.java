package e.l.e.session;

import com.ld.common.bean.LoginBean;

/** 封装登录模块的通用能力的接口 */
public interface LoginSession extends UserSession, UserInfoProvider {

  /** 保存用户登录的返回信息 */
  void login(LoginBean userInfo);

  /** 退出登录 */
  void logout();
}
