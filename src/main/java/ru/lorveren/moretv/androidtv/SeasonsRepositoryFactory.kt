/*
 * Kodein binding function that builds a SeasonsRepository with no arguments and ignores the
 * binding context passed in.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.SeasonsRepository

internal object SeasonsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> SeasonsRepository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): SeasonsRepository = SeasonsRepository()
}
