/*
 * Immutable description of the project being played: identity, type and category, text, genres,
 * countries, release date, minimum age and poster gallery, all non-null.
 */
package ru.lorveren.moretv.common.models

import java.util.Date
import ru.lorveren.moretv.common.ui.Gallery

class PlaybackProject(
    val id: Int,
    val hubId: String,
    val type: Project.ProjectType,
    val category: Project.ProjectCategory,
    val title: String,
    val description: String,
    val genres: List<Genre>,
    val countries: List<Country>,
    val releaseDate: Date,
    val minAge: Int,
    val projectPosterGallery: Gallery
) {
}
