/*
 * Returns the container's context, or throws a plain Exception when the helper has no container.
 */
package ru.lorveren.moretv.common.player

import android.content.Context

internal class ConfigContext(private val helper: VodPlayer<*>.PlaybackHelper) : (() -> Context) {

    override fun invoke() = helper.getContainer()?.context ?: throw Exception()
}
