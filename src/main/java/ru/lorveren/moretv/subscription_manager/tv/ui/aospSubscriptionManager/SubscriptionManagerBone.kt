/*
 * Its seed lambda builds a new SubscriptionManagerFragment on each call.
 */
package ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager

import pro.horovodovodo4ka.bones.Bone

class SubscriptionManagerBone : Bone() {
    override val seed = { SubscriptionManagerFragment() }
}
