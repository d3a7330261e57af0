/*
 * Returns ServiceTariffKodable from an extension on the ServiceTariff class reference.
 */
@file:JvmName("ServiceTariffKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ServiceTariff>.ServiceTariffKodable_kodable(): IKodable<ServiceTariff> = ServiceTariffKodable
