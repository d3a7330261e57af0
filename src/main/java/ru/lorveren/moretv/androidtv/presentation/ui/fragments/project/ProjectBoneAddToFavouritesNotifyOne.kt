/*
 * Wraps a bone so that invoking this object calls its notifyChange.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

internal class ProjectBoneAddToFavouritesNotifyOne(private val bone: ProjectBone) {
    operator fun invoke() = bone.notifyChange()
}
