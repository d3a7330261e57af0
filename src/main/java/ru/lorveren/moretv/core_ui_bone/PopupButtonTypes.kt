/*
 * Roles a popup button can take, stored in PopupDataButton.type.
 */
package ru.lorveren.moretv.core_ui_bone

enum class PopupButtonTypes {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
