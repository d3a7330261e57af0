/*
 * Exposes DistributorWidgetItemKodable through DistributorWidgetItem::class.kodable(), so callers
 * can reach the adapter from the class reference.
 */
@file:JvmName("DistributorWidgetItemKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("DistributorWidgetItemKodable_kodable")
fun KClass<DistributorWidgetItem>.kodable(): IKodable<DistributorWidgetItem> = DistributorWidgetItemKodable
