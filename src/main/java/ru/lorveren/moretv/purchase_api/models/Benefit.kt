/*
 * Holds a benefit's discount, extension and description, each of which may be null.
 */
package ru.lorveren.moretv.purchase_api.models

data class Benefit(
    val discount: Discount?,
    val extension: Extension?,
    val description: String?
)
