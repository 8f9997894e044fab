package e.l.e.session;

import e.l.e.model.UserInfo;

/** 封装获取用户信息相关的能力 */
public interface UserInfoProvider {

  /** 获取用户昵称 */
  String getNickname();

  /** 获取用户绑定的手机号 */
  String getPhone();

  /** 获取用户实体 */
  UserInfo getUserInfo();
}
