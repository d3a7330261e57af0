/*
 * Defines two kinds of block screen, each paired with a capitalized string value.
 */
package ru.lorveren.moretv.winkBlock.domain

enum class WinkBlockSettingsType(val value: String) {
    HARD("Hard"),
    SOFT("Soft")
}
