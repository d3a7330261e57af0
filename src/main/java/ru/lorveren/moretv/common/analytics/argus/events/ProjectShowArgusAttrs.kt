/*
 * Holds the attributes of a project-show analytics event. The user and project ids are passed in.
 * Timezone, device and subscription default to fields of a DefaultInfoProvider fetched from the
 * global Kodein container.
 */
package ru.lorveren.moretv.common.analytics.argus.events

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

/**
 * Each omitted default does its own container lookup, so building an instance with only the two
 * ids makes three separate provider resolutions.
 */
data class ProjectShowArgusAttrs(
    val userId: Int,
    val projectId: Int,
    val timezone: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).timeZone,
    val device: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).device,
    val subscribe: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).subscription,
)
