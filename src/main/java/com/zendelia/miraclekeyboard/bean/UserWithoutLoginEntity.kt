/*
 * Carries two nullable membership flags for a user who is not logged in.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class UserWithoutLoginEntity(
    val member: Boolean?,
    val checkInMember: Boolean?
)
