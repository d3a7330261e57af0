/*
 * Returns ServiceTariffStateKodable from an extension on the ServiceTariffState class reference.
 */
@file:JvmName("ServiceTariffStateKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ServiceTariffState>.ServiceTariffStateKodable_kodable(): IKodable<ServiceTariffState> = ServiceTariffStateKodable
