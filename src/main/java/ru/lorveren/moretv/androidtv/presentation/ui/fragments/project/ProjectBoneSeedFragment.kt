/*
 * Factory lambda that creates a new TvProjectFragment on each call.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

private val ProjectBoneSeedFragment: () -> TvProjectFragment = { TvProjectFragment() }
