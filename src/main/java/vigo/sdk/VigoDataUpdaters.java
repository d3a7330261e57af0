/*
 * Runs two periodic-style background tasks as Runnables paired with Long values: one starts a
 * Wi-Fi scan when the app holds the location and Wi-Fi permissions that the running Android
 * version and the app's target SDK require, and one hands the registered cells reported by the
 * telephony manager to the cell update handler. Both tasks read shared state from config and
 * swallow every exception, so a failed run leaves nothing changed. The two static ScheduledFuture
 * fields give holders a shared place to keep handles for scheduled runs of these tasks.
 */
package vigo.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

class VigoDataUpdaters {

    static final Pair<? extends Runnable, Long> wifiScanTask = new Pair<>(new Runnable() {
        @Override
        public void run() {
            try {
                final Context context = config.vigo.appContext;

                // Default rule for API levels not handled below: any one of coarse location, fine
                // location or Wi-Fi state permission is enough; for example, on API 27 holding
                // only ACCESS_WIFI_STATE passes.
                boolean isWifiLocationGranted =
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);

                final int targetSdk = config.context.getApplicationInfo().targetSdkVersion;
                // On API 28, and on API 29 when the app targets below 29, the rule is stricter:
                // coarse or fine location and also Wi-Fi state. For example, API 29 with target 28
                // and only coarse location granted gives false.
                if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                        (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && targetSdk < Build.VERSION_CODES.Q)){
                    isWifiLocationGranted =
                            ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
                }

                boolean isAllowedToStartScan = false;

                // When both the device and the app's target are API 29 or higher, the earlier
                // result is ignored and fine location, Wi-Fi state and background location must
                // all be granted, since the scan runs outside any visible screen.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdk >= Build.VERSION_CODES.Q){
                    boolean isWifiLocationBackgroundGranted =
                            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    isAllowedToStartScan = isWifiLocationBackgroundGranted;
                } else {
                    isAllowedToStartScan = isWifiLocationGranted;
                }

                if (isAllowedToStartScan) {
                    // The null check covers a context that returns no Wi-Fi service; without any
                    // permission no scan is requested at all.
                    final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if(wm != null)
                        wm.startScan();
                }
            }catch (Exception e){
                //catch all
            }
        }
    }, 60000L);

    /**
     * CellInfo and getAllCellInfo exist from API 17, which the annotation declares to lint.
     */
    @TargetApi(17)
    static final Pair<? extends Runnable, Long> cellInfoTask = new Pair<>(new Runnable() {
        @Override
        public void run() {
            try {
                final TelephonyManager tm = config.vigo.telephonyManager;
                // No telephony manager, or a null list from it, skips the update entirely, so the
                // handler keeps its last cell list instead of being cleared.
                final List<CellInfo> infoList = (tm == null) ? null : tm.getAllCellInfo();
                if (infoList != null) {
                    final List<CellInfo> newlist = new ArrayList<CellInfo>();
                    // Only non-null cells the device is registered on are kept; an empty result is
                    // still passed on, so the handler is told that no serving cell is known.
                    for (CellInfo it : infoList)
                        if (it != null && it.isRegistered())
                            newlist.add(it);
                    config.vigo.cellUpdateHandler.setCellInfo(newlist);
                }
            }catch (Exception e){
                //catch all
            }
        }
    },  1000L);

    /**
     * Start as null; a holder can store the handle of a scheduled run here and use it to cancel
     * that run.
     */
    static ScheduledFuture<?> wifiScanFuture = null;
    static ScheduledFuture<?> cellInfoFuture = null;
}
