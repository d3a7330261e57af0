/*
 * Holds one impression record: its type, an external id and the impression text, together with
 * device, time zone and subscription values.
 */
package ru.lorveren.moretv.common.modules.impressions

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

/**
 * If device, timezone or subscribe are not passed, each default reads DefaultInfoProvider from the
 * global Kodein container at construction.
 */
data class ImpressionsHolder(val type: String,
                             val externalId: Int,
                             val impression: String,
                             val device: String = Kodein.global.direct.instance<DefaultInfoProvider>().device,
                             val timezone: String = Kodein.global.direct.instance<DefaultInfoProvider>().timeZone,
                             val subscribe: String = Kodein.global.direct.instance<DefaultInfoProvider>().subscription)
