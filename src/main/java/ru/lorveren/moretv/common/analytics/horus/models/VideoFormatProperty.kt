package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes video_format as a string with writeValueOrNull, reading the field from the captured
 * parameters on each invocation.
 */
internal class VideoFormatProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValueOrNull(writer, parameters.video_format)
    })
