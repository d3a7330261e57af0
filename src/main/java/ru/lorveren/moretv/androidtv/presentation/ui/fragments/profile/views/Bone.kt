/*
 * Navigation node tied to one profile card. Its isFocused flag follows the card's focus, and its
 * show helpers push new screens from this node.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.ViewBone

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.TvSupportBone
import ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager.SubscriptionManagerBone

class Bone : ViewBone() {

    var isFocused = false

    fun showSubscriptionManagerScreen() = show(SubscriptionManagerBone())

    fun showStaticDocs() = show(TvSupportBone("privacy", "Политика"))
}
