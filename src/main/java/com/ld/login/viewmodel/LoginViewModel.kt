/*
 * Drives login from the UI. loginByGF calls LoginModel.login on viewModelScope and publishes the
 * response to loginLiveData, tagging the returned bean with the method's ordinal.
 * setInstallReferrer opens an Install Referrer connection on the IO dispatcher. When setup
 * succeeds, the listener stores the referrer string in referrerUrl, which later logins send as
 * utm.
 */
package com.ld.login.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.LoginBean
import com.ld.login.model.LoginModel
import com.ld.network.observer.CallbackStateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel<LoginModel>() {

    val loginLiveData = CallbackStateLiveData<LoginBean>()

    /**
     * 用于Google Facebook登录验证
     */
    fun loginByGF(
        method: LoginModel.LoginMethod, pltUid: String, accessToken: String, local: String
    ) {
        viewModelScope.launch {
            // If model is null, the LiveData receives null. loginByType mirrors the pltType sent,
            // so GOOGLE gives 3.
            loginLiveData.value = model?.login(
                method, pltUid, accessToken, local, referrerUrl
            )?.apply {
                data?.let {
                    it.loginByType = method.ordinal
                }
            }
        }
    }

    var referrerClient: InstallReferrerClient? = null
    /**
     * This is read when a login starts, so a login launched before the referrer callback completes
     * sends the initial value.
     */
    var referrerUrl: String = ""


    fun setInstallReferrer(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient?.startConnection(ReferrerStateListener(this@LoginViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the referrer connection when the ViewModel is cleared. Nulling the field makes
        // the listener's isReady check fail afterwards.
        referrerClient?.endConnection()
        referrerClient = null
    }

    private class ReferrerStateListener(private val viewModel: LoginViewModel) :
        InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // Response codes other than OK are ignored, leaving referrerUrl unchanged.
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // The referrer is read only when the client reports ready. An exception while
                    // reading is printed, and referrerUrl keeps its previous value.
                    if (viewModel.referrerClient?.isReady == true) {
                        try {
                            viewModel.referrerUrl = viewModel.referrerClient!!
                                .installReferrer.installReferrer
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            //随机断连
        }

    }
}
