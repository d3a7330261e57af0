/*
 * Player fragment whose context resolves to the activity found from the injected application
 * context, falling back to the fragment's own context when that lookup returns null.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro

import android.content.Context
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerFragment

class TvPlayerWrapper : ValvoroTVPlayerFragment(), KodeinGlobalAware {

    private val appContext: Context by instance(tag = App)

    override fun getContext(): Context? =
        appContext.activity() ?: super.getContext()

}
