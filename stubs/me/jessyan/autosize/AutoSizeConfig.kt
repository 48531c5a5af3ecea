// Stands in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding), which no registry here
// serves: the design size the density is adapted to.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    /**
     * Zero until set; manifest meta-data is never read here.
     */
    var designWidthInDp = 0
        private set
    var designHeightInDp = 0
        private set
    var isUseDeviceSize = false
        private set
    var isBaseOnWidth = true
        private set

    fun setDesignWidthInDp(value: Int) = apply { designWidthInDp = value }
    fun setDesignHeightInDp(value: Int) = apply { designHeightInDp = value }
    fun setUseDeviceSize(value: Boolean) = apply { isUseDeviceSize = value }
    fun setBaseOnWidth(value: Boolean) = apply { isBaseOnWidth = value }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
