/*
 * Value pairing a showModalWindows flag with an optional variant string.
 */
package ru.lorveren.moretv.common.models.remote

data class DisableAutoRenew(
        val showModalWindows:Boolean,
        val variant: String?
)
