/*
 * A subscription benefit whose discount, extension and description may each be absent.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class Benefit(
    val discount: Discount?,
    val extension: Extension?,
    val description: String?
)
