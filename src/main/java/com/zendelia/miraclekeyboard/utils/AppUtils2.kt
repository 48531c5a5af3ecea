/*
 * Collects top-level helpers that launch screens, check whether this app's input method is
 * enabled, style and animate views, build membership agreement text and format numbers. The
 * payment, reward and agreement entries all end in openWebView, which sends relative paths to the
 * hash route under ApiClient.alternateBaseUrl and opens WebViewActivity. The payment and agreement
 * entries reach it through ActivityStarter with MainActivity. The stored "token_user" value is
 * shared state: openQrCodePage reads it and logout removes it. openInputMethodSettings and
 * launchMiniProgram both clear AppConfigStore.loginPending. Helpers that need a laid-out size
 * defer their work with post.
 */
package com.zendelia.miraclekeyboard.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.isNonEmptyValue
import com.frame.basic.base.ktx.toPlainNumberString
import com.frame.basic.base.utils.ErrorParser
import com.frame.basic.base.utils.SpUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.HeaderProvider
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.PermissionTipsActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import channel.ChannelHelper

import config.AgreementConfig
import config.AppConfigStore

import org.greenrobot.eventbus.EventBus

/**
 * 打开支付页面
 */
fun showPayDialog(mixPayParam: String?, payType: Int) {
    // Base64 keeps the raw payment parameter intact inside the query string. A null parameter
    // becomes an empty string before encoding.
    val payParam = EncodeUtils.base64Encode2String((mixPayParam ?: "").toByteArray(Charsets.UTF_8))
    // The first lambda opens the payment page in the current top activity. When ActivityStarter
    // reports true to block, the same encoded parameter and pay type are sent instead as an
    // "ime_pay" event.
    ActivityStarter.startActivity(MainActivity::class.java, {
        openWebView(ActivityUtils.getTopActivity(), "${ApiClient.alternateBaseUrl}/#/paymentApp?payParam=${payParam}&payType=$payType","支付")
    }, block = { handle ->
        if (handle) {
            postEvent("ime_pay",payParam to payType)
        }
    })
}

/**
 * 打开⌨️设置页面
 */
fun openInputMethodSettings(context: Context) {
    // First tries the settings screen that lists virtual keyboards directly. If starting it
    // throws, the standard input method settings screen opens instead; that fallback has no guard
    // of its own.
    try {
        Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName("com.android.settings", "com.android.settings.SubSettings")
            putExtra(":settings:show_fragment", "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment")
            putExtra(":settings:show_fragment_as_subsetting", true)
            context.startActivity(this)
        }
    } catch (e: Exception) {
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }
    // The permission tips screen is started half a second later, so it launches after the settings
    // screen. This happens whichever settings screen opened.
    Handler(Looper.getMainLooper()).postDelayed({
        openPermissionTips()
    }, 500)
    AppConfigStore.loginPending = false
}

/**
 * 判断键盘是否被开启
 */
fun isInputMethodEnabled(): Boolean {
    return try {
        val inputManager = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val enabledInputMethods = inputManager?.enabledInputMethodList
        if (inputManager == null || enabledInputMethods == null) return false
        val packageName = Utils.getApp().packageName
        // Input method ids take the form "package/class", so the text before the first slash is
        // compared with this app's package name. Any failure, including a missing service, yields
        // false.
        enabledInputMethods.any { it?.id?.split("/")?.firstOrNull() == packageName }
    } catch (t: Throwable) {
        false
    }
}

/**
 * 打开微信小程序
 */
fun openQrCodePage(source: Int) {
    // The request headers are reused as the mini program's parameters, with the stored user token,
    // the caller's source code and the sex value added. The sex value falls back to "1" when
    // getSex returns null.
    val params = HeaderProvider().buildHeaders() as HashMap<String, String>
    params["token"] = SpUtils.getString("token_user", "") ?: ""
    params["from"] = "$source"
    params["sex"] = getSex() ?: "1"
    // The map is turned into JSON and then URL-encoded, so it travels as a single headers query
    // value on the page path.
    val path = "pages/qrcode/index?headers=" + URLEncoder.encode(GsonUtils.toJson(params), "utf-8")
    launchMiniProgram("YOUR_MINI_PROGRAM_ID", path)
}

/**
 * 打开奖励页面
 * @param id 页面参数 id
 * @param click 对应 launchReward 参数
 * @param load 对应 watchedReward 参数
 */
