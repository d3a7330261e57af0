/*
 * Exposes SvgGalleryImageKodable as a kodable() extension on SvgGalleryImage's KClass, under a
 * fixed JVM name.
 */
@file:JvmName("SvgGalleryImageKodableKt")

package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SvgGalleryImageKodable_kodable")
fun KClass<SvgGalleryImage>.kodable(): IKodable<SvgGalleryImage> = SvgGalleryImageKodable
