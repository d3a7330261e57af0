/*
 * Exposes the LinkedTracksKodable singleton through an inline extension on the
 * KClass<LinkedTracks> class reference.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@Suppress("ClassName")
internal inline fun KClass<LinkedTracks>.LinkedTracksKodable_kodable(): IKodable<LinkedTracks> {
    return ru.lorveren.moretv.common.models.LinkedTracksKodable
}
