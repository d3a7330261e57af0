/*
 * Exposes SendErrorResponseHolderKodable as an extension on SendErrorResponseHolder's KClass,
 * under a fixed JVM class name.
 */
@file:JvmName("SendErrorResponseHolderKodableKt")

package ru.lorveren.moretv.common.modules.errorResponse

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<SendErrorResponseHolder>.SendErrorResponseHolderKodable_kodable(): IKodable<SendErrorResponseHolder> = SendErrorResponseHolderKodable
