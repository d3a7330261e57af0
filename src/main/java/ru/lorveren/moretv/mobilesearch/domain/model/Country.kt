/*
 * Plain value holding a country's id, code and display label.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

data class Country(
    val id: String,
    val code: String,
    val label: String
)
