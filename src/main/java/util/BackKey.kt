package util

import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager

/** Back pressed inside the floating window: folds its panel back to the ball. */
fun onBackKeyDown() {
    // Acts on the shared FloatWindowManager instance, so no view or activity is needed.
    FloatWindowManager.getInstance().controller.invisible()
}
