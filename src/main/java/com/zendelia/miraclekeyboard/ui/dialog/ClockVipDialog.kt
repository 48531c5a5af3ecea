/*
 * Fills in the VipOfferDialog template for the check-in offer: its own layout, rlBuy as the buy
 * control, the price and check-in day count, and the clock package agreement as its agreement
 * page. It reports popup type 2 and adds nothing to the order map.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import cn.hx.prioritydialog.DialogHost
import com.frame.basic.base.ktx.toPlainNumberString
import com.zendelia.funlife.qjjp.databinding.DialogClockVipBinding
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import config.AgreementConfig

/**
 * 0元打卡会员弹窗：活动套餐（打卡套餐）的价格与打卡天数，选支付方式后下单支付。
 * 由首页活动套餐（type 打卡）经优先级弹窗队列弹出，uuid 为 [TAG]。
 */
class ClockVipDialog : VipOfferDialog<DialogClockVipBinding>(popUpType = 2) {

    override fun bindView() = DialogClockVipBinding.inflate(layoutInflater)

    override fun offerViews() = viewBinding.run {
        OfferViews(ivClose, payGroup, rbWechat, rbAli, cbProtocol, flProtocol, rlBuy)
    }

    override fun showPackage() {
        binding?.tvMoney?.text = selectedPackage?.payPrice()?.toString()?.toPlainNumberString()
        // The day row shows only for a positive checkInDay. A null value counts as 0, which also
        // makes the text below read 0.
        binding?.tvClockDayGroup?.isVisible = (selectedPackage?.checkInDay ?: 0) > 0
        binding?.tvClockDay?.text = "${selectedPackage?.checkInDay ?: 0}"
    }

    override fun agreementUrl() = AgreementConfig.Urls.clockPackUrl()

    companion object {

        const val TAG = "ClockVipDialog"

        fun show(
            fragmentManager: FragmentManager?,
            id: Int?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {},
            showEmotional: () -> Unit = {},
            dialogHost: DialogHost
        ) {
            // Returns without showing anything when there is no fragment manager; otherwise the
            // dialog is queued under TAG with the given id.
            fragmentManager ?: return
            ClockVipDialog().showIn(dialogHost, TAG, id, data, primaryScene, close, showEmotional)
        }
    }
}
