/*
 * Dagger module that assembles the HTTP stack behind IdentifyApi. provideClient builds an
 * OkHttpClient whose TLS trust comes from a certificate in the raw resources. provideRetrofit
 * combines that client with the RxJava2 call adapter and the Gson converter, and provideApi turns
 * the result into an IdentifyApi. The certificate steps run in a fixed chain: parse the
 * certificate, put it in a keystore, build a TrustManagerFactory, then an SSLContext whose socket
 * factory goes onto the builder.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import dagger.Provides;

import id.caller.viewcaller.R;
import id.caller.viewcaller.features.id.IdentifyApi;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class WebModule {

    @Singleton
    @Provides
    public IdentifyApi provideApi(Retrofit retrofit) {
        // retrofit.create returns a proxy that turns each IdentifyApi method call into a request
        // resolved against the Retrofit base URL.
        return retrofit.create(IdentifyApi.class);
    }

    @Singleton
    @Provides
    public static Retrofit provideRetrofit(CallAdapter.Factory callFactory, Converter.Factory converterFactory, OkHttpClient client) {
        // Retrofit requires the base URL to end with "/"; relative paths in IdentifyApi resolve
        // against it. The system property callerid.url points it at another server (e.g. the
        // replacement in stubs/callerid-server on this machine).
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("callerid.url", "https://api.backend.example/"))
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callFactory)
                .build();
    }

    @Singleton
    @Provides
    public OkHttpClient provideClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Runs before build() so the custom socket factory becomes part of the built client.
        addCertificate(context, builder);
        return builder.build();
    }

    // Makes the client trust the certificate bundled in the raw resources; on failure the default trust is kept.
    private void addCertificate(Context context, OkHttpClient.Builder builder) {
        try {
            // An exception at any step skips the rest, and the builder is only changed by the
            // final step, so it is never left half configured.
            Certificate certificate = getCertificate(context);
            TrustManagerFactory trustManagerFactory = getTrustManagerFactory(certificate);
            SSLContext sslContext = getSslContext(trustManagerFactory);
            builder.sslSocketFactory(sslContext.getSocketFactory());
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }
    }

    private Certificate getCertificate(Context context) throws CertificateException, IOException {
        // The resource is read as one X.509 certificate; bytes that do not parse throw
        // CertificateException, caught in addCertificate.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream cert = context.getResources().openRawResource(R.raw.dumbo);
        Certificate ca = cf.generateCertificate(cert);
        cert.close();
        return ca;
    }

    private TrustManagerFactory getTrustManagerFactory(Certificate certificate) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with a null stream creates an empty keystore. After the next line it holds only
        // this one entry, so the trust managers built from it accept only chains ending in this
        // certificate.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", certificate);
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        return tmf;
    }

    private SSLContext getSslContext(TrustManagerFactory tmf) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // provider use its default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext;
    }

    @Singleton
    @Provides
    public static CallAdapter.Factory provideCallFactory() {
        return RxJava2CallAdapterFactory.create();
    }
    @Singleton
    @Provides
    public static Converter.Factory provideConverterFactory() {
        return GsonConverterFactory.create();
    }
}
