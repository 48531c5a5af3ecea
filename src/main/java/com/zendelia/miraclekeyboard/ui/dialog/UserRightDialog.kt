/*
 * Fills in the VipOfferDialog template for the member-rights offer: its own layout, btnPay as the
 * buy control, and name, price, original price, saving, the rights marquee and a countdown. It
 * reports popup type 4, uses the membership agreement page and adds nothing to the order map.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import androidx.fragment.app.FragmentManager
import cn.hx.prioritydialog.DialogHost
import com.frame.basic.base.ktx.toPlainNumberString
import com.zendelia.funlife.qjjp.databinding.DialogUserRightBinding
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import config.AgreementConfig

/**
 * 会员权益弹窗：套餐名、价格、原价与省下的钱，权益跑马灯（套餐 content 按行），倒计时，选支付方式后下单支付。
 * 由首页活动套餐（type 权益）经优先级弹窗队列弹出，uuid 为 [TAG]。
 */
class UserRightDialog : VipOfferDialog<DialogUserRightBinding>(popUpType = 4) {

    override fun bindView() = DialogUserRightBinding.inflate(layoutInflater)

    override fun offerViews() = viewBinding.run {
        OfferViews(ivClose, payGroup, rbWechat, rbAli, cbProtocol, flProtocol, btnPay)
    }

    override fun showPackage() {
        // Missing prices count as 0.0, so the saving below is always computed from two numbers.
        val price = selectedPackage?.payPrice() ?: 0.0
        val originalPrice = selectedPackage?.originalPrice ?: 0.0
        binding?.tvName?.text = selectedPackage?.name
        binding?.tvPrice?.text = price.toString().toPlainNumberString()
        binding?.tvAllPrice?.text = originalPrice.toString().toPlainNumberString()
        // The saving is the original price minus the pay price, never below zero. For example,
        // 198.0 and 98.0 give 100.0, while an original of 0.0 against a price of 30.0 gives 0.0.
        binding?.tvSaved?.text = (originalPrice - price).coerceAtLeast(0.0).toString().toPlainNumberString()
        // Splits content at line breaks and drops blank lines, so content "A\n\nB" gives two
        // items. Null content gives an empty list.
        binding?.marqueeR?.setItems(selectedPackage?.content?.lines()?.filter { it.isNotBlank() }.orEmpty())
        binding?.countDownView?.startCountdown()
    }

    override fun agreementUrl() = AgreementConfig.Urls.membershipUrl()

    companion object {

        const val TAG = "UserRightDialog"

        fun show(
            fragmentManager: FragmentManager?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {},
            showEmotional: () -> Unit = {},
            dialogHost: DialogHost
        ) {
            fragmentManager ?: return
            // This variant takes no id, so the arguments carry a null id.
            UserRightDialog().showIn(dialogHost, TAG, null, data, primaryScene, close, showEmotional)
        }
    }
}
