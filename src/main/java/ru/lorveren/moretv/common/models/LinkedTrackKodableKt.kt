/*
 * Exposes the LinkedTrackKodable singleton through an inline extension on the KClass<LinkedTrack>
 * class reference.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@Suppress("ClassName")
internal inline fun KClass<LinkedTrack>.LinkedTrackKodable_kodable(): IKodable<LinkedTrack> {
    return ru.lorveren.moretv.common.models.LinkedTrackKodable
}
