/*
 * Navigation bone whose seed builds a new PromocodeFragment on every call.
 */
package ru.lorveren.moretv.modules.profile

import pro.horovodovodo4ka.bones.Phalanx

class PromocodeBone : Phalanx() {
    override val seed = { PromocodeFragment() }
}