fun openRewardPage(context: Context?, id: String? = "", click: Boolean = false, load: Boolean = false) {
    // Values are written into the URL without encoding. A null id appears literally as the text
    // null, and the Boolean flags appear as true or false.
    val initUrl = "${AgreementConfig.Urls.rewardUrl()}?id=$id" +
            "&launchReward=$click&watchedReward=$load"
    openWebView(context, initUrl)
}

/**
 * 跳转webView
 */
fun openWebView(context: Context?, url: String, title: String = "") {
    // Any URL starting with "http", including https, is used unchanged. For example, "vip" becomes
    // alternateBaseUrl + "/#/vip". A null context opens nothing.
    val targetUrl = if (url.startsWith("http")) url else "${ApiClient.alternateBaseUrl}/#/$url"
    context?.let { ctx ->
        Intent(ctx, WebViewActivity::class.java).apply {
            // An Application context has no task of its own, so starting an activity from it needs
            // NEW_TASK.
            if (ctx is Application) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtras(Bundle().apply {
                putString("title", title)
                putString("url", targetUrl)
            })
            ctx.startActivity(this)
        }
    }
}

/**
 * 打开微信小程序
 */
fun launchMiniProgram(userName: String?, path: String?) {
    AppConfigStore.loginPending = false
    val wxapi = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID")
    val request = WXLaunchMiniProgram.Req().apply {
        this.userName = userName // 填小程序原始ID
        this.path = path    // 拉起小程序页面的可带参路径
        miniprogramType = 0
    }
    wxapi.sendReq(request)
}

/**
 * 打开PermissionTips界面
 */
fun openPermissionTips() {
    ActivityUtils.startActivity(PermissionTipsActivity::class.java)
}

fun TextView.setGradientStyle(
    drawableIndex: Int = 0, startColor: String = "#FE9B5D", endColor: String = "#F90A5A"
) {
    // Only work done before post runs inside runCatching, such as parsing the colour strings. The
    // posted block runs later, outside it.
    runCatching {
        // The width is measured as one unbroken line of the full text, so the horizontal gradient
        // spans that width.
        val mWidth = paint.measureText(text.toString())
        val textSize = paint.textSize
        val startColorInt = Color.parseColor(startColor)
        val endColorInt = Color.parseColor(endColor)
        post {
            val lineCount: Int = lineCount
            // The offset is the compound drawable padding plus the intrinsic width of the drawable
            // at drawableIndex, or 0 if that slot is empty.
            val padding = compoundDrawablePadding + (compoundDrawablesRelative[drawableIndex]?.intrinsicWidth ?: 0)
            val shader = if (drawableIndex == 0) {
                // The gradient spans the text width and is centred in the view. For example, a
                // view width of 300 with text width 100 and an offset of 0 gives a gradient from
                // x=100 to x=200.
                val relative = padding + (width - mWidth) / 2
                LinearGradient(
                    relative + 0F, 0f, mWidth + relative, 0f, startColorInt, endColorInt, Shader.TileMode.CLAMP
                )
            } else {
                // The gradient runs vertically across all lines. For example, a height of 120 with
                // 2 lines at textSize 40 gives startY 20, so the gradient runs from 20 to 100 plus
                // the offset.
                val startY = (height - lineCount * textSize) / 2
                val relative = padding + startY
                LinearGradient(
                    0f, relative + 0F, 0f, relative + textSize * lineCount, startColorInt, endColorInt, Shader.TileMode.CLAMP
                )
            }
            paint.shader = shader
            invalidate()
        }
    }.onFailure {
        it.printStackTrace()
    }
}

fun ImageView.setImageSizeFromUrl(url: String?, width: Float = 34f, height: Float = 34f) {
    val imageWidth = SizeUtils.dp2px(width)
    val imageHeight = SizeUtils.dp2px(height)
    runCatching {
        val uri = Uri.parse(url)
        val sizeString = uri.getQueryParameter("size")
        if (!StringUtils.isEmpty(sizeString)) {
            val sizeParts = sizeString?.split("x")
            // The size query is read as "WIDTHxHEIGHT", for example size=200x100.
            val sourceWidth = sizeParts?.get(0)?.toInt() ?: imageWidth
            val sourceHeight = sizeParts?.get(1)?.toInt() ?: imageHeight
            // 按原图宽高比计算宽度，高度固定
            val layoutParams = this.layoutParams
            // The height is fixed and the width follows the source ratio using integer division.
            // If 34dp is 102px, 200x100 gives a width of 204. A missing "x", a non-number or a
            // zero height throws here and falls through to the default size.
            layoutParams.width = sourceWidth * imageHeight / sourceHeight
            layoutParams.height = imageHeight
            this.layoutParams = layoutParams
        } else {
            // 设置默认尺寸
            val layoutParams = this.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            this.layoutParams = layoutParams
        }
    }.onFailure {
        // Any parse failure leaves the view at the default width and height.
        val layoutParams = this.layoutParams
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        this.layoutParams = layoutParams
    }
}

