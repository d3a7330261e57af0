/*
 * Builds an AdvertTimeoutControllerImpl for a no-argument Kodein binding. It pulls the untagged
 * AppSettingsService from the container and pairs it with a fixed three-minute value.
 */
package ru.lorveren.moretv.androidtv

import com.github.debop.kodatimes.minutes

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.player.controllers.implementations.AdvertTimeoutControllerImpl
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

object AdvertTimeoutControllerProvider : (NoArgSimpleBindingKodein<Any?>) -> AdvertTimeoutControllerImpl {
  /**
   * The receiver is cast to DKodeinAware so its dkodein can do the lookup; a receiver that is not
   * DKodeinAware throws ClassCastException, and each call constructs a new controller.
   */
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): AdvertTimeoutControllerImpl =
      AdvertTimeoutControllerImpl(
          (receiver as DKodeinAware).dkodein.Instance<AppSettingsService>(
              TT(AdvertTimeoutAppSettingsServiceRef()), null),
          minutes(3))
}
