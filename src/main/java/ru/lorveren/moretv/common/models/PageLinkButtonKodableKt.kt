/*
 * Makes PageLinkButtonKodable reachable from PageLinkButton's KClass, under the JVM class name
 * PageLinkButtonKodableKt.
 */
@file:JvmName("PageLinkButtonKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PageLinkButton>.PageLinkButtonKodable_kodable(): IKodable<PageLinkButton> = PageLinkButtonKodable
