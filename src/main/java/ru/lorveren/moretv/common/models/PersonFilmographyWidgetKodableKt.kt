/*
 * Returns the PersonFilmographyWidgetKodable singleton through an extension on
 * PersonFilmographyWidget's KClass, under a fixed JVM class name.
 */
@file:JvmName("PersonFilmographyWidgetKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PersonFilmographyWidget>.PersonFilmographyWidgetKodable_kodable(): IKodable<PersonFilmographyWidget> =
    PersonFilmographyWidgetKodable
