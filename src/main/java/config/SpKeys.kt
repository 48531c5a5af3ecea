package config

/** SpUtils keys of the pay screens. */
object SpKeys {
    /** How often the guide pay dialog has shown. */
    fun guidePayShowCountKey() = "guide_pay_show_count"
}
