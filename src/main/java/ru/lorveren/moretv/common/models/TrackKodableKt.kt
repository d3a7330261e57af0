/*
 * Exposes TrackKodable as Track::class.kodable, under its own JVM getter name.
 */
@file:JvmName("TrackKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

val KClass<Track>.kodable: IKodable<Track>
    @JvmName("TrackKodable_kodable")
    get() = TrackKodable
