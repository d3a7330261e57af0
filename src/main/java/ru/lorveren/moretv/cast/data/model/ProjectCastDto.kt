/*
 * Server cast payload holding person lists keyed by string, possibly absent.
 */
package ru.lorveren.moretv.cast.data.model

data class ProjectCastDto(
    val id: Int,
    val items: Map<String, List<CastPersonDto>>?,
)
