package model

/**
 * One tab of the say-hi TabIndicator: the say-hi group's id and name, and whether it is the
 * selected tab.
 */
data class TabItem(
    val id: String?,
    val title: String?,
    var selected: Boolean? = false
)
