/*
 * Supplies a VAST ad view and its data from a list of Yandex ads. The view is built on first
 * request and then reused. Meta is read from it on the main dispatcher. The VAST model is built
 * from the ad list on GlobalScope's default dispatcher. Both getters return the Deferred at once
 * without awaiting it.
 */
package ru.valvoro.ctc_android_adsdk.adcontentproviders

import android.content.Context

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import ru.valvoro.ctc_android_adsdk.view.VASTHolderView
import ru.valvoro.interfaces.AdContentProvider
import ru.valvoro.interfaces.adstate.AdMeta
import ru.valvoro.models.VAST
import ru.valvoro.models.YandexAd

internal class YandexVASTContentProvider(
        val adList: List<YandexAd>,
        context: Context
) : AdContentProvider<VASTHolderView> {

    companion object {

        /**
         * Returns null instead of propagating an exception thrown while constructing the provider.
         */
        fun create(
                adList: List<YandexAd>,
                context: Context
        ) =
                try {
                    YandexVASTContentProvider(adList, context)
                } catch (e: Exception) {
                    null
                }
    }

    private val view: VASTHolderView by lazy { VASTHolderView(context) }

    override fun adView(): VASTHolderView = view

    override suspend fun getMeta(): Deferred<AdMeta> {
        // If adView() was not called before, the lazy view is first created here on
        // Dispatchers.Main.
        return GlobalScope.async(Dispatchers.Main) {
            adView().getMeta()
        }
    }

    override suspend fun getData(): Deferred<VAST> {
        return GlobalScope.async {
            VAST.createFromVmap(adList)
        }
    }
}
