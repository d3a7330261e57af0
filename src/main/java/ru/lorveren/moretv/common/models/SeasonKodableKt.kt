/*
 * Exposes SeasonKodable through an extension function on the Season class reference.
 */
@file:JvmName("SeasonKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<Season>.SeasonKodable_kodable(): IKodable<Season> = SeasonKodable
