/*
 * Returns PlaybackProjectKodable from a KClass<PlaybackProject> extension, and JvmName fixes the
 * Java facade class name.
 */
@file:JvmName("PlaybackProjectKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PlaybackProject>.PlaybackProjectKodable_kodable(): IKodable<PlaybackProject> = PlaybackProjectKodable
