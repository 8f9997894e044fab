/*
 * Exposes cloud-phone operations to the UI: listing phones, restarting devices, sending an
 * IP-service command, and uploading and then pruning a local cache directory. Each of the three
 * network calls launches in viewModelScope and passes the current uid and token from LoginFacade
 * to the model. It then posts the model's result into its own CallbackStateLiveData, which callers
 * read through the getters. Cache clearing runs on an RxJava io thread: each regular file is
 * uploaded, and that upload's callback decides whether to delete it.
 */
package com.ld.yunphone.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.common.util.DateUtils
import app.common.util.ObsUploadManager
import login.session.LoginFacade
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.common.net.SmileException
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.YunPhoneModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.io.File

class YunPhoneViewModel : BaseViewModel<YunPhoneModel>() {
    private val restartLivaData = CallbackStateLiveData<Any>()
    private val IPServiceLivaData = CallbackStateLiveData<List<String>>()
    private val yunPhoneListLivaData = CallbackStateLiveData<PhoneRsp>()

    fun getIPServiceLivaData(): CallbackStateLiveData<List<String>> {
        return IPServiceLivaData
    }

    fun getRestartLivaData(): CallbackStateLiveData<Any> {
        return restartLivaData
    }


    fun getYunPhoneList(
        size: Int, current: Int, cardType: Int?,groupId:Int
    ) {
        viewModelScope.launch {
            // If model is null, the LiveData is set to null rather than keeping its previous
            // value; restart and startIPService behave the same way.
            getYunPhoneListLivaData().value =
                model?.getYunPhoneList(
                    LoginFacade.instance.uid, LoginFacade.instance.token, size, current, cardType,groupId
                )
        }
    }

    fun getYunPhoneListLivaData(): CallbackStateLiveData<PhoneRsp> {
        return yunPhoneListLivaData
    }

    fun restart(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            getRestartLivaData().value =
                model?.restart(

                    LoginFacade.instance.uid, LoginFacade.instance.token, deviceIds, cardType
                )
        }
    }

    fun startIPService(command: String, content: String, deviceIds :String) {
        viewModelScope.launch {
            getIPServiceLivaData().value =
                model?.startIPService(
                    LoginFacade.instance.uid,
                    LoginFacade.instance.token,
                    command,
                    content,
                    deviceIds
                )
        }
    }

    @SuppressLint("CheckResult")
    fun clearCache(cachePath: String) {
        // The single empty-string item serves only to trigger one emission, so processCacheFiles
        // runs off the main thread; anything it throws goes to ignoreError and is dropped.
        Observable.just("").subscribeOn(Schedulers.io()).subscribe({
            processCacheFiles(cachePath)
        }, {
            ignoreError(it)
        })
    }

    private fun ignoreError(error: Throwable) {
    }

    // Uploads the cached files; an entry that is not a regular file is skipped.
    private fun processCacheFiles(cachePath: String) {
        val file = File(cachePath)
        // A missing path or a plain file ends the call with nothing uploaded.
        if (!file.exists() || !file.isDirectory) return

        for (cacheFile in file.listFiles()) {
            if (!cacheFile.isFile) continue
            val fileName = cacheFile.name
            // Uploads are started one per file without waiting for earlier ones, and each callback
            // acts only on the file it was created for.
            ObsUploadManager.getDefault()
                .upload(fileName, cachePath) { fileIds, uploadError ->
                    deleteStaleFile(cacheFile, fileIds, uploadError)
                }
        }
    }


    // Deletes an uploaded cache file unless its name carries today's date; a failed upload
    // (uploadError set) keeps the file for a later run.
    private fun deleteStaleFile(
        cacheFile: File,
        fileIds: String?,
        uploadError: SmileException?
    ) {
        // The date is taken when the callback runs, not when the upload started, so a file stamped
        // with the previous day is deleted after a successful upload that finishes just after
        // midnight.
        val day =
            DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd")
        val fileName = cacheFile.name
        if (uploadError == null && !fileName.contains(day)) cacheFile.delete()
    }
}
