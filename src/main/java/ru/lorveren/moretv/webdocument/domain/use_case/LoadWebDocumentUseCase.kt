package ru.lorveren.moretv.webdocument.domain.use_case

import android.content.Context
import com.google.android.gms.common.util.DeviceProperties
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

class LoadWebDocumentUseCase(private val context: Context) {

    /**
     * Suspends for the network read, so it must be called from a coroutine. The view model calls
     * it from viewModelScope.
     */
    suspend operator fun invoke(@SettingName name: String): String {
        val request: ApiRequest<SettingConfig, Unit> = SettingRiddlerRequest(name)
        // A failed read or a null value both become an empty string. The caller still gets the
        // full styled wrapper, with an empty div inside it.
        val response = request.read().getOrNull()?.value.orEmpty()

        return getContentData(response, context)
    }

    /**
     * The content goes into the div as-is, so any markup in the fetched value is rendered as HTML.
     */
    private fun getContentData(content: String, context: Context): String {
        // On a tablet the card is centred, 45% wide in landscape and 65% otherwise, with 40px side
        // padding. On other devices it fills the width, minus 8px side margins.
        val isTablet = DeviceProperties.isTablet(context.resources)
        return if (isTablet) {
            """
<style type="text/css"> 
@font-face {font-family: Montserrat; src: url('fonts/montserrat_medium.otf'); font-weight: normal; font-style: normal;}
@font-face {font-family: Montserrat; src: url('fonts/montserrat_bold.otf'); font-weight: bold; font-style: normal;}
* { background-color: transparent; }
body { color:#c6c6c6; font-family: Montserrat; font-size: 13px; line-height: 20px; } 
h1 { font-family: Montserrat; font-size: 18px; font-weight: bold; color: white; }
h2 { font-family: Montserrat; font-size: 16px; font-weight: semi-bold; color: white; } 
#roundcorners { 
margin-left:auto; margin-right:auto; 
margin-top: 0px; margin-bottom: 32px;
width: ${if (context.isLandscape()) 45 else 65}%;
background: #141414; border-radius: 4px;
padding-left: 40px; padding-right: 40px;
padding-top: 20px; padding-bottom: 10px;
}
</style>
<div id="roundcorners">$content</div>
"""
        } else {
            """
<style type="text/css"> 
@font-face {font-family: Montserrat; src: url('fonts/montserrat_medium.otf'); font-weight: normal; font-style: normal;}
@font-face {font-family: Montserrat; src: url('fonts/montserrat_bold.otf'); font-weight: bold; font-style: normal;}
* { background-color: transparent; }
body { color:#c6c6c6; font-family: Montserrat; font-size: 13px; line-height: 20px; } 
h1 { font-family: Montserrat; font-size: 18px; font-weight: bold; color: white; padding-top: 20px}
h2 { font-family: Montserrat; font-size: 16px; font-weight: semi-bold; color: white; } 
#roundcorners { 
margin-top: 20px; margin-bottom: 32px; margin-left: 8px; margin-right: 8px;
background: #141414; border-radius: 4px;
padding-left: 20px; padding-right: 20px;
padding-top: 0.5px; padding-bottom: 10px;
}
</style>
<div id="roundcorners">$content</div>
"""
        }
    }
}
