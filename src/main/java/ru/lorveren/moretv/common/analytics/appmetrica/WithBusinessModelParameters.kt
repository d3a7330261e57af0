/*
 * Gives implementers a business model string and access to global Kodein dependencies.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

import org.kodein.di.conf.KodeinGlobalAware

interface WithBusinessModelParameters: KodeinGlobalAware {
    val businnesModel: String
}
