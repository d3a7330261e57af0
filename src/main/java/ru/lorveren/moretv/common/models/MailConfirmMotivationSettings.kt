/*
 * Data holder for an enabled flag, an Int modifier id and a Long interval.
 */
package ru.lorveren.moretv.common.models

data class MailConfirmMotivationSettings(
    val enabled: Boolean,

    val modifierId: Int,

    val showBannerInterval: Long
)
