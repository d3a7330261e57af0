/*
 * A top-level project id key with the same value as CastViewModel's.
 */
@file:JvmName("CastViewModelKt")

package ru.lorveren.moretv.cast.presentation.castScreen

const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
