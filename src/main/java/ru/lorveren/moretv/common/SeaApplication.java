package ru.lorveren.moretv.common;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.kodein.di.JVMTypeToken;
import org.kodein.di.Kodein;
import org.kodein.di.conf.GlobalKt;
import org.koin.core.context.GlobalContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import ru.lorveren.moretv.common.modules.Modules;

/**
 * Base of the programs' Application classes: keeps the created activities (newest last) and, in
 * onCreate, runs the Kodein set-up of the modules the subclass registered with Modules.
 */
public abstract class SeaApplication extends Application {

    protected final List<WeakReference<Activity>> currentActivityRef = new ArrayList<>();

    public Activity getCurrentActivity() {
        for (int i = currentActivityRef.size() - 1; i >= 0; i--) {
            Activity activity = currentActivityRef.get(i).get();
            if (activity != null) return activity;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivityRef.add(new WeakReference<>(activity));
            }
            @Override public void onActivityDestroyed(Activity activity) {
                for (int i = currentActivityRef.size() - 1; i >= 0; i--) {
                    Activity stored = currentActivityRef.get(i).get();
                    if (stored == null || stored == activity) currentActivityRef.remove(i);
                }
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
        // The application context answers Context under the App tag. An untagged type with no Kodein binding is taken from Koin (started by the subclass before
        // this runs), else from the system services (UiModeManager, AudioManager, ...), the content resolver,
        // the package manager and the default preferences.
        GlobalKt.getGlobal(Kodein.Companion).addConfig(builder -> {
            builder.getExternalSources().add((kodein, key) -> {
                Object raw = key.getType().getRaw();
                if (!(raw instanceof JVMTypeToken)) return null;
                if (key.getTag() == App.Companion && ((JVMTypeToken<?>) raw).getJvmType() == Context.class) return argument -> this;
                if (key.getTag() != null) return null;
                if (!(((JVMTypeToken<?>) raw).getJvmType() instanceof Class)) return null;
                Class<?> type = (Class<?>) ((JVMTypeToken<?>) raw).getJvmType();
                Object found = GlobalContext.INSTANCE.getOrNull() == null ? null
                        : GlobalContext.INSTANCE.get().getOrNull(JvmClassMappingKt.getKotlinClass(type), null, null);
                if (found == null) found = getSystemService(type);
                if (found == null && type == ContentResolver.class) found = getContentResolver();
                if (found == null && type == PackageManager.class) found = getPackageManager();
                // the default preferences file, as the Koin modules build AppSettingsService
                if (found == null && type == SharedPreferences.class) found = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
                Object instance = found;
                return instance == null ? null : argument -> instance;
            });
            return Unit.INSTANCE;
        });
        Modules.INSTANCE.bootstrap();
    }
}
