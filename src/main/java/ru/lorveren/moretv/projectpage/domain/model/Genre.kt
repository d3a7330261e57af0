/*
 * Genre entry pairing a numeric id with a display label.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class Genre(
    val id: Int,
    val label: String,
)
