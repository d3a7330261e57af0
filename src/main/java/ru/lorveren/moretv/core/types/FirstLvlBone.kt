/*
 * Marks bones whose canShowOffer is true unless an implementer overrides it.
 */
package ru.lorveren.moretv.core.types

interface FirstLvlBone {
    val canShowOffer: Boolean
        get() = true
}
