/*
 * Returns the PaymentNotesSettings reader when called on its own class reference.
 */
@file:JvmName("PaymentNotesSettingsKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentNotesSettings>.PaymentNotesSettingsKodable_kodable(): IKodable<PaymentNotesSettings> = PaymentNotesSettingsKodable
