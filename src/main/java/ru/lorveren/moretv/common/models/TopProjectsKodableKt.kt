/*
 * Exposes TopProjectsKodable as the serializer for TopProjects::class through a KClass extension.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("TopProjectsKodable_kodable")
fun KClass<TopProjects>.kodable(): IKodable<TopProjects> = TopProjectsKodable
