/*
 * Exposes the generated HorusConfigKodable codec as HorusConfig::class.kodable(), under a fixed
 * JVM name.
 */
@file:JvmName("HorusConfigKodableKt")

package ru.lorveren.moretv.common.analytics.horus.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("HorusConfigKodable_kodable")
fun KClass<HorusConfig>.kodable(): IKodable<HorusConfig> = HorusConfigKodable
