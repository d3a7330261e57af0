/*
 * Lets callers reach LifeStreamWigetKodable as LifeStreamWiget::class.kodable().
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("LifeStreamWigetKodable_kodable")
fun KClass<LifeStreamWiget>.kodable(): IKodable<LifeStreamWiget> = LifeStreamWigetKodable
