/*
 * Lists two purchase actions whose entry names are lowercase snake case.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

enum class Action() {
    buy_subscription,
    buy_trial
}
