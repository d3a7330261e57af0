/*
 * Sends each event on its own: reads the target's settings, requires them active, gets a client
 * for their host, then posts the event.
 */
package ru.lorveren.moretv.common.analytics.argus

class JustSendArgusController(
    private val settingsRepository: ArgusSettingsRepository,
    private val clientsRepository: ArgusClientsRepository
) : ArgusController {

    override suspend fun <A : Any, E : ArgusEvent<A>> send(event: E) {

        // Any failure, including an inactive target, is caught here, so send returns normally.
        runCatching {
            val settings = settingsRepository.get(event.target.settingsEndpoint).getOrThrow()
            require(settings.active)
            val client = clientsRepository.get(settings.host).getOrThrow()
            ArgusEventSendRequest(event.encoder, client).create(listOf(event))
        }
    }
}
