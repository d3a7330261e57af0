/*
 * Maps the ImpressionProjectCard class reference to ImpressionProjectCardKodable; JvmName sets the
 * Java-facing class name.
 */
@file:JvmName("ImpressionProjectCardKodableKt")

package ru.lorveren.moretv.common.modules.impressions

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<ImpressionProjectCard>.`ImpressionProjectCardKodable_kodable`():IKodable<ImpressionProjectCard> = ImpressionProjectCardKodable
