/*
 * Kodein type token for NetworkReachabilityService that keeps its full type for dependency
 * lookups.
 */
package ru.lorveren.moretv.common.player

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

class NetworkReachabilityServiceTypeReference: TypeReference<NetworkReachabilityService>()
