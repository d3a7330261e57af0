/*
 * Contract for reporting whether the device is flagged and which flags apply.
 */
package ru.lorveren.moretv.common.services.hacks

import ru.lorveren.moretv.common.analytics.horus.models.Hacks

interface HacksDetector {

    fun isDeviceHacked(): Boolean
    fun getHacksTypes(): List<Hacks>

}
