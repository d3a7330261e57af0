/*
 * Writes device_timestamp through LongKodable's writeValueOrNull, so it is encoded with the Long
 * codec rather than the String one.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DeviceTimestampProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        LongKodable.writeValueOrNull(writer, parameters.device_timestamp)
    })
