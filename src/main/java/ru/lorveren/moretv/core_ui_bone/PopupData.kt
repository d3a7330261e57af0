/*
 * Describes a popup: optional icon, title and description, plus any number of buttons.
 */
package ru.lorveren.moretv.core_ui_bone

class PopupData constructor(val icon: Any? = null, val title: String? = null, val description: String? = null, vararg val buttons: PopupDataButton)
