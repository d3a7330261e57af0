/*
 * Lets callers reach ContentTypeSchemaKodable from ContentTypeSchema::class, with the JVM class
 * name fixed.
 */
@file:JvmName("ContentTypeSchemaKodableKt")

package ru.lorveren.moretv.common.widgets_new

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ContentTypeSchema>.ContentTypeSchemaKodable_kodable(): IKodable<ContentTypeSchema> =
        ContentTypeSchemaKodable
