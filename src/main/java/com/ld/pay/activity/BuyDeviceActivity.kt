/*
 * Reads the order from its intent extras, shows it, and pays through BuyDeviceViewModel. The
 * result comes back on payLd, whose observer, set in initObserver, toasts, posts events and closes
 * the screen. The loading dialog shown on a tap is hidden in onComplete, which runs after every
 * result.
 */
package com.ld.pay.activity

import android.os.Bundle
import android.view.View
import app.common.util.ClickThrottle
import app.common.util.PriceFormatter
import app.event.EventBus
import app.util.ext.ToastUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.bean.YunPhonePayBean
import com.ld.network.observer.CallbackStateLiveData
import com.ld.pay.R
import com.ld.pay.databinding.ActBuyDeviceLayoutBinding
import com.ld.pay.viewmodel.BuyDeviceViewModel
import com.ld.yunphone.adapter.BaseDisposable

/**
 * The order screen LauncherArouterHelper.launchBuyDevice opens: the package, count, unit price, total and
 * balance (all amounts in hundredths); paying buys the phones, or renews the devices of extra "deviceIds".
 * A paid order posts event 11 with 2, which closes the buy/renew screens and refreshes the phone list; a sold-out
 * refusal posts event 38 with the response.
 */
class BuyDeviceActivity :
    ViewBindingActivity<BuyDeviceViewModel, ActBuyDeviceLayoutBinding>(ActBuyDeviceLayoutBinding::inflate) {

    override fun getToolbar(): View {
        return binding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without extras, the price is 0, the count 1 and the card type 3. A null deviceIds both
        // titles the screen as a purchase and sends the payment down the purchase path.
        val price = intent.getFloatExtra("price", 0f)
        val num = intent.getIntExtra("num", 1)
        val deviceIds = intent.getStringExtra("deviceIds")
        val unit = getString(R.string.money_unit)
        binding.topBar.setTitle(getString(if (deviceIds == null) R.string.purchase else R.string.renew))
        binding.topBar.backView.setOnClickListener { onBackPressed() }
        BaseDisposable.setVipNewIcon(intent.getIntExtra("cardType", 3), binding.yunIcon)
        binding.yunNameTv.text = intent.getStringExtra("name")
        binding.yunNumTv.text = getString(R.string.table_amount) + " " + num
        binding.unitPriceTv.text = unit + PriceFormatter.format(this, price.toDouble())
        // The total is the unit price times the count: 12.5 and 3 give 37.5 before formatting.
        binding.totalPriceTv.text = getString(R.string.total) + " " + unit + PriceFormatter.format(this, price.toDouble() * num)
        binding.balancePriceTv.text = getString(R.string.balance_suffix) + " " +
                PriceFormatter.format(this, intent.getFloatExtra("balance", 0f).toDouble())
        binding.payButton.setOnClickListener {
            ClickThrottle.throttle(it, 1000)
            showLoadingDialog()
            // The same extras and the count shown are sent, so what is paid matches what is
            // displayed.
            viewModel.pay(intent.getStringExtra("priceId"), num, deviceIds)
        }
    }

    override fun initObserver() {
        viewModel.payLd.observeState(this, object : CallbackStateLiveData.StateCallback<YunPhonePayBean> {
            override fun onSuccess(t: YunPhonePayBean) {
                ToastUtils.show(R.string.pay_success)
                // Finishing right after the event leaves listeners such as NewbieOfferActivity to
                // close themselves on event 11.
                EventBus.getInstance().postEvent(11, 2)
                finish()
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                // A sold-out package (-2) goes back to the pay screen (event 38), which offers the arrival reminder.
                if (errorCode != -2) return super.onFailed(errorCode, errorMsg)
                // The whole ApiResponse, not only its data, is posted; every other code has
                // already returned through the default handling.
                EventBus.getInstance().postEvent(38, viewModel.payLd.value)
                finish()
            }

            override fun onComplete() {
                hideLoadingDialog()
            }
        })
    }
}
