package com.zendelia.miraclekeyboard.bgstarter

import android.content.Context
import android.content.Intent

/** The first link of the chain: a plain startActivity. */
class DefaultStarter : ActivityStarter() {

    /**
     * Always reports true, so this link never declines to start an activity.
     */
    override fun canStart(): Boolean = true

    override fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
