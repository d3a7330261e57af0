/*
 * Invoking this wrapper calls notifyChange on the bone it was built with.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

internal class ProjectBoneAddToFavouritesNotifyTwo(private val bone: ProjectBone) {
    operator fun invoke() = bone.notifyChange()
}
