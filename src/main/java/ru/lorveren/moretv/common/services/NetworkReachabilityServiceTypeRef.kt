/*
 * Captures NetworkReachabilityServiceImpl as a Kodein TypeReference, so its full type survives
 * erasure.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityServiceImpl

class NetworkReachabilityServiceTypeRef : TypeReference<NetworkReachabilityServiceImpl>()
