/*
 * Contract for screens exposing a mutable isPrimacy flag that others can read and set.
 */
package ru.lorveren.moretv.common

interface OfferShowingScreenListener {

    var isPrimacy: Boolean
}
