/*
 * Describes starting a subscription. The originating page becomes the block and the subscription
 * type becomes the value. The project, track and channel ids default to null.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SubscribeEvent(page: Page, subscriptionType: String, override val projectId: Int? = null, override val trackId: Int? = null, override val channelId: Int? = null) : BaseAppMetricaEvent() {

    enum class Page {
        profile,
        player,
        live,
        unspecified,
        project;
    }

    /**
     * Constants are lowercase, so Page.player gives block "player" as written.
     */
    override val block = page.name
    override val name = "sub_initiate"
    override val screen = "subscription"
    override val eventValue = subscriptionType

}
