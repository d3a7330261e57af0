/*
 * Adds a KClass extension, so FilterSubscriptionType::class.kodable() returns the
 * FilterSubscriptionTypeKodable converter.
 */
@file:JvmName("FilterSubscriptionTypeKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("FilterSubscriptionTypeKodable_kodable")
fun KClass<FilterSubscriptionType>.kodable(): IKodable<FilterSubscriptionType> = FilterSubscriptionTypeKodable
