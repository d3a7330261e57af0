/*
 * Maps payment flags to a screen label; trial outranks offer, so (true, true) gives "trial".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

fun getScreen(isTrial: Boolean, isOffer: Boolean): String = when {
    isTrial -> "trial"
    isOffer -> "promo"
    else -> "sub"
}
