/*
 * Emits debug_info to the given JsonWriter with StringKodable's writeValueOrNull, reading it from
 * the captured parameters on each invocation.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DebugInfoProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer -> StringKodable.writeValueOrNull(writer, parameters.debug_info) })