/**
 * 解析URL跳转
 */
fun openRouteUri(context: Context, uri: Uri, failed: () -> Unit = {}) {
    runCatching {
        // Without a target parameter nothing starts and failed is not called.
        uri.getQueryParameter("target")?.let { target ->
            val intent = Intent().apply {
                // The target is treated as a class name in this app's own package.
                setComponent(ComponentName(context.packageName ?: "", target))
                val bundle = Bundle()
                uri.queryParameterNames.forEach { name ->
                    if (name != "target") {
                        val value = uri.getQueryParameter(name) ?: ""
                        // The first letter of a parameter name picks its type, and the text after
                        // the last underscore becomes the key. For example, I_count=5 stores Int
                        // count=5. B_flag=yes stores false, because only "true" and "false" parse
                        // strictly. A name with no underscore is used whole as its key.
                        val key = name.substringAfterLast("_")
                        when (name.firstOrNull().toString()) {
                            "B" -> bundle.putBoolean(key, value.toBooleanStrictOrNull() ?: false)
                            "I" -> bundle.putInt(key, value.toIntOrNull() ?: 0)
                            "L" -> bundle.putLong(key, value.toLongOrNull() ?: 0)
                            "D" -> bundle.putDouble(key, value.toDoubleOrNull() ?: 0.0)
                            else -> bundle.putString(key, value)
                        }
                    }
                }
                putExtras(bundle)
            }
            val webViewSimpleName: String = WebViewActivity::class.java.simpleName
            val mainSimpleName: String = MainActivity::class.java.simpleName
            // For any other target, MainActivity is started first if it is not in the stack, so
            // the target opens above it.
            if (!target.contains(webViewSimpleName) && !target.contains(mainSimpleName)) {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    context.startActivity(Intent(context, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    })
                }
            }
            context.startActivity(intent)
            LogUtils.e(intent)
        }
    }.onFailure {
        it.printStackTrace()
        failed()
    }
}

/**
 * 判断是不是域内url
 */
fun isInternalUrl(jumpUrl: String): Boolean {
    // A string that URL cannot parse throws here instead of returning false. Private 192.168.x.x
    // addresses also count as internal.
    val host = URL(jumpUrl).host
    val baseHost = URL(ApiClient.baseUrl).host
    if (hostMatches(host, baseHost) ||
        hostMatches(host, URL(ApiClient.alternateBaseUrl).host) ||
        host.startsWith("192.168.") || hostMatches(host, "intranet.example")) {
        return true
    }
    return false
}

private fun hostMatches(host: String, domain: String): Boolean {
    if (domain.isEmpty()) return false
    // Matches the domain itself or any subdomain of it. For example, "api.example.com" matches
    // "example.com", but "badexample.com" does not because of the required dot. An empty domain
    // never matches.
    return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
}

/**
 * 设置三角形背景
 */
fun TextView.setTriangleBackground(@ColorRes color: Int, isLeft: Boolean = true, radius: Float = 20f, triangle: Float = 15f) {
    val shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
        setAllCorners(RoundedCornerTreatment())
        setAllCornerSizes(radius)
        // With inside set to false, the triangle on the chosen edge points outward beyond the
        // view's bounds.
        if (isLeft) setLeftEdge(object : TriangleEdgeTreatment(triangle, false) {})
        else setRightEdge(object : TriangleEdgeTreatment(triangle, false) {})
    }.build()
    val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    materialShapeDrawable.setTint(ContextCompat.getColor(context, color))
    materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
    (parent as ViewGroup).clipChildren = false
    background = materialShapeDrawable
}

/**
 * 视图左右移动调整到指定距离，并设置动画结束回调
 */
fun View.slideViewX(targetX: Int, endCallback: (() -> Unit)? = null) {
    // Every call starts from translationX 0, so a view that was already moved jumps back first.
    ObjectAnimator.ofFloat(this, "translationX", 0f, targetX.toFloat()).setDuration(1000).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // 动画开始
            }

            // Animator also calls onAnimationEnd after a cancel, so the callback runs in that case
            // too.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束
                endCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }.start()
}

/**
 * 视图左右移动循环
 */
