package config

/** SpUtils keys of the AI guides' show counters. */
object AiKeys {
    /** How often the AI guide dialog has been queued. */
    fun showCountKey() = "ai_guide_show_count"

    /** How often the primary/secondary offers have shown on the main page. */
    fun mainShownKey() = "main_offer_show_count"

    /** How often the emotional guide dialog has been queued. */
    fun emotionalShowCountKey() = "emotional_guide_show_count"
}
