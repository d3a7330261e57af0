/*
 * Immutable record of one cast member's person data and role, compared by field values.
 */
package ru.lorveren.moretv.cast.domain.model

data class CastPerson(
    val gender: String,
    val name: String,
    val personId: Int,
    val photo: String,
    val role: String,
    val url: String
)
