/*
 * One country option with its identifier, code and display label.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

data class Country(
    val id: String,
    val code: String,
    val label: String
)
