/*
 * Returns the helper's current container on each call, possibly null.
 */
package ru.lorveren.moretv.common.player

import android.view.ViewGroup

internal class ConfigContainer(private val helper: VodPlayer<*>.PlaybackHelper) : (() -> ViewGroup?) {

    override fun invoke() = helper.getContainer()
}
