/*
 * Exposes SearchResultKodable as an extension on the SearchResult class reference.
 */
@file:JvmName("SearchResultKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SearchResult>.SearchResultKodable_kodable(): IKodable<SearchResult> = SearchResultKodable
