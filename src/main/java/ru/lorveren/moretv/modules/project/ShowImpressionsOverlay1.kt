/*
 * Presents an ImpressionOverlayBone from a ProjectBone, copying its project id, like, visibility
 * flags, height and showAvod, and marks it subscribed when purchaseService has an active
 * subscription.
 */
package ru.lorveren.moretv.modules.project

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.modules.project.impression.ImpressionOverlayBone

internal fun ProjectBone.showImpressionsOverlay1() {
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
