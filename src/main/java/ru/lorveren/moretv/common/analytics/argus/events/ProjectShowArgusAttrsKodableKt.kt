/*
 * Exposes the encoder as an extension on ProjectShowArgusAttrs' KClass, returning the singleton
 * object.
 */
@file:JvmName("ProjectShowArgusAttrsKodableKt")

package ru.lorveren.moretv.common.analytics.argus.events

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<ProjectShowArgusAttrs>.ProjectShowArgusAttrsKodable_kodable(): IKodable<ProjectShowArgusAttrs> = ProjectShowArgusAttrsKodable
