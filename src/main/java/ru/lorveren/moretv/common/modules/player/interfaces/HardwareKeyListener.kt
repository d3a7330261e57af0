/*
 * Callback that receives Android hardware key events and returns a Boolean result.
 */
package ru.lorveren.moretv.common.modules.player.interfaces

import android.view.KeyEvent

interface HardwareKeyListener {

    fun onKeyEvent(keyEvent: KeyEvent): Boolean
}
