/*
 * Each request method launches a coroutine in viewModelScope that calls HomeModel and posts the
 * returned value into its own CallbackStateLiveData, which the UI observes. Several calls read the
 * uid and token from LoginFacade at the moment they run, so they carry whatever session is current
 * then. If model is null, the safe call makes the posted value null. getSudokuList is the only
 * method that returns directly, building the grid-size options from string resources and a stored
 * preference.
 */
package com.ld.yunphone.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.common.util.KeyValueStore
import login.session.LoginFacade
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.CardRsp
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SaleInfo
import com.ld.common.bean.YunPhonePayBean
import com.ld.common.bean.YunPhonePriceBean
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.R
import com.ld.yunphone.bean.SudokuBean
import com.ld.yunphone.model.HomeModel
import kotlinx.coroutines.launch

/**
 * Each call starts a separate coroutine with no cancellation of earlier ones, so overlapping calls
 * to one loader post in completion order and the last to finish wins.
 */
class HomeViewModel : BaseViewModel<HomeModel>() {
    /**
     * 获取云机设备列表
     */
    val phoneLiveData = CallbackStateLiveData<PhoneRsp>()
    fun loadYunPhoneList(size: Int,current:Int,cardType: Int,groupId: Int) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            phoneLiveData.value = model?.getYunPhoneList(LoginFacade.getInstance().getUid(),LoginFacade.getInstance().getToken(),size,current,cardType,groupId)
        }
    }
    /**
     * 获取云机分组列表
     */
    val groupLiveData = CallbackStateLiveData<List<GroupRsps.DataBean>>()
    fun loadGroupList(groupName: String) {
        viewModelScope.launch {
            groupLiveData.value = model?.getGroupList(LoginFacade.getInstance().getUid(),LoginFacade.getInstance().getToken(),groupName)
        }
    }

    val saleInfoLiveData = CallbackStateLiveData<SaleInfo>()
    fun loadSaleInfo() {
        viewModelScope.launch {
            saleInfoLiveData.value = model?.getSaleInfo()
        }
    }

    /**
     * 加载九宫格数据
     */
    fun getSudokuList(context: Context): List<SudokuBean> {
        val sudokuList: MutableList<SudokuBean> = ArrayList()
        // values and names are parallel arrays: index i pairs a column count with its label, so
        // both must keep the same length and order.
        val values = intArrayOf(3, 4, 5)
        val names = arrayOf(
            context.getString(R.string.three_columns_large_figure),
            context.getString(R.string.four_columns_medium_figure),
            context.getString(R.string.five_columns_ssmall_figure)
        )
        // With nothing stored, the default 3 checks the first option; a stored 4 checks only the
        // second, and a value outside 3..5 leaves none checked.
        val sudokuValue = KeyValueStore.getInstance().getInt("ld_sudoku", 3)
        var i = 0
        while (i < values.size) {
            val value = values[i]
            var bean = SudokuBean(value, names[i])
            bean.isChecked = value == sudokuValue
            sudokuList.add(bean)
            ++i
        }
        return sudokuList
    }


    /**
     * 我的卡券
     */
    val cardListLiveData = CallbackStateLiveData<List<CardRsp>>()
    fun loadCardList(page:String, type: String) {
        viewModelScope.launch {
            cardListLiveData.value = model?.getCardList(page, type)
        }
    }

    val yunPPLiveData = CallbackStateLiveData<List<YunPhonePriceBean>>()
    fun loadYunPP(uid:String, priceType: Int, cardType: Int) {
        viewModelScope.launch {
            yunPPLiveData.value = model?.getYunPhonePrices(LoginFacade.getInstance().getUid(), priceType,cardType)
        }
    }

    val phoneBuyLiveData = CallbackStateLiveData<YunPhonePayBean>()
    fun buyPhone(priceId: Int, num: Int) {
        viewModelScope.launch {
            // Every call sends a new purchase request, so repeated calls each reach the model.
            phoneBuyLiveData.value = model?.getPhoneBuy(LoginFacade.getInstance().getUid(), LoginFacade.getInstance().getToken(), priceId,num)
        }
    }

    val sysMsgLiveData = CallbackStateLiveData<List<MessageInfo>>()
    fun loadMySysMsg() {
        viewModelScope.launch {
            sysMsgLiveData.value = model?.getMySysMsg(LoginFacade.getInstance().getUid(), LoginFacade.getInstance().getToken(),1)
        }
    }

}
