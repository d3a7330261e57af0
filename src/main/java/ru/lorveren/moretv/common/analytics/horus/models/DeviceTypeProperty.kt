/*
 * Serializes device_type as a JSON string; the class consists only of the function it delegates
 * to.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DeviceTypeProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValue(writer, parameters.device_type)
    })
