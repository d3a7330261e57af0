/*
 * Writes device_os as a string via writeValueOrNull; the delegated lambda captures the
 * constructor's parameters, so only that reference is held.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DeviceOsProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValueOrNull(writer, parameters.device_os)
    })
