/*
 * Exposes TrackBadgeKodable as the serializer for TrackBadge::class through a KClass extension.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("TrackBadgeKodable_kodable")
fun KClass<TrackBadge>.kodable(): IKodable<TrackBadge> = TrackBadgeKodable
