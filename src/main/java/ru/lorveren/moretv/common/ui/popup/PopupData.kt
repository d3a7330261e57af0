/*
 * Holds the icon, title, description and any buttons for one popup.
 */
package ru.lorveren.moretv.common.ui.popup

class PopupData(
    val icon: Any?,
    val title: String?,
    val description: String?,
    vararg val buttons: PopupDataButton
)
