/*
 * Returns HeartBeatTnsParamsKodable as the decoder for the HeartBeatTnsParams class reference.
 */
@file:JvmName("HeartBeatTnsParamsKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("HeartBeatTnsParamsKodable_kodable")
internal fun KClass<HeartBeatTnsParams>.kodable(): IKodable<HeartBeatTnsParams> = HeartBeatTnsParamsKodable
