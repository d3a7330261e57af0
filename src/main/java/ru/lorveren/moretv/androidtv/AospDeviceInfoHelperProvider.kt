/*
 * Creates a new AospDeviceInfoHelper for a no-argument Kodein binding, ignoring the receiver and
 * resolving no dependencies.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.core.utils.AospDeviceInfoHelper

object AospDeviceInfoHelperProvider : (NoArgSimpleBindingKodein<Any?>) -> AospDeviceInfoHelper {
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): AospDeviceInfoHelper {
    return AospDeviceInfoHelper()
  }
}
