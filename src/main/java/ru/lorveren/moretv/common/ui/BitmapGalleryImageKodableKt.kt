/*
 * Exposes BitmapGalleryImageKodable as a kodable() extension on BitmapGalleryImage's KClass, under
 * a fixed JVM name.
 */
@file:JvmName("BitmapGalleryImageKodableKt")

package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("BitmapGalleryImageKodable_kodable")
fun KClass<BitmapGalleryImage>.kodable(): IKodable<BitmapGalleryImage> = BitmapGalleryImageKodable
