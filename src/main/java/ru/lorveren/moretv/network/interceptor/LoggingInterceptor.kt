package ru.lorveren.moretv.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor

fun getHttpLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor().apply {
        // BODY logs the full request and response bodies as well as the headers.
        level = HttpLoggingInterceptor.Level.BODY
        // Keep bearer tokens out of the logs
        redactHeader("Authorization")
    }
