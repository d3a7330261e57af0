/*
 * Extension on KClass<FavouriteHolder> that returns FavouriteHolderKodable as its IKodable mapper.
 */
package ru.lorveren.moretv.common.modules.favourites

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FavouriteHolder>.FavouriteHolderKodable_kodable(): IKodable<FavouriteHolder> = FavouriteHolderKodable
