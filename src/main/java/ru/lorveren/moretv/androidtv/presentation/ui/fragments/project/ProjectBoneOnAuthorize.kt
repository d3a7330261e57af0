/*
 * Replays the action the user chose before signing in, and does nothing while not logged in.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

internal class ProjectBoneOnAuthorize(private val isLogged: Boolean, private val bone: ProjectBone) {
    operator fun invoke() {
        if (!isLogged) return
        else
            if (bone.likesClicked) bone.addLike(bone.currentLike, bone.pressedLike)
            else bone.addToFavourites(bone.projectId)
    }
}
