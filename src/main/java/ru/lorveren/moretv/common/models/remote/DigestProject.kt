/*
 * Immutable value pairing an integer id with a boolean show flag.
 */
package ru.lorveren.moretv.common.models.remote

data class DigestProject(
        val id: Int,
        val show: Boolean
)
