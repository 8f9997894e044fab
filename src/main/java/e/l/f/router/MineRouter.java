/*
 * Static entry points that open the account screens from a Context. The buy-record and device
 * screens check login first; with no login, the login screen opens and the target does not, so the
 * user must navigate again after signing in. The about, settings and share screens open without a
 * check.
 */
package e.l.f.router;

import android.content.Context;
import android.content.Intent;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.mine.activity.AboutLdActivity;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.activity.MineDeviceActivity;
import com.ld.mine.activity.MineShareActivity;
import com.ld.mine.activity.SettingActivity;

import login.session.LoginFacade;

public class MineRouter {

  /**
   * No FLAG_ACTIVITY_NEW_TASK is added to these intents, so callers pass an Activity context.
   */
  public static void openAbout(Context context) {
    context.startActivity(new Intent(context, AboutLdActivity.class));
  }

  public static void openBuyRecord(Context context) {
    if (!LoginFacade.getInstance().isLogin()) {
      LauncherArouterHelper.launchLogin();
      return;
    }
    context.startActivity(new Intent(context, BuyRecordActivity.class));
  }

  public static void openMineDevice(Context context) {
    if (!LoginFacade.getInstance().isLogin()) {
      LauncherArouterHelper.launchLogin();
      return;
    }
    context.startActivity(new Intent(context, MineDeviceActivity.class));
  }

  public static void openSettings(Context context) {
    context.startActivity(new Intent(context, SettingActivity.class));
  }

  public static void openMineShare(Context context) {
    context.startActivity(new Intent(context, MineShareActivity.class));
  }
}
