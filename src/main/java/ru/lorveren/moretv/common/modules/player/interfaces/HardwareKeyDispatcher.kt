package ru.lorveren.moretv.common.modules.player.interfaces

interface HardwareKeyDispatcher {

    /**
     * Declared non-null, so the listener cannot be cleared by assigning null.
     */
    var hardwareKeyListener: HardwareKeyListener
}
