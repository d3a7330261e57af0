/*
 * Gives access to the private "vigo_prefs" preferences, fetched again from the context on each
 * call.
 */
package vigo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

class Storage {
    private Context context;

    Storage(Context context) {
        this.context = context;
    }

    SharedPreferences getPreferences() {
        return context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE);
    }
}
