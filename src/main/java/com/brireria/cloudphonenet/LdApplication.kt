/*
 * Bootstraps the app process: a companion block registers the default pull-to-refresh header and
 * footer, then initModules sets up context helpers, the network stack, the cloud phone SDK, the
 * xlog logger and event tracking in a fixed order. Network setup wires a re-login callback that
 * logs the user out and opens the login screen. onTerminate closes the log appender that start-up
 * opened.
 */
package com.brireria.cloudphonenet

import app.network.interceptor.HostRewriteInterceptor
import app.core.base.context.ContextHolder
import app.core.base.helper.app.AppHelper
import app.common.util.EventTracker
import login.session.LoginFacade
import app.network.NetworkManager
import app.network.config.NetConfig
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.sdk_api.BrireRiaSdkApi
import com.brireria.cloudphonenet.ui.refresh.RefreshDefalutHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

class LdApplication : BaseApplication() {
    companion object {
        /**
         * Exposed as a plain static field, so Java code reads and writes it without going through
         * a companion accessor.
         */
        @JvmField
        var updateRequired = false
        /**
         * Runs once, when the class is first loaded, so the creators are in place before any
         * SmartRefreshLayout is built.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                RefreshDefalutHeader(context)
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context)
            }
        }
    }

    override fun initModules() {
        ContextHolder.init(BaseApplication.mineApp())
        AppHelper.init(BaseApplication.mineApp())
        initNetWork()
        initCloudSdk()
        initXlog()

        EventTracker.init(BaseApplication.mineApp())
    }

    /**
     * 云手机SDK初始化
     */
    private fun initCloudSdk() {
        val logPath = "${cacheDir.absolutePath}/ld/sdk/log"
        BrireRiaSdkApi.instance().Init(logPath)
    }

    fun initXlog() {
        // The shared C++ runtime is loaded before marsxlog so that it is already present when the
        // xlog library loads.
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")

        val cachePath = "${cacheDir.absolutePath}/ld/log"
        // The log file prefix is built from the logged-in user id read at start-up, so each user's
        // logs are kept apart.
        val nameprefix: String = LoginFacade.getInstance().uid + "_v1.2.3"
        val logPath = "${filesDir.absolutePath}/files/xlog/"
        // init xlog
        Log.setLogImp(Xlog())
        Xlog.setConsoleLogOpen(true)
        Xlog.appenderOpen(4, 0, logPath, cachePath, nameprefix, 0, "")
    }

    /**
     * 网络框架初始化
     */
    private fun initNetWork() {
        val netConfig = NetConfig.Builder()
                .baseUrl("https://api.cloudphone.example/")
                .reLoginCode(-3)
                .timeout(30)
                .encryptMode(0)
                .addInterceptor(HostRewriteInterceptor())
                .onReLogin {
                    LoginFacade.getInstance().logout()
                    // The login screen is launched only after the logout call returns.
                    LauncherArouterHelper.launchLogin()
                }
                .build()
        NetworkManager.init(this, netConfig)
    }

    override fun onTerminate() {
        super.onTerminate()
        Log.appenderClose()
    }
}