fun View.playSlideLoop(targetX: Int) {
    // A view Animation only moves the drawing, not the layout bounds or the touch area. It
    // restarts from 0 every 2 seconds with no end.
    val translate = TranslateAnimation(0f, targetX.toFloat(), 0f, 0f).apply {
        duration = 2000
        repeatMode = Animation.RESTART
        repeatCount = AnimationSet.INFINITE
        interpolator = DecelerateInterpolator()
    }
    startAnimation(translate)
}

fun SpanUtils.appendMembershipAgreement(context: Context, memberPackage: MembershipPackage?, @ColorRes colorRes: Int) {
    append(if (memberPackage?.isAutoRenew == true) "我已阅读并同意" else "购买即视为同意")
        .append("《会员协议》").setClickSpan(ContextCompat.getColor(context, colorRes), false) { openMembershipAgreement(it) }
    if (memberPackage?.isAutoRenew == true){
        append("、《自动续费协议》").setClickSpan(ContextCompat.getColor(context, colorRes), false) {
            openAutoRenewAgreement(memberPackage, it)
        }
        // The two checks are independent, so if both signPay and paySign hold, both renewal
        // sentences are appended.
        if (memberPackage.signPay()) {
            append("首次免费试用${memberPackage.renewFirstDeductDay}${memberPackage.renewDayType()}，到期后按${memberPackage.paymentPrice}元/${memberPackage.expiryDay}天自动续费，可随时关闭")
        }
        if (memberPackage.paySign()) {
            append("首次${memberPackage.payPrice()}元${memberPackage.renewFirstDeductDay}${memberPackage.renewDayType()}，到期后按${
                memberPackage.paymentPrice
            }元/${memberPackage.expiryDay}天自动续费，可随时关闭")
        }
    }
}

private fun openMembershipAgreement(it: View) {
    ActivityStarter.startActivity(MainActivity::class.java, {
        openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.membershipUrl(),"会员服务协议")
    }, block = { handle ->
        if (handle) {
            openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.membershipUrl(),"会员服务协议")
        }
    })
}

private fun openAutoRenewAgreement(memberPackage: MembershipPackage, it: View) {
    // The package id is joined with "&", not "?", so it extends the query already present in the
    // returned URL.
    val url = "${AgreementConfig.Urls.autoRenewUrl()}&pageckId=${memberPackage.id}"
    // Both branches open the same agreement page. Which one runs depends on ActivityStarter.
    ActivityStarter.startActivity(MainActivity::class.java, {
        openWebView(ActivityUtils.getTopActivity(), url,"自动续费协议")
    }, block = { handle ->
        if (handle) {
            openWebView(ActivityUtils.getTopActivity(), url,"自动续费协议")
        }
    })
}

/**
 * 登出，重置登录状态
 */
fun logout() {
    // Removing the stored token is what later reads of "token_user" see as logged out. The
    // "login_back" event is posted for listeners to react.
    SpUtils.remove("token_user")
    postEvent("login_back")
}

fun playScaleAnimation(scale: Float, view: View, duration: Long) {
    // The pivot is the view's centre at call time, which is 0,0 if the view is not yet laid out;
    // View.scale defers through post for this reason. With scale 0.8 the view shrinks to 80% and
    // grows back, once per duration, without end.
    val scaleAnimation = ScaleAnimation(
        1f, scale, 1f, scale, view.width / 2f, view.height / 2f
    );

    scaleAnimation.run {
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
        interpolator = AccelerateDecelerateInterpolator()
        this.duration = duration
    }

    view.startAnimation(scaleAnimation)
}

fun View.scale(duration: Long = 400L, scale: Float = 0.8f) {
    post {
        playScaleAnimation(scale, this, duration)
    }
}

fun View.startRotateShake(duration: Long = 2000, interval: Long = 200, endCallback: (() -> Unit)? = null) {
    post {
        // Arguments are passed in the order (interval, endCallback, duration) against
        // playRotateShake's parameter order.
        playRotateShake(this, interval, endCallback, duration)
    }
}

private fun playRotateShake(view: View, duration: Long, endCallback: (() -> Unit)?, interval: Long) {
    // The three steps turn 0 to -10, -10 to 10 and 10 to 0 degrees, so one pass takes three times
    // this duration parameter.
    val animator1 = ObjectAnimator.ofFloat(view, "rotation", 0f, -10f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
    }
    val animator2 = ObjectAnimator.ofFloat(view, "rotation", -10f, 10f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
    }
    val animator3 = ObjectAnimator.ofFloat(view, "rotation", 10f, 0f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
    }

    val animatorSet = AnimatorSet().apply {
        playSequentially(animator1, animator2, animator3)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // With a callback the shake runs once. Without one, the same AnimatorSet restarts
                // after the interval parameter, repeating for as long as it keeps ending.
                if (endCallback != null) {
                    endCallback.invoke()
                } else {
                    view.postDelayed({
                        start()
                    }, interval) // 延迟动画重新开始
                }
            }
        })
    }
    animatorSet.start()
}

