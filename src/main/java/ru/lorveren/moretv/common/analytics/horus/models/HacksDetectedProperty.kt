package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes hacks_detected as a JSON array of strings, using the list codec derived from
 * StringKodable together with writeValueOrNull.
 */
internal class HacksDetectedProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.list.writeValueOrNull(writer, parameters.hacks_detected)
    })
