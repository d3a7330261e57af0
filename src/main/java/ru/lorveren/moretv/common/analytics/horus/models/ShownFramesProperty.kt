package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes shown_frames through IntKodable's writeValueOrNull, so it is encoded with the Int codec
 * just as dropped_frames is.
 */
internal class ShownFramesProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer -> IntKodable.writeValueOrNull(writer, parameters.shown_frames) })
