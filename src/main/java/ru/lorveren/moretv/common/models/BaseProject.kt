package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

/**
 * Title, poster, subscription type and badge may be absent.
 */
interface BaseProject : WithProjectId {
    fun projectTitle(): String?
    fun projectPoster(): Gallery?
    fun projectSubscriptionType(): SubscriptionType?
    fun projectBadge(): Badge?
}
