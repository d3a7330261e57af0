/*
 * Lists three device layout states: phone, tablet in portrait and tablet in landscape.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

sealed interface SizerState {
    object Phone : SizerState
    object TabletPortrait : SizerState
    object TabletLandscape : SizerState
}
