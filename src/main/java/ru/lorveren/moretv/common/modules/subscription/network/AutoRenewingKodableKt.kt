/*
 * Gives callers the AutoRenewingKodable serializer from the class reference, as
 * AutoRenewing::class.kodable().
 */
@file:JvmName("AutoRenewingKodableKt")

package ru.lorveren.moretv.common.modules.subscription.network

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AutoRenewingKodable_kodable")
fun KClass<AutoRenewing>.kodable(): IKodable<AutoRenewing> = AutoRenewingKodable
