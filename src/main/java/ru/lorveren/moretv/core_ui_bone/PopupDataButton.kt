/*
 * One popup button: its label, its role, and the callback attached to it.
 */
package ru.lorveren.moretv.core_ui_bone

class PopupDataButton constructor(val title: String, val type: PopupButtonTypes, val actionCallback: () -> Unit)
