/*
 * Holds the one flag read from a tariff's modifiers object, exposed to Java as a plain field.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

class TariffModifiers(@JvmField val googleFreeTrialEligible: Boolean)
