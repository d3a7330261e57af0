package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Default implementation provider for [Genre]
 */
fun KClass<Genre>.GenreKodable_kodable(): IKodable<Genre> = GenreKodable
