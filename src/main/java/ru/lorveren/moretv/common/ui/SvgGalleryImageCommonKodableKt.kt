/*
 * Returns the SvgGalleryImageCommonKodable singleton from an extension on
 * SvgGalleryImageCommon::class, giving class-based lookup of the codec.
 */
@file:JvmName("SvgGalleryImageCommonKodableKt")

package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SvgGalleryImageCommon>.SvgGalleryImageCommonKodable_kodable(): IKodable<SvgGalleryImageCommon> =
 SvgGalleryImageCommonKodable
