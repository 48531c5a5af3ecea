/*
 * Fills in the VipOfferDialog template for the buy-one-get-one offer. It binds its own layout,
 * maps the shared controls, and shows price, name, duration, daily price and a countdown. It uses
 * the membership agreement page and reports popup type 3.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import androidx.fragment.app.FragmentManager
import cn.hx.prioritydialog.DialogHost
import com.frame.basic.base.ktx.toPlainNumberString
import com.zendelia.funlife.qjjp.databinding.DialogBuyoneGetoneLayoutBinding
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import config.AgreementConfig

/**
 * 买一送一会员弹窗：活动套餐的价格与会员时长，倒计时，选支付方式后下单（giveAway 送一份）。
 * 由首页活动套餐（type 买一送一）经优先级弹窗队列弹出，uuid 为 [TAG]。
 */
class BuyOneGetOneDialog : VipOfferDialog<DialogBuyoneGetoneLayoutBinding>(popUpType = 3) {

    override fun bindView() = DialogBuyoneGetoneLayoutBinding.inflate(layoutInflater)

    /**
     * llBtn is the buy control that starts the base class's order flow.
     */
    override fun offerViews() = viewBinding.run {
        OfferViews(ivClose, payGroup, rbWechat, rbAli, cbProtocol, flProtocol, llBtn)
    }

    override fun showPackage() {
        binding?.tvPrice?.text = selectedPackage?.payPrice()?.toString()?.toPlainNumberString()
        binding?.tvVipType?.text = selectedPackage?.name
        binding?.tvVipType2?.text = selectedPackage?.dayToMonth()
        binding?.tvOneDay?.text = selectedPackage?.dayPrice
        binding?.countDown?.startCountdown()
    }

    override fun agreementUrl() = AgreementConfig.Urls.membershipUrl()

    /**
     * Merged into the order map after the base keys, so the request carries giveAway=true.
     */
    override fun orderExtras() = mapOf<String, Any>("giveAway" to true)

    companion object {

        const val TAG = "BuyOneGetOneDialog"

        fun show(
            fragmentManager: FragmentManager?,
            id: Int?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {},
            showEmotional: () -> Unit = {},
            dialogHost: DialogHost
        ) {
            // The fragment manager is used only as a null check; the dialog itself is queued
            // through dialogHost.
            fragmentManager ?: return
            BuyOneGetOneDialog().showIn(dialogHost, TAG, id, data, primaryScene, close, showEmotional)
        }
    }
}
