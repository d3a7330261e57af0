/*
 * Exposes TrackInfoKodable as TrackInfo::class.kodable, under its own JVM getter name.
 */
@file:JvmName("TrackInfoKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

val KClass<TrackInfo>.kodable: IKodable<TrackInfo>
    @JvmName("TrackInfoKodable_kodable")
    get() = TrackInfoKodable
