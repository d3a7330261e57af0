/*
 * Exposes DistributorKodable as an extension on Distributor's KClass, under a fixed JVM class
 * name.
 */
@file:JvmName("DistributorKodableKt")

package ru.lorveren.moretv.common.modules.distributor

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Distributor>.DistributorKodable_kodable(): IKodable<Distributor> = DistributorKodable
