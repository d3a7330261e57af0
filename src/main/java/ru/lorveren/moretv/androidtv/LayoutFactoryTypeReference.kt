/*
 * Lets Kodein key lookups by LayoutFactory, captured as this subclass's type argument.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.widgets_new.LayoutFactory

class LayoutFactoryTypeReference : TypeReference<LayoutFactory>()
