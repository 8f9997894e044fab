package e.l.e.session;

/** 登录状态变化监听 */
public interface LoginListener {

  /** 状态 -- 初始化 */
  int STATE_IDLE = 0;

  /** 状态 -- 已登录 */
  int STATE_LOGGED_IN = 2;

  /** 状态 -- 退出登录了 */
  int STATE_LOGGED_OUT = 3;

  /** 用户登录状态发生了变化 */
  void onLoginStateChanged();
}