fun View.playZoomAnimation(duration: Long = 1200, endCallback: (() -> Unit)? = null) {
    val scaleUpX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.5f)
    val scaleUpY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.5f)
    // Both axes grow to 1.5 together and stay there when finished. The set's duration overrides
    // that of both children.
    val scaleAnimatorSet = AnimatorSet().apply {
        playTogether(scaleUpX, scaleUpY)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // 动画开始
            }

            override fun onAnimationEnd(animation: Animator) {
                endCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                // 动画取消
            }

            override fun onAnimationRepeat(animation: Animator) {
                // 动画重复
            }
        })
    }
    scaleAnimatorSet.duration = duration
    scaleAnimatorSet.start()
}

fun View.startShakeAnimation() {
    val transAnim = TranslateAnimation(0f, 20f, 0f, 0f).apply {
        repeatMode = Animation.REVERSE
        // With repeatCount 2 the 20px move plays three times, reversing each time.
        repeatCount = 2
        setInterpolator(this@startShakeAnimation.context, R.anim.cycle)
        duration = 500
    }

    transAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Each end restarts the same animation one second later, so the shake repeats until
            // the view's animation is replaced or cleared.
            this@startShakeAnimation.postDelayed({ this@startShakeAnimation.startAnimation(transAnim) }, 1000)
        }
    })
    startAnimation(transAnim)
}

/**
 * 竖直方向的运动动画
 * @param view 要移动的视图
 * @param duration 动画时长
 * @param moveDistance 上下移动的距离
 */
fun playVerticalBounce(view: View?, duration: Long = 1000, moveDistance: Float = dpToPxInt(5).toFloat()) {
    // The default distance is 5dp converted to pixels when the call is made. REVERSE with INFINITE
    // moves the view down and back up without end.
    val animation = TranslateAnimation(0f, 0f, 0f, moveDistance).apply {
        repeatMode = TranslateAnimation.REVERSE // 让动画反向播放
        repeatCount = TranslateAnimation.INFINITE // 无限重复动画
    }

    val animationSet = AnimationSet(false).apply {
        addAnimation(animation)
        interpolator = AccelerateDecelerateInterpolator() // 先加速后减速的运动模式
    }

    // 设置动画时长和应用到 view
    animationSet.run {
        // The duration set on the AnimationSet applies to its child. A null view starts nothing.
        this.duration = duration
        view?.startAnimation(this)
    }
}

/**
 * 四舍五入保留指定位数小数，默认两位
 */
fun Double.roundDouble(decimals: Int = 2): Double {
    // BigDecimal(this) uses the exact binary value. So 1.005, stored just below 1.005, rounds to
    // 1.0 and not 1.01. A negative decimals value rounds left of the point, for example 123.4 with
    // -1 gives 120.0.
    return BigDecimal(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}

/**
 * 截取字符串，未超过长度直接返回，超过则截断并追加省略号
 */
fun String.truncateText(maxLength: Int = 4): String {
    // The result can be up to maxLength plus three characters. For example, "hello world" becomes
    // "hell...".
    return if (length > maxLength) {
        substring(0, maxLength) + "..."
    } else {
        this
    }
}

/**
 * 保留两位小数格式化
 */
fun Double.formatTwoDecimals(): String {
    // DecimalFormat rounds half-even and uses the default locale's separator. For example, 3.0
    // gives "3.00" and 0.125 gives "0.12".
    return DecimalFormat("0.00").format(this)
}

/**
 * 金额格式化：先保留两位小数，再转换为展示字符串，结果为空时返回 "0"
 */
fun Double.formatMoney(): String {
    val formatted: String = DecimalFormat("0.00").format(this)
    // A null result from toPlainNumberString falls back to "0".
    return formatted.toPlainNumberString() ?: "0"
}

fun Double.formatDecimal(): String {
    // valueOf goes through the shortest decimal text, so 0.1 stays 0.1. Trailing zeros are dropped
    // and no exponent is used: 2.50 gives "2.5" and 100.0 gives "100". NaN or infinity throws.
    return BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
}
