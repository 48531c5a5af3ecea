/*
 * Handles a tap on an activity-package entry in MainActivity. It first reports a click statistic,
 * then opens the check-in web page or shows the buy-one-get-one dialog, depending on the package's
 * flags.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.view.View
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.dialog.BuyOneGetOneDialog
import com.zendelia.miraclekeyboard.utils.openWebView
import config.AgreementConfig

class ActivityPackageClickListener(private val data: ActivityPackageEntity?, private val activity: MainActivity) :
            (View) -> Unit {
        override fun invoke(it: View) {
            // A null data reports 0 for both type and package id. The last argument is 1 while the
            // view pager shows page 0 and 2 on any other page.
            StatisticsReporter.report(
                "iconPage",
                "click",
                data?.type ?: 0,
                data?.activityPackage?.id ?: 0,
                if (activity.viewBinding.viewPager.currentItem == 0) 1 else 2,
            )
            // clockVip is checked first, so it wins when both flags hold. When neither holds, the
            // tap only reports.
            when {
                data?.clockVip() == true -> {
                    openWebView(activity, AgreementConfig.Urls.checkInUrl)
                }

                data?.buyOneGetOneVip() == true -> {
                    // The primary-scene flag is raised before the dialog opens.
                    // PrimarySceneCallback lowers it again when the dialog calls back.
                    if (data.primaryScene()) activity.mainViewModel.setPrimaryScene(true)
                    BuyOneGetOneDialog.show(
                        activity.supportFragmentManager,
                        data.activityPackage?.id,
                        data.activityPackage,
                        data.primaryScene(),
                        PrimarySceneCallback(data,activity),
                        lifecycleOwner = activity
                    )
                }
            }
        }
    }
