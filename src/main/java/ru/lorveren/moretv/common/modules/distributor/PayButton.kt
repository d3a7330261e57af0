/*
 * Pay button state: a required active flag and optional color and text strings.
 */
package ru.lorveren.moretv.common.modules.distributor

class PayButton(
    val isActive: Boolean,
    val payButtonColor: String?,
    val payButtonText: String?,
    val payButtonTextColor: String?
)
