/*
 * Permission guide screen. It plays a bundled raw clip and closes when the clip ends, and also
 * closes on a debounced tap of the space view. It animates the hand image with scale() and builds
 * a description whose last part is bold.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.media.MediaPlayer
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.PermissionToastBinding
import com.zendelia.miraclekeyboard.utils.scale

class PermissionTipsActivity : BaseActivity<PermissionToastBinding>() {
    override fun bindView() = PermissionToastBinding.inflate(layoutInflater)
    /**
     * Created in initView and released in onDestroy. It stays null if MediaPlayer.create fails, in
     * which case nothing plays.
     */
    var mediaPlayer: MediaPlayer? = null
    override fun initView() {
        super.initView()
        mediaPlayer = MediaPlayer.create(this, R.raw.video_open_input)
        mediaPlayer?.let {
            it.setOnCompletionListener {
                finish()
            }
            it.start()
        }
        viewBinding.space.setOnDebouncedClick {
            finish()
        }
        viewBinding.ivHands.scale()
        SpanUtils.with(viewBinding.tvDes)
            .append("奇迹键盘不会收集您的密码、信用卡等敏感信息，若系统提示输入法存在风险，请放心点击")
            .append("【确定】").setBold()
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's native resources; clearing the field keeps later code from touching a
        // released player.
        mediaPlayer?.release()
        mediaPlayer=null
    }
}
