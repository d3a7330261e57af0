/*
 * Exposes the track parser as an extension on PlaybackTrack::class, so
 * PlaybackTrack::class.kodable returns PlaybackTrackKodable.
 */
@file:JvmName("PlaybackTrackKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@get:JvmName("PlaybackTrackKodable_kodable")
val KClass<PlaybackTrack>.kodable: IKodable<PlaybackTrack> get() = PlaybackTrackKodable
