package ru.lorveren.moretv.onboarding.data.remote.request

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

// Defaults are taken from the globally registered DefaultInfoProvider
data class AddLikeImpressions(
    val type: String,
    val externalId: Int,
    val impression: String,
    val device: String = Kodein.global.direct.instance<DefaultInfoProvider>().device,
    val timezone: String = Kodein.global.direct.instance<DefaultInfoProvider>().timeZone,
    val subscribe: String = Kodein.global.direct.instance<DefaultInfoProvider>().subscription
)
