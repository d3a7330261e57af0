/*
 * Handles an authorization result on a project bone: it stores the result, unwinds navigation back
 * to this bone, then resumes what the user started.
 */
package ru.lorveren.moretv.modules.project

import android.util.Log

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger

/**
 * The Finger is the first of this bone and its parents that is a Finger; if there is none, nothing
 * is popped.
 */
val onAuthorizeAction: ProjectBone.(Boolean) -> Unit = { isLogged ->
    Log.d(
        "#project",
        "onAuthorize: $isLogged! isPrimary: ${isPrimary}, isActive: ${isActive}"
    )
    loginSuccess = isLogged
    val finger: Finger? = (arrayOf<Bone>(this) + parents).firstOrNull { it is Finger } as? Finger
    finger?.popTo(this)

    if (isActive && isLogged) {
        // This runs only when the bone is active and the user is logged in: a prior likes click
        // opens impressions, otherwise the project is added to favourites.
        if (likesClicked) showImpressionsBone()
        else addToFavourites(projectId)
    }
}
