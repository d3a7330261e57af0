/*
 * Presents the paywall over a project bone; actionWithPlayClicked runs again both when the user
 * selects an option and when an error occurs.
 */
package ru.lorveren.moretv.modules.project

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

val openPaywallAction: ProjectBone.() -> Unit = {
    present(
        PaywallBone(
            onSelect = { actionWithPlayClicked() },
            onError = { actionWithPlayClicked() }
        )
    )
}
