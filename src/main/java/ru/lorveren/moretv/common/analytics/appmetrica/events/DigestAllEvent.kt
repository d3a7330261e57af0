/*
 * Describes an "all" action in the digests block, where the caller picks the screen and the digest
 * name becomes the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DigestAllEvent(override val screen: String, digestName: String) : BaseAppMetricaEvent() {
    override val block = "digests"
    override val name = "all"
    override val eventValue = digestName
}
