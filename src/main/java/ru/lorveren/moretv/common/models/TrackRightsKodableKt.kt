/*
 * Lets TrackRights::class.kodable() return the shared TrackRightsKodable object as that class's
 * codec.
 */
@file:JvmName("TrackRightsKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("TrackRightsKodable_kodable")
fun KClass<TrackRights>.kodable(): IKodable<TrackRights> = TrackRightsKodable
