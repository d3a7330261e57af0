/*
 * Serves as a Kodein type token for Android's PackageInfo, captured through this subclass's
 * generic supertype.
 */
package ru.lorveren.moretv.common.services

import android.content.pm.PackageInfo

import org.kodein.di.TypeReference

class PackageInfoTypeRef : TypeReference<PackageInfo>()
