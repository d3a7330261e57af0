/*
 * Immutable favourite entry that pairs a ProjectCard with its ids, type and creation time.
 */
package ru.lorveren.moretv.common.modules.favourites

import ru.lorveren.moretv.common.models.ProjectCard

class FavProjectCard(
    val id: Int,
    val type: String,
    val externalId: Int,
    val createdAt: String,
    val project: ProjectCard
)
