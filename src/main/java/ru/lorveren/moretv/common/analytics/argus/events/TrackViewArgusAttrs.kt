/*
 * Carries the attributes of an analytics event for how far a user watched a track. The timezone,
 * device and subscription values default to fields of a DefaultInfoProvider looked up in the
 * global Kodein container.
 */
package ru.lorveren.moretv.common.analytics.argus.events

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

/**
 * Each omitted default argument does its own lookup of the provider, so building the object with
 * none of the three supplied does three lookups. The global container must already bind
 * DefaultInfoProvider for those defaults.
 */
data class TrackViewArgusAttrs(
    val userId: Int,
    val trackId: Int,
    val projectId: Int,
    val percent: Int,
    val timezone: String = Kodein.global.direct.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).timeZone,
    val device: String = Kodein.global.direct.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).device,
    val subscribe: String = Kodein.global.direct.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).subscription
)
