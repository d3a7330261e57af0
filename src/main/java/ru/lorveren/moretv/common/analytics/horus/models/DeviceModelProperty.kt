/*
 * Serializes device_model from the wrapped HorusEventParameters as a JSON string whenever the
 * writer function is called.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DeviceModelProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValue(writer, parameters.device_model)
    })
