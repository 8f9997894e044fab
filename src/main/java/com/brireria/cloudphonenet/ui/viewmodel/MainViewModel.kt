/*
 * Drives a screen's startup data: each public method runs one model request in viewModelScope and
 * publishes the result through a LiveData field for the UI to observe. Login, version check,
 * splash cards and "MY" global data go straight to LiveData, while "CPH" global data is split into
 * lists in KeyValueStore. clearCache works apart from the model: on an RxJava io thread it uploads
 * every regular file in a directory and lets each upload callback decide on deletion.
 */
package com.brireria.cloudphonenet.ui.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.CardRsp
import com.ld.common.bean.GlobalData
import com.ld.common.bean.LoginBean
import com.ld.common.bean.UpdateRsp
import com.ld.common.net.SmileException
import com.ld.login.model.LoginModel
import com.ld.network.observer.CallbackStateLiveData
import com.brireria.cloudphonenet.ui.model.MainModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import login.session.LoginFacade
import app.common.util.KeyValueStore
import app.common.util.DateUtils
import app.common.util.LogUtil
import app.common.util.ObsUploadManager
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MainViewModel : BaseViewModel<MainModel>() {

    val loginLiveData = CallbackStateLiveData<LoginBean>()
    /**
     * Sends the AUTO method with the uid and token held by LoginFacade and an empty last argument;
     * if model is null, the LiveData is set to null.
     */
    fun autoLogin(language: String) {
        viewModelScope.launch {
            loginLiveData.setValue(
                model?.login(LoginModel.LoginMethod.AUTO, LoginFacade.getInstance().uid, LoginFacade.getInstance().token,language,"")
            )
        }
    }

    val splashAdLiveData = CallbackStateLiveData<List<CardRsp>>()
    val checkUpdateLiveData = MutableLiveData<UpdateRsp>()
    val uploadLiveData = CallbackStateLiveData<GlobalData>()
    val hotMsgLiveData = CallbackStateLiveData<GlobalData>()
    var isFirst = true

    fun checkVersion() {
        viewModelScope.launch {
            // An answer slower than 2000 ms counts as none (null), so the splash still routes.
            val rps = withTimeoutOrNull(2000L) {
                model?.checkVersion()

            }
            // viewModelScope runs on the main dispatcher, so a direct value assignment is allowed
            // here.
            checkUpdateLiveData.value = rps
        }
    }

    fun getBuyOrder() {
        viewModelScope.launch {
            var cardTypeOrder : GlobalData.CardTypeOrder?= null;
            val rps = model?.getGlobalData("CPH",LoginFacade.getInstance().uid)
            if(rps != null)
            {
                 cardTypeOrder = rps.data?.cardTypeOrder
            }
            // cardTypeOrder is non-null only when both rps and rps.data were non-null, so the !!
            // calls below cannot fail on those.
            if (cardTypeOrder != null) {
                saveList(rps!!.data!!.cardTypeOrder.property1, "buy_name")
                saveList(rps.data!!.cardTypeOrder.property2, "buy_type")

            }
        }
    }

    /**
     * An empty value leaves any list stored under key untouched; "a,b" is stored as the list ["a",
     * "b"].
     */
    private fun saveList(value: String, key: String) {
        if (!TextUtils.isEmpty(value)) {
            val items = value.split(",").toList()
            KeyValueStore.getInstance().putList(key, items)
        }
    }

    fun getGlobalMy() {
        viewModelScope.launch {
            val rps = model?.getGlobalData("MY", LoginFacade.getInstance().uid)
            if (rps != null) {
                // A null response publishes nothing; uploadLiveData is delivered later through
                // postValue, while hotMsgLiveData is set at once.
                uploadLiveData.postValue(rps)
                hotMsgLiveData.value = rps
            }
        }
    }

    @SuppressLint("CheckResult")
    fun clearCache(cachePath :String) {
        // The single emitted item only moves the directory scan onto an io thread; the
        // subscription is not kept, and any error reaches onError, which ignores it.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .subscribe(
                { signal -> clearCacheDirectory(cachePath,signal) }
                ,
                { error: Throwable? -> onError(error) }

            )
    }
    private fun onError(error: Throwable?) {
        // 忽略错误
    }

    fun getSplashAD() {
        viewModelScope.launch {
            val rsp = model?.getCardList("START", "AD")
            // Unlike getGlobalMy, a null response is published as is.
            splashAdLiveData.value = rsp
        }
    }
    private fun clearCacheDirectory(cachePath: String,signal: String?) {
        // 清理缓存目录的具体实现逻辑
        LogUtil.setEnabled(true)
        val file = File(cachePath)

        if (file.exists() && file.isDirectory) {
            val files = file.list() // 获取目录中的所有文件
            // Entries that are not regular files are skipped; the scan goes on with the rest.
            for (fileName in files) {
                val entry = File(file, fileName)
                if (!entry.isFile) {
                    continue
                }
                val localFileName = entry.name
                // 上传文件，回调中删除非当天的文件
                ObsUploadManager.getDefault().upload(localFileName,cachePath)
                { result, e ->
                    deleteStaleFile(entry, result, e)
                }

            }
        }
    }

    /**
     * Runs from the upload callback; a failed upload (e set) keeps the file for a later run.
     */
    private fun deleteStaleFile(file: File, result: String?, e: SmileException?) {
        val timestamp = System.currentTimeMillis()
        // Each callback computes the date itself, so the comparison uses the time at which that
        // upload finishes.
        val date = DateUtils.formatTimestamp(timestamp, "yyyyMMdd")
        // An uploaded file is kept only if its name contains today's date as yyyyMMdd; every
        // other uploaded file is deleted.
        if (e == null && !file.name.contains(date)) {
            file.delete()
        }

    }

}
