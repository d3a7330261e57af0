/*
 * Exposes EmailExistDataKodable as EmailExistData::class.kodable(), with a fixed JVM name for Java
 * callers.
 */
@file:JvmName("EmailExistDataKodableKt")

package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("EmailExistDataKodable_kodable")
public fun KClass<EmailExistData>.kodable(): IKodable<EmailExistData> = EmailExistDataKodable
