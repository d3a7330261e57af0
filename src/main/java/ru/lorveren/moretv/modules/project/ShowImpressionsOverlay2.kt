/*
 * Builds an ImpressionOverlayBone from the ProjectBone's current like, visibility, height and
 * showAvod state and presents it; isSubscribed is true only if activeSubscription is non-null.
 */
package ru.lorveren.moretv.modules.project

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.modules.project.impression.ImpressionOverlayBone

internal fun ProjectBone.showImpressionsOverlay2() {
    present(ImpressionOverlayBone(
        projectId = projectId,
        like = like,
        currentLike = currentLike,
        isTrialVisible = isTrialVisible,
        isPlayVisible = isPlayVisible,
        height = height,
        showAvod = this.showAvod,
        isSubscribed = purchaseService.activeSubscription != null
    ))
}
