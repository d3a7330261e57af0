/*
 * Writes audio_format as a string through writeValueOrNull, reading the field from the captured
 * parameters on every call rather than at construction.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class AudioFormatProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValueOrNull(writer, parameters.audio_format)
    })
