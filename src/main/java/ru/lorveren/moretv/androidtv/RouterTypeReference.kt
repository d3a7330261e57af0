/*
 * Runtime type key for Router, which Kodein reads from the TypeReference superclass.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.widgets_new.router.Router

class RouterTypeReference : TypeReference<Router>()
