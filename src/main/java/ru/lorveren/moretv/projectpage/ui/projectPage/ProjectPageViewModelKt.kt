/*
 * Holds the Bundle key under which each project grid widget receives its project id.
 */
@file:JvmName("ProjectPageViewModelKt")

package ru.lorveren.moretv.projectpage.ui.projectPage

internal const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
