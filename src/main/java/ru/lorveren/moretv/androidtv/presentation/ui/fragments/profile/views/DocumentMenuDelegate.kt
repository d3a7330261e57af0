/*
 * Callback through which a menu reports the chosen document by its name.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

interface DocumentMenuDelegate {

    fun selectDocument(name: String)
}
