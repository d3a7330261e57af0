/*
 * Lists the positions a bottom sheet can settle at.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

enum class SheetPosition { HIDDEN, PARTIALLY_EXPANDED, EXPANDED }
