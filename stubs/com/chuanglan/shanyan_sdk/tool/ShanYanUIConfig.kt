// Stand-in for the Shanyan one-key sign-in SDK's auth page look (com.chuanglan.shanyan_sdk.tool): the
// auth page never opens here, so the settings are taken and not kept.
package com.chuanglan.shanyan_sdk.tool

import android.graphics.drawable.Drawable
import android.view.View
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface

class ShanYanUIConfig private constructor() {
    /**
     * Each setter drops its arguments and returns the builder, and build() gives an empty config.
     * The Shanyan builder instead keeps every setting for the auth page it draws.
     */
    class Builder {
        fun setActivityTranslateAnim(enterAnim: String, exitAnim: String) = this
        fun setDialogTheme(isDialog: Boolean, width: Int, height: Int, offsetX: Int, offsetY: Int, isBottom: Boolean) = this
        fun setAuthBGImgPath(drawable: Drawable?) = this
        fun setVirtualKeyTransparent(transparent: Boolean) = this
        fun setStatusBarHidden(hidden: Boolean) = this
        fun setNavText(text: String) = this
        fun setNavTextColor(color: Int) = this
        fun setNavTextSize(size: Int) = this
        fun setNavTextBold(bold: Boolean) = this
        fun setNavReturnImgPath(drawable: Drawable?) = this
        fun setNavReturnBtnOffsetRightX(offset: Int) = this
        fun setNavReturnBtnWidth(width: Int) = this
        fun setNavReturnBtnHeight(height: Int) = this
        fun setAuthNavHidden(hidden: Boolean) = this
        fun addCustomView(view: View, finish: Boolean, isLandscape: Boolean, listener: ShanYanCustomInterface?) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setNumFieldOffsetY(offset: Int) = this
        fun setNumberBold(bold: Boolean) = this
        fun setNumberColor(color: Int) = this
        fun setNumberSize(size: Int) = this
        fun setSloganHidden(hidden: Boolean) = this
        fun setLogBtnOffsetY(offset: Int) = this
        fun setLogBtnWidth(width: Int) = this
        fun setLogBtnText(text: String) = this
        fun setLogBtnTextSize(size: Int) = this
        fun setLogBtnImgPath(drawable: Drawable?) = this
        fun setCheckedImgPath(drawable: Drawable?) = this
        fun setUncheckedImgPath(drawable: Drawable?) = this
        fun setCheckBoxWH(width: Int, height: Int) = this
        fun setPrivacyOffsetX(offset: Int) = this
        fun setcheckBoxOffsetXY(x: Int, y: Int) = this
        fun setPrivacyOffsetBottomY(offset: Int) = this
        fun setPrivacyOffsetGravityLeft(left: Boolean) = this
        fun setPrivacyTextSize(size: Int) = this
        fun setOperatorPrivacyAtLast(last: Boolean) = this
        fun setPrivacySmhHidden(hidden: Boolean) = this
        fun setAppPrivacyColor(baseColor: Int, protocolColor: Int) = this
        fun setAppPrivacyOne(name: String, url: String?) = this
        fun setAppPrivacyTwo(name: String, url: String?) = this
        fun setPrivacyText(text1: String, text2: String, text3: String, text4: String, text5: String) = this
        fun setBackPressedAvailable(available: Boolean) = this
        fun setPrivacyState(checked: Boolean) = this
        fun setCheckBoxTipDisable(disabled: Boolean) = this

        fun build() = ShanYanUIConfig()
    }
}
