/*
 * Shows a loading dialog while a reward video loads. onCreate sets the layout and then fills the
 * image and message, and show() is skipped when the host Activity is already destroyed.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zendelia.funlife.qjjp.R

class VideoLoadingDialog(private val context: Activity, val total: Int) :
    Dialog(context, R.style.BaseDialogTheme) {

    /**
     * This relies on setContentView having run in onCreate, because before that findViewById
     * returns null and the !! throws.
     */
    fun showLoadingAnimation() {
        findViewById<ImageView>(R.id.iv_loading)!!.load(R.drawable.iv_loading2)
        findViewById<TextView>(R.id.tv_loading)!!.text = "看完视频可获得奖励\n视频加载中..."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_load_video_dialog)
        setCanceledOnTouchOutside(false)
        showLoadingAnimation()
    }

    override fun show() {
        // Showing a dialog on a destroyed Activity fails at window creation, so this returns
        // without showing it.
        if (ActivityCompatHelper.isDestroy(context)) {
            return
        }

        super.show()
    }
}
