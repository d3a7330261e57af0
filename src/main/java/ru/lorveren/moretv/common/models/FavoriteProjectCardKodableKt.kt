/*
 * Exposes FavoriteProjectCardKodable as an extension on FavoriteProjectCard's KClass, so the
 * converter can be found from the class.
 */
@file:JvmName("FavoriteProjectCardKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FavoriteProjectCard>.FavoriteProjectCardKodable_kodable(): IKodable<FavoriteProjectCard> = FavoriteProjectCardKodable
