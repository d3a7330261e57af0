/*
 * Exposes ProviderDataKodable as ProviderData::class.kodable(), with a fixed JVM name for Java
 * callers.
 */
@file:JvmName("ProviderDataKodableKt")

package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("ProviderDataKodable_kodable")
public fun KClass<ProviderData>.kodable(): IKodable<ProviderData> = ProviderDataKodable
