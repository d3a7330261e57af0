package ru.lorveren.moretv.analytics_api;

import androidx.annotation.StringRes;

/**
 * common analytic API R implementation
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {}

        @StringRes
        public static final int app_name = 2132017216;

        @StringRes public static final int plurals_day_many = 2132017942;
        @StringRes public static final int plurals_day_one = 2132017943;
        @StringRes public static final int plurals_day_some = 2132017944;
    }

}
