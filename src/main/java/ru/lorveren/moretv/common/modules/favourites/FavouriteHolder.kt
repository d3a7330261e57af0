/*
 * Holds one favourite entry: its type and external id plus timezone, device and subscription
 * strings. FavouriteHolderKodable reads and writes it as JSON.
 */
package ru.lorveren.moretv.common.modules.favourites

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

/**
 * Default arguments pull from the global DefaultInfoProvider only when a value is omitted; the
 * decoder passes all five, so decoded holders never use these defaults.
 */
data class FavouriteHolder (val type: String,
                            val externalId: Int,
                            val timezone: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).timeZone,
                            val device: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).device,
                            val subscribe: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).subscription) {}
