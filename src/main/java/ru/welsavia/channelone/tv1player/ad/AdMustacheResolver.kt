/*
 * Substitutes ad mustache placeholders in URLs and request parameters. Values come from
 * MustacheUtils, the request's random number, the current EPG program when one exists, and the
 * session mustaches. Each public method rebuilds the value map through initAdMustaches on every
 * call. After substitution, URLs and parameters have random placeholders filled in and any
 * leftover UNKNOWN_MUSTACHE matches removed.
 */
package ru.welsavia.channelone.tv1player.ad

import android.net.Uri
import ru.welsavia.channelone.tv1player.epg.EpgProvider
import ru.welsavia.channelone.tv1player.tracker.internal.model.MustacheUtils
import ru.welsavia.channelone.tv1player.url.Mustache
import ru.welsavia.channelone.tv1player.url.Mustache.*

class AdMustacheResolver(
    private val epgProvider: EpgProvider?,
    private val currentSessionMustaches: Map<String, String>
) {

    fun prepareUrl(url: String, randomUInt: String): String {
        return initAdMustaches(randomUInt).entries
            .fold(url) { uriWithMustaches, mustachePair ->
                val completeValue = Uri.encode(mustachePair.value)
                uriWithMustaches.replace(mustachePair.key, completeValue, ignoreCase = true)
            }
            .let { initUnknownOrNoDataMustaches(MustacheUtils.replaceUniRandomMustaches(it)) }
    }

    /**
     * Підставляє значення мастачів у параметри запиту
     */
    fun prepareParamsList(
        params: HashMap<String, String>,
        randomUInt: String
    ): HashMap<String, String> {
        // Mutates the caller's map in place and returns it. Unlike prepareUrl, the values here are
        // inserted without URL encoding.
        initAdMustaches(randomUInt).entries
            .forEach { mustachePair ->
                params.entries.forEach { param ->
                    params[param.key] = param.value
                        .replace(mustachePair.key, mustachePair.value, ignoreCase = true)
                }
            }
        MustacheUtils.replaceRandomMustachesFromParams(params)
        params.entries.forEach { param ->
            params[param.key] = initUnknownOrNoDataMustaches(param.value)
        }
        return params
    }

    /**
     * Формує параметри запиту на отримання реклами від Ad engine
     */
    fun getParamsFormAdEngine(randomUInt: String): Map<String, String> {
        val params = HashMap<String, String>()
        initAdMustaches(randomUInt).forEach { (key, value) -> params[key] = value }
        // With `+`, a session mustache replaces an ad value that has the same key.
        return params + currentSessionMustaches
    }

    private fun initAdMustaches(randomUInt: String): Map<String, String> {
        val adMustaches = hashMapOf<Mustache, String>(
            INSTANT_RAND_U32INT to randomUInt,
            ADFOX_EID3 to MustacheUtils.getEid3(),
            ADV_ID to MustacheUtils.getAdvId().orEmpty(),
            LPD_ID to MustacheUtils.getLpdid().orEmpty(),
            SESSION_ID to MustacheUtils.getSessionId(),
            UID to MustacheUtils.getUserId(),
            SDK_VERSION to MustacheUtils.getSdkVersion()
        ).apply {
            // Contractor keys are only set when both a provider and a current program exist. Lists
            // are joined with ":", so categories "5" and "9" give "5:9".
            epgProvider?.getCurrentProgram()?.let {
                set(CONTRACTOR_PROJECT_ID, it.programIdContractor)
                set(CONTRACTOR_SEASON_ID, it.seasonIdContractor)
                set(
                    CONTRACTOR_CATEGORY_ID,
                    it.categories.map { category -> category.categoryIdInContractorEpg }
                        .joinToString(":")
                )
                set(CONTRACTOR_EPISODE_ID, it.episodes.map { episode -> episode.num }.joinToString(":"))
            }
        }
            .mapKeys { it.key.mustacheKey }
        // Session entries override any generated value that shares their key.
        return adMustaches + currentSessionMustaches
    }

    private fun initUnknownOrNoDataMustaches(url: String): String {
        return UNKNOWN_MUSTACHE.mustacheKey.toRegex().replace(url, "")
    }
}
