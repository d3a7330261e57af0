/*
 * Exposes TrackConfigDataKodable as the decoder for TrackConfigData through an extension on its
 * KClass.
 */
@file:JvmName("TrackConfigDataKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<TrackConfigData>.TrackConfigDataKodable_kodable(): IKodable<TrackConfigData> {
		return TrackConfigDataKodable
}
