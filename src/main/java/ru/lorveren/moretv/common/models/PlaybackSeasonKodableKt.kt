/*
 * Returns PlaybackSeasonKodable from a KClass<PlaybackSeason> extension, with JvmName setting the
 * Java facade class name.
 */
@file:JvmName("PlaybackSeasonKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PlaybackSeason>.PlaybackSeasonKodable_kodable(): IKodable<PlaybackSeason> = PlaybackSeasonKodable
