/*
 * Lets callers reach TrackViewKodable through TrackView::class.kodable().
 */
@file:JvmName("TrackViewKodableKt")

package ru.lorveren.moretv.common.modules.player.progress

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("TrackViewKodable_kodable")
fun KClass<TrackView>.kodable(): IKodable<TrackView> = TrackViewKodable
