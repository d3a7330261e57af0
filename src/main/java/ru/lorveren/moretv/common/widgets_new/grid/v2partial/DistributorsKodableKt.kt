/*
 * Exposes the DistributorsKodable singleton through an extension on Distributors' KClass, so
 * Distributors::class.DistributorsKodable_kodable() returns it.
 */
@file:JvmName("DistributorsKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Distributors>.DistributorsKodable_kodable(): IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Distributors> =
    DistributorsKodable
