/*
 * Resolves an instance from the global Kodein container by the reified type T and an optional tag;
 * the anonymous TypeReference keeps T's generic arguments.
 */
@file:JvmName("ServicesKt")

package ru.lorveren.moretv.common.services

import org.kodein.di.DKodeinAware
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

inline fun <reified T : Any> service(tag: Any? = null): T =
        (Kodein.global.direct as DKodeinAware).dkodein.Instance(TT(object : TypeReference<T>() {}), tag)
