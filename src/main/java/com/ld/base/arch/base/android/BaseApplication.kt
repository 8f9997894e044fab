/*
 * Publishes the running Application in a static field during onCreate, so static helpers such as
 * ToastUtils can reach a context. It then calls the overridable initModules hook.
 */
package com.ld.base.arch.base.android

import android.app.Application

/**
 * Holds the one application instance that helpers read through getInstance(), then runs the
 * module set-up of the concrete application.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before initModules, so module set-up can already read it.
        instance = this
        initModules()
    }

    /**
     * Module set-up of the concrete application, run once from onCreate.
     */
    open fun initModules() {}

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication {
            return instance
        }

        /** The same instance, under the name the application's module set-up uses. */
        @JvmStatic
        fun mineApp(): BaseApplication {
            return instance
        }
    }
}
