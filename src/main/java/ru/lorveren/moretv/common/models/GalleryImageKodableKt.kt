package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Default implementation provider for [GalleryImage]
 */
fun KClass<GalleryImage>.GalleryImageKodable_kodable(): IKodable<GalleryImage> = GalleryImageKodable
