/*
 * Callback invoked with a ready AdController and a list of Double rolls.
 */
package ru.lorveren.interfaces

import ru.lorveren.ctc_android_adsdk.AdController

interface AdControllerListener {
    fun onAdControllerReady(controller: AdController, rolls: List<Double>)
}
