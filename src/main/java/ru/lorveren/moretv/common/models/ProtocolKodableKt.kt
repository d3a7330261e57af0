/*
 * Exposes ProtocolKodable as the codec that Protocol::class.kodable() returns.
 */
@file:JvmName("ProtocolKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProtocolKodable_kodable")
fun KClass<Protocol>.kodable(): IKodable<Protocol> = ProtocolKodable
