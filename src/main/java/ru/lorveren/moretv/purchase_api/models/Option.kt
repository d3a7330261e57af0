/*
 * Holds an option's title and a label that may be absent.
 */
package ru.lorveren.moretv.purchase_api.models

data class Option(
    val title: String,
    val label: Boolean?
)
