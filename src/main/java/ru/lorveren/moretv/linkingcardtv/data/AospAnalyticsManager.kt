/*
 * Defines the contract for reporting a completed purchase to analytics as a single parameter
 * string.
 */
package ru.lorveren.moretv.linkingcardtv.data

interface AospAnalyticsManager {

    fun onPurchaseCompleted(parameters:String)

}
