/*
 * Exposes TrackTypeKodable as an extension on TrackType's KClass, returning the shared singleton.
 */
@file:JvmName("TrackTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<TrackType>.TrackTypeKodable_kodable(): IKodable<TrackType> {
    return TrackTypeKodable
}
