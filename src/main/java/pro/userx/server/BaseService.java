/*
 * Builds two TLS contexts from CA certificates bundled as raw resources, each trusting only the
 * certificates in its own store. It also prepares SDK settings and API endpoints before any
 * subclass does its background work. The constructor builds the contexts first and then
 * initializes settings and endpoints from the application context, so all of them are ready when a
 * subclass worker runs and opens HTTPS connections.
 */
package pro.userx.server;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import pro.userx.R;
import pro.userx.ApiEndpoints;

import userx.SdkSettings;
import userx.JsonMapper;

/**
 * Base class for all services
 */
abstract public class BaseService extends Worker {

    /**
     * Trusts only the CAs loaded from the console raw resource.
     */
    protected SSLContext consoleSslContext;

    /**
     * Trusts only the CAs loaded from the all raw resource.
     */
    protected SSLContext allSslContext;

    protected JsonMapper jsonMapper = new JsonMapper();

    public BaseService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        initSslContexts();

        SdkSettings.init(getApplicationContext());

        ApiEndpoints.init(getApplicationContext());
    }

    /**
     * Init ssl context for secure connections
     */
    private void initSslContexts() {
        // The contexts are built once per instance. Any exception is only printed, so a field not
        // yet assigned when it is thrown stays null.
        if (consoleSslContext == null) {
            try (InputStream consoleCaInput = this.getApplicationContext().getResources().openRawResource(R.raw.console);
                    InputStream allCaInput = this.getApplicationContext().getResources().openRawResource(R.raw.all)) {
                // Load CAs from an InputStream
                // (could be from a resource or ByteArrayInputStream or ...)

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore consoleKeyStore = KeyStore.getInstance(keyStoreType);
                KeyStore allKeyStore = KeyStore.getInstance(keyStoreType);
                // A null password loads the store without an integrity check. The raw files must
                // be in the platform's default keystore type.
                consoleKeyStore.load(consoleCaInput, null);
                allKeyStore.load(allCaInput, null);

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

                TrustManagerFactory consoleTmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                consoleTmf.init(consoleKeyStore);

                TrustManagerFactory allTmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                allTmf.init(allKeyStore);

                // Create an SSLContext that uses our TrustManager
                consoleSslContext = SSLContext.getInstance("TLS");
                // Passing no key managers means the client presents no certificate, and the null
                // argument selects default randomness; only server trust is customized.
                consoleSslContext.init(null, consoleTmf.getTrustManagers(), null);

                allSslContext = SSLContext.getInstance("TLS");
                allSslContext.init(null, allTmf.getTrustManagers(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
