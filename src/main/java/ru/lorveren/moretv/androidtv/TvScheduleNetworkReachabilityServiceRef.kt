/*
 * Kodein type token for NetworkReachabilityService, used when building TvScheduleRepositoryImpl.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

class TvScheduleNetworkReachabilityServiceRef : TypeReference<NetworkReachabilityService>()
