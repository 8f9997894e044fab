/*
 * Shows the wallet screen: the current balance, a two-column grid of recharge products, and the
 * Google Play purchase flow. Tapping a product stores its details in TopupViewModel and asks it to
 * create an order. GooglePayHelper, created and attached in initView, reports back through the
 * PurchaseListener callbacks, which pass the token and sku to the view model for server
 * notification. The view model's LiveData drives the screen: balance, product list, retry prompts
 * and success. The helper must be created before any purchase and is released in onDestroy.
 */
package com.ld.pay.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.event.EventBus
import app.common.util.BrowserUtils
import app.common.util.ScreenUtils
import pay.recharge.RechargeRecordLauncher
import app.common.util.ClickThrottle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.ui.SelectDialog
import com.ld.common.ui.itemdecoration.TwoGridItemMarginDecoration
import com.ld.pay.R
import com.ld.pay.adapter.WalletRechargeAdapter
import com.ld.pay.databinding.ActWalletLayoutBinding
import com.ld.pay.util.GooglePayHelper
import com.ld.pay.viewmodel.TopupViewModel

@Route(path = "/module_pay/wallet")
class WalletActivity :
    ViewBindingActivity<TopupViewModel, ActWalletLayoutBinding>(ActWalletLayoutBinding::inflate),
    GooglePayHelper.PurchaseListener {
    override fun getToolbar(): View {
        return binding.topBar
    }

    /**
     * Null until initView builds it, so observers and the click handler use safe calls.
     */
    private var rechargeAdapter: WalletRechargeAdapter? = null

    override fun initObserver() {
        viewModel.loading.observe(this) {
            hideLoadingDialog()
        }
        viewModel.balance.observe(this) { balanceBean ->
            viewModel.myBalance = balanceBean.usableDiamond

            // The balance arrives in hundredths, so 250 shows as "2.5" and 300 as "3" because
            // whole amounts drop the decimal part.
            val money: Float = viewModel.myBalance / 100f
            val text = if (viewModel.myBalance % 100 == 0f) "${money.toInt()}" else "$money"
            binding.balanceTv.text = text
        }
        viewModel.payMoneyList.observe(this) { payMoneyList ->
            rechargeAdapter?.setNewData(payMoneyList)
        }

        // Each record emitted here gets a dialog that offers to resend it, routed by the record's
        // type.
        viewModel.retryRecord.observe(this) { record ->
            showPayReportDialog(record.token, record.sku, record.type)
        }

        // The pay state is cleared before the balance is reloaded, so the new balance replaces the
        // old one after each successful purchase.
        viewModel.paySucceed.observe(this) {
            viewModel.resetPayState()
            viewModel.loadBalance()
        }

        // Reload the balance whenever event code 37 is posted
        addDisposable(EventBus.subscriberForCode(37)
            .onNext {
                viewModel.loadBalance()
            }
            .subscribe())
    }

    override fun onPayFinished() {
        hideLoadingDialog()
    }

    override fun onRefreshRequested() {
        // The loading dialog shown here is hidden by the loading observer once the view model
        // reports.
        showLoadingDialog()
        viewModel.loadBalance()
        viewModel.loadPayMoneyList()
    }

    override fun initListeners() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // payHelper is assigned before attach because attach is called on the view model's field.
        viewModel.payHelper = GooglePayHelper.create()
        viewModel.payHelper.attach(this, true, false)
        binding.topBar.setTitle(getString(R.string.wallet))
        binding.topBar.backView.setOnClickListener {
            onBackPressed()
        }
        val rightButton = binding.topBar.addRightButton(getString(R.string.recharge_bill))
        rightButton.setTextColor(resources.getColor(R.color.color_212121))
        rightButton.setTextSize(14f)
        rightButton.setOnClickListener {
            RechargeRecordLauncher.launch(this)
        }
        rechargeAdapter = WalletRechargeAdapter(null)
        binding.recyclerView.addItemDecoration(
            TwoGridItemMarginDecoration(
                ScreenUtils.dp2px(this, 16), ScreenUtils.dp2px(this, 10),
                ScreenUtils.dp2px(this, 16)
            )
        )
        binding.recyclerView.adapter = rechargeAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Clicks are throttled to one per 1000 ms, and the bounds check skips a position that
        // falls outside the adapter's current data.
        rechargeAdapter?.setOnItemClickListener { adapter, view, position ->
            ClickThrottle.throttle(view, 1000)
            val data = rechargeAdapter?.data
            if (!data.isNullOrEmpty() && position < data.size) {
                val item: ApiPayMoneyList = data[position]
                // These fields are stored before createOrder so the purchase flow that follows can
                // read them from the view model.
                viewModel.productId = item.productId
                viewModel.productName = item.name
                viewModel.amount = item.price
                showLoadingDialog()
                viewModel.createOrder(item.id)
            }
        }
        binding.facebookTv.setOnClickListener {
            BrowserUtils.openUrl(this, "https://www.facebook.com/examplepage")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is released after super.onDestroy, once the screen is gone.
        viewModel.payHelper.release()
    }

    override fun onPurchaseSuccess(
        token: String,
        sku: String
    ) {
        // 支付成功，通知我方服务器
        viewModel.retryNotifyConsume(token, sku)
    }

    /**
     * Error code -11 shows a dialog instead of a toast, and a null message shows nothing.
     */
    override fun onPurchaseError(msg: String?, errorCode: Int?) {
        viewModel.resetPayState()
        hideLoadingDialog()
        if (errorCode == -11) {
            showRechargeNotCompletedDialog()
        } else {
            msg?.let { showToast(it) }
        }
    }

    override fun onVerifyPurchase(token: String, sku: String) {
        // 支付成功，通知我方服务器
        showLoadingDialog()
        // savePayHistory runs before retryNotifyPay, and the loading dialog stays up until the
        // view model's loading event hides it.
        viewModel.savePayHistory(token, sku)
        viewModel.retryNotifyPay(token, sku)
    }

    private fun showRechargeNotCompletedDialog() {
        val dialog = SelectDialog(false, true)
        dialog.setContent(getString(R.string.tip))
        dialog.setTitle(getString(R.string.recharge_is_not_ompleted_tip))
        dialog.setRightButtonText(getString(R.string.confirm))
        dialog.setRightListener {
        }
        dialog.show(supportFragmentManager, activityName)
    }

    private fun showPayReportDialog(token: String, sku: String, type: Int) {
        val dialog = SelectDialog()
        dialog.setContent(getString(R.string.tip))
        dialog.setTitle(getString(R.string.dialog_pay_report_text))
        dialog.setRightButtonText(getString(R.string.dialog_pay_report_right_btn))
        dialog.setLeftButtonText(getString(R.string.cancel))
        // Cancel only hides the loading dialog, and the record is not resent.
        dialog.setLeftListener {
            hideLoadingDialog()
        }
        dialog.setRightListener {
            // A type that matches neither constant makes the right button do nothing.
            when (type) {
                TopupViewModel.RECORD_TYPE_PAY -> {
                    viewModel.retryNotifyPay(token, sku)
                }
                TopupViewModel.RECORD_TYPE_CONSUME -> {
                    viewModel.retryNotifyConsume(token, sku)
                }
            }
        }
        dialog.show(supportFragmentManager, activityName)
    }
}
