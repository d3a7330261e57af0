/*
 * Describes one season of a project, linked by projectId; dates stay strings, and number may be
 * null.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class Season(
    val id: Int,
    val hubId: String,
    val projectId: Int,
    val number: Int?,
    val viewType: SeasonType,
    val isActive: Boolean,
    val title: String,
    val description: String,
    val releaseDate: String,
    val closeDate: String?,
)
