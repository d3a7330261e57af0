/*
 * Fixed overwrite modes, each paired with its lowercase string value.
 */
package ru.lorveren.moretv.beholder.data.model

enum class Overwrite(val value: String) {
    ALL("all"),
    OLDER("older")
}
