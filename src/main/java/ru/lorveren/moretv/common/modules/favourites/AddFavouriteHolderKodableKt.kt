/*
 * Extension on KClass<AddFavouriteHolder> that returns AddFavouriteHolderKodable as its IKodable
 * mapper.
 */
package ru.lorveren.moretv.common.modules.favourites

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<AddFavouriteHolder>.AddFavouriteHolderKodable_kodable(): IKodable<AddFavouriteHolder> = AddFavouriteHolderKodable
