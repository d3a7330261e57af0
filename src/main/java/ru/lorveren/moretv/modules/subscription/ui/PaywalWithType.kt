/*
 * Lets an implementer expose which PaywallType it represents.
 */
package ru.lorveren.moretv.modules.subscription.ui

interface PaywalWithType {
    val paywallType: PaywallType
}
