package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes nessie_id as an integer via IntKodable's writeValueOrNull, reading it from the captured
 * parameters when invoked.
 */
internal class NessieIdProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        IntKodable.writeValueOrNull(writer, parameters.nessie_id)
    })
