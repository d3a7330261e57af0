/*
 * Exception with no message or cause, so it can be told apart only by its class.
 */
package ru.lorveren.moretv.common.modules.subscription.errors

class PurchaseNotFoundException : Exception()
