/*
 * Holds one flag, read from and written to JSON by AutoRenewingKodable.
 */
package ru.lorveren.moretv.common.modules.subscription.network

data class AutoRenewing(val isAutoRenewing: Boolean)
