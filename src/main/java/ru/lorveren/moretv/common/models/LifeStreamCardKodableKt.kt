/*
 * Extension on LifeStreamCard's KClass returning the single LifeStreamCardKodable object.
 */
@file:JvmName("LifeStreamCardKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<LifeStreamCard>.LifeStreamCardKodable_kodable(): IKodable<LifeStreamCard> = LifeStreamCardKodable
