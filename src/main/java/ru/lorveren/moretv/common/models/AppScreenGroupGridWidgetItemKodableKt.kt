/*
 * Maps the AppScreenGroupGridWidgetItem class, as an extension function, to its JSON reader object
 * AppScreenGroupGridWidgetItemKodable.
 */
@file:JvmName("AppScreenGroupGridWidgetItemKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<AppScreenGroupGridWidgetItem>.AppScreenGroupGridWidgetItemKodable_kodable(): IKodable<AppScreenGroupGridWidgetItem> {
    return AppScreenGroupGridWidgetItemKodable
}
