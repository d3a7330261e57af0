/*
 * Returns TrackViewKodable from TrackView's KClass, giving callers the shared decoder singleton.
 */
@file:JvmName("TrackViewKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<TrackView>.TrackViewKodable_kodable(): IKodable<TrackView> {
    return TrackViewKodable
}
