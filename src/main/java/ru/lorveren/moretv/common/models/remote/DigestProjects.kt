/*
 * Holds a nullable list of DigestProject entries and an optional variant.
 */
package ru.lorveren.moretv.common.models.remote

data class DigestProjects(
        val digestProjects: List<DigestProject>?,
        val variant: String?
)
