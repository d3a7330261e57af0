/*
 * Describes viewing a project's description on the "project" screen, tagged with the optional
 * project id.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Просто просмотр описания проекта
 */
class ProjectDescriptionEvent(override val projectId: Int?) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val block = "default"
    override val name = "description"

}
