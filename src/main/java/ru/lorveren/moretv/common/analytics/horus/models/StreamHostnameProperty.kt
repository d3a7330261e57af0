package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes stream_hostname via StringKodable's writeValueOrNull, taking the value from the
 * HorusEventParameters passed in at construction.
 */
internal class StreamHostnameProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValueOrNull(writer, parameters.stream_hostname)
    })
