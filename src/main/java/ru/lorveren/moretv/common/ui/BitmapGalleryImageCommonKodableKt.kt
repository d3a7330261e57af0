/*
 * Exposes BitmapGalleryImageCommonKodable as an extension on the class reference, so
 * BitmapGalleryImageCommon::class.kodable() returns that codec.
 */
@file:JvmName("BitmapGalleryImageCommonKodableKt")

package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("BitmapGalleryImageCommonKodable_kodable")
fun KClass<BitmapGalleryImageCommon>.kodable(): IKodable<BitmapGalleryImageCommon> = BitmapGalleryImageCommonKodable
