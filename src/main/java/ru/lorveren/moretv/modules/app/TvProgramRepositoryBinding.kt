/*
 * Supplies a TvProgramRepository built with no arguments, so nothing is resolved from Kodein when
 * it runs.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TvProgramRepository

internal val tvProgramRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> TvProgramRepository = {
    TvProgramRepository()
}
