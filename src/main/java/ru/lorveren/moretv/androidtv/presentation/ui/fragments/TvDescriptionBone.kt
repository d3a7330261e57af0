/*
 * Holds a TvDescription, and its seed creates the fragment that displays it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget.TvDescription

class TvDescriptionBone(val description: TvDescription) : Phalanx() {
    override val seed = { TvDescriptionFragment() }
}
