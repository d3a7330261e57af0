/*
 * Maps each control-block kind to the string reported as the analytics block.
 */
package ru.lorveren.moretv.playercontrolstv.analytics

enum class ClickBlockName(val value: String) {
    DPAD("d-pad"),
    BUTTON("button")
}
