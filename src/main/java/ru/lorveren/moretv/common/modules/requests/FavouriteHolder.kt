/*
 * Holds one favourite entry: its type and external id, plus the timezone, device and subscription
 * values, which default to those of the global Kodein DefaultInfoProvider when not given.
 */
package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

data class FavouriteHolder(val type: String,
                           val externalId: Int,
                           val timezone: String = Kodein.global.direct.instance<DefaultInfoProvider>().timeZone,
                           val device: String = Kodein.global.direct.instance<DefaultInfoProvider>().device,
                           val subscribe: String = Kodein.global.direct.instance<DefaultInfoProvider>().subscription
)
