/*
 * Writes device_timezone from the captured parameters as a JSON string via
 * StringKodable.writeValue on each call.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DeviceTimezoneProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValue(writer, parameters.device_timezone)
    })
