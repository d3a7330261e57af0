/*
 * Exposes PaymentConfigKodable through an extension on PaymentConfig's KClass, compiled under a
 * fixed JVM class name.
 */
@file:JvmName("PaymentConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentConfig>.`PaymentConfigKodable_kodable`(): IKodable<PaymentConfig> = PaymentConfigKodable
