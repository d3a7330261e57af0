/*
 * The two size modes an overlay can be switched between.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

enum class SizeMode {
    MINIFIED,
    EXPANDED
}
