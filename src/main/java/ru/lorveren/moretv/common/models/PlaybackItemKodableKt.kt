/*
 * Exposes PlaybackItemKodable as PlaybackItem::class.kodable, with a fixed JVM getter name for
 * Java callers.
 */
@file:JvmName("PlaybackItemKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@get:JvmName("PlaybackItemKodable_kodable")
val KClass<PlaybackItem>.kodable: IKodable<PlaybackItem> get() = PlaybackItemKodable
