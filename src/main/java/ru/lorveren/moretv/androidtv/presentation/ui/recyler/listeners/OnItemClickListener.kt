/*
 * Callback for a clicked row item, typed as Any so any item kind fits.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.recyler.listeners

interface OnItemClickListener {
    fun onItemClick(item: Any)
}
