// Stand-in for YandexAuthLoginOptions (absent from the served authsdk 2.1.0), written from this project's callers:
// the scopes to ask for, for YandexAuthSdk.createLoginIntent(context, scopes).
package com.yandex.authsdk

class YandexAuthLoginOptions private constructor(val scopes: Set<String>) {
    class Builder {
        fun build() = YandexAuthLoginOptions(emptySet())
    }
}
