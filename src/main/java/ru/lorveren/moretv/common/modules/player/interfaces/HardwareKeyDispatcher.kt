package ru.lorveren.moretv.common.modules.player.interfaces

interface HardwareKeyDispatcher {

    /**
     * Null clears the listener.
     */
    var hardwareKeyListener: HardwareKeyListener?
}
