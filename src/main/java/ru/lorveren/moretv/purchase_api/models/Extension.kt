/*
 * Holds optional trial and subscription integers, either of which may be null.
 */
package ru.lorveren.moretv.purchase_api.models

data class Extension (
    val trial: Int?,
    val subscription: Int?
)
