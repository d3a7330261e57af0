/*
 * Country entry pairing a numeric id with a code and display label.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class Country(
    val id: Int,
    val code: String,
    val label: String
)
