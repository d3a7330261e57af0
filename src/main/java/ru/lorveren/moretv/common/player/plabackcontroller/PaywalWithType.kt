/*
 * Lets an implementing object report which kind of paywall it represents.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

interface PaywalWithType {
    val payWallType: PaywallType
}
