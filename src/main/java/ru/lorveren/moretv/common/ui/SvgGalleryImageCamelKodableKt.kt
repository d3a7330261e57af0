/*
 * Exposes the singleton codec through an extension on SvgGalleryImageCamel::class, so callers can
 * look it up from the class object.
 */
@file:JvmName("SvgGalleryImageCamelKodableKt")

package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SvgGalleryImageCamel>.SvgGalleryImageCamelKodable_kodable(): IKodable<SvgGalleryImageCamel> =
 SvgGalleryImageCamelKodable
