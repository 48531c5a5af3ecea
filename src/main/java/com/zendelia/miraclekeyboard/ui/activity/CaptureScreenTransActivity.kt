/*
 * Runs the same capture flow as CaptureScreenActivity without any option UI. An empty layout
 * requests MediaProjection consent as soon as initView runs. Approved results, with their extras
 * and "resultCode", go to ScreenshotService as a foreground service from API 26 on. The task is
 * removed whatever the user chooses.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.databinding.ActivityEmptyBinding
import com.zendelia.miraclekeyboard.floatwindow.ScreenshotService
import config.AiPageConfig
import config.AppConfigStore

class CaptureScreenTransActivity : BaseActivity<ActivityEmptyBinding>() {

    private val projectionManager by lazy {
        getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * It is registered at construction, before the activity starts, as the Activity Result API
     * requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                // If consent is denied or the data is null, no service starts; the task is still
                // removed afterwards.
                if (RESULT_OK == it.resultCode) {
                    it.data?.let { data ->
                        val intent = Intent(
                            this,
                            ScreenshotService::class.java
                        )
                        intent.putExtras(data)
                        intent.putExtra("resultCode", it.resultCode)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }

                    }
                }
                finishAndRemoveTask()
            })



    override fun bindView() = ActivityEmptyBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // This runs once per creation; the invisible activity stays open until the consent
        // callback ends it.
        resultLauncher.launch(projectionManager.createScreenCaptureIntent())

    }

    companion object {
        fun start(context: Context) {
            // The float ball is hidden before the consent dialog appears.
            AppConfigStore.setFloatBallVisible(false)
            context.startActivity(
                Intent(context, CaptureScreenTransActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                }
            )
        }
    }
}
