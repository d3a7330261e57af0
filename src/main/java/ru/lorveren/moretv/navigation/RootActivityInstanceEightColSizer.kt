/*
 * Subclassing Kodein's TypeReference records EightColSizer as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

class RootActivityInstanceEightColSizer : TypeReference<EightColSizer>()
