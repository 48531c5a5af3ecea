package config

/** Pay-guide settings of the running app. */
object AppSettings {
    /** 1 once a payment has been started from the guide pay dialog. */
    var guidePayState = 0
        private set

    fun setGuidePayState(state: Int) {
        guidePayState = state
    }
}
