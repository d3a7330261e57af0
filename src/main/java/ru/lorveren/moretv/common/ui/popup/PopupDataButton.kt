/*
 * Describes one popup button: its title, button type and the callback to run.
 */
package ru.lorveren.moretv.common.ui.popup

import ru.lorveren.moretv.common.types.PopupButtonTypes

class PopupDataButton(
    val title: String,
    val type: PopupButtonTypes,
    val actionCallback: () -> Unit
)
