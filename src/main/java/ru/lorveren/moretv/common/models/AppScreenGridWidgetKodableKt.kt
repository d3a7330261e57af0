/*
 * Maps the AppScreenGridWidget class, as an extension function, to its JSON reader object
 * AppScreenGridWidgetKodable.
 */
@file:JvmName("AppScreenGridWidgetKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<AppScreenGridWidget>.AppScreenGridWidgetKodable_kodable(): IKodable<AppScreenGridWidget> {
    return AppScreenGridWidgetKodable
}
