/*
 * Wraps the project description screen as a Phalanx node. The constructor's values go straight
 * into one ProjectDescriptionFragment, which is created when the bone is built. The bone's own
 * ViewModelStore serves as the view model owner for that fragment.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class ProjectDescriptionBone(
    projectId: Int,
    projectTitle: String,
    minAge: Int,
    hasSeasons: Boolean,
    ratingIMDB: Double?,
    ratingKinopoisk: Double?,
    year: String?,
    genre: String?,
    country: String?,
    projectDescription: String?,
    subscriptionText: String?
) : Phalanx(), ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    val fragment = ProjectDescriptionFragment.newInstance(
        projectId = projectId,
        projectTitle = projectTitle,
        minAge = minAge,
        hasSeasons = hasSeasons,
        ratingIMDB = ratingIMDB,
        ratingKinopoisk = ratingKinopoisk,
        year = year,
        genre = genre,
        country = country,
        projectDescription = projectDescription,
        subscriptionText = subscriptionText,
    )

    /**
     * Returns the same fragment built above on every call rather than a fresh instance.
     */
    override val seed = { fragment }
}
