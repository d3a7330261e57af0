/*
 * Lets callers get the converter from the RatingVideoProgress class reference.
 */
@file:JvmName("RatingVideoProgressKodableKt")

package ru.lorveren.moretv.common.modules.rating

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

/**
 * Sets the static method name that Java callers see.
 */
@JvmName("RatingVideoProgressKodable_kodable")
fun KClass<RatingVideoProgress>.kodable(): IKodable<RatingVideoProgress> = RatingVideoProgressKodable
