/*
 * Kodein type token for Application, used when building PurchaseServiceImpl.
 */
package ru.lorveren.moretv.androidtv

import android.app.Application

import org.kodein.di.TypeReference

class PurchaseApplicationRef : TypeReference<Application>()
