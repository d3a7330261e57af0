/*
 * Writes dropped_frames with IntKodable's writeValueOrNull, encoding it with the Int codec and
 * reading it afresh on each call.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class DroppedFramesProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer -> IntKodable.writeValueOrNull(writer, parameters.dropped_frames) })
