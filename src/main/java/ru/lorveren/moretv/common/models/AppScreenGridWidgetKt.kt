/*
 * Builds a link path: the string form of contentType, a slash, then contentId.
 */
@file:JvmName("AppScreenGridWidgetKt")

package ru.lorveren.moretv.common.models

fun AppScreenGridWidget.defaultUrl(): String = "$contentType/$contentId"
