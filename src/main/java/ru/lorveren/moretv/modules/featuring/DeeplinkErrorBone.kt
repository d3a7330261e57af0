/*
 * A navigation node that owns one DeeplinkErrorFragment created in init. seed always returns that
 * same instance, so the bone and its screen stay paired.
 */
package ru.lorveren.moretv.modules.featuring

import kotlinx.coroutines.CoroutineScope

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.utils.EntityScope

class DeeplinkErrorBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

    val fragment: DeeplinkErrorFragment

    override val seed: () -> DeeplinkErrorFragment

    init {
        fragment = DeeplinkErrorFragment()
        seed = { fragment }
    }
}
