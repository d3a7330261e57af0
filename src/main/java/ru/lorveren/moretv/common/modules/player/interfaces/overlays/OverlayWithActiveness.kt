/*
 * Overlay whose activeness state can be read and set.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness

interface OverlayWithActiveness {
    var activeness: OverlayActiveness
}
