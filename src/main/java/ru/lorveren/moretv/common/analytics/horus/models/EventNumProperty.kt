package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes event_num through IntKodable.writeValue, the plain call rather than writeValueOrNull,
 * each time it is invoked.
 */
internal class EventNumProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer -> IntKodable.writeValue(writer, parameters.event_num) })
