/*
 * Extension on KClass<FavProjectCard> that returns FavProjectCardKodable as its IKodable mapper.
 */
package ru.lorveren.moretv.common.modules.favourites

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FavProjectCard>.FavProjectCardKodable_kodable(): IKodable<FavProjectCard> = FavProjectCardKodable
