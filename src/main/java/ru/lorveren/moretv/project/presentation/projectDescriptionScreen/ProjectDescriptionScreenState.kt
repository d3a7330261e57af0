/*
 * Immutable snapshot that the description sheet renders; the nullable fields mark data a project
 * may lack, while projectTitle and minimalAge are always present.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

data class ProjectDescriptionScreenState(
    val projectId: Int,
    val selectedSeasonId: Int,
    val projectTitle: String,
    val subscriptionText: String?,
    val ratingIMDB: Double?,
    val ratingKinopoisk: Double?,
    val year: String?,
    val genre: String?,
    val country: String?,
    val minimalAge: String,
    val description: String?,
    val seasonDescriptions: List<SeasonDescription>,
    val seasonsCount: Int,
)
