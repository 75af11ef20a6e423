/*
 * Builds the single Retrofit instance used by the account API. init sets up the shared OkHttp
 * builder with these pieces: a trust store holding the certificate read from a raw resource,
 * 60-second timeouts and a BASIC logging interceptor. It then creates Retrofit with scalar and
 * Gson converters and an RxJava 2 call adapter. getService returns null until init has run.
 */
package com.pelrovan.ifootagemoco.net;

import android.content.Context;
import android.util.Log;

import com.pelrovan.ifootagemoco.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetManager {

    /**
     * Server status codes carried in NetData; ApiRequest checks only SUCCESS and sends every other
     * value to onError.
     */
    public final static int SUCCESS = 100000;

    public final static int ERROR = 100001;

    public final static int NEED_LOGIN = 100002;

    public final static int ILLEGAL_ARGUMENT = 100003;

    public final static int TOKEN_EXPIRE = 100004;

    /**
     * The builder is static and shared, so each call to init adds one more logging interceptor to
     * it.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static Converter.Factory gSonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    private static Retrofit retrofit;

    public static Retrofit getService() {
        return retrofit;
    }

    public static void init(Context context) {

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> Log.i("RetrofitLog", "retrofitBack = " + message));
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // The raw resource is parsed as one X.509 certificate. If opening or parsing fails,
            // the catch below skips sslSocketFactory, and OkHttp keeps the platform's default
            // trust.
            InputStream in = context.getResources().openRawResource(R.raw.yinji);
            Certificate certificate = certificateFactory.generateCertificate(in);
            in.close();

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, so the certificate added next is its
            // only trust anchor.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            // The first trust manager is taken; OkHttp needs this X509TrustManager alongside the
            // socket factory built from the same context.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            SSLContext context0 = SSLContext.getInstance("SSL");
            context0.init(null, new TrustManager[] {trustManager}, null);

            SSLSocketFactory sslSocketFactory = context0.getSocketFactory();

            httpClient.sslSocketFactory(sslSocketFactory, trustManager);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 60 * 1000 ms is 60 seconds, applied alike to connect, read and write.
        httpClient.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        // FIXME: the server name should be checked
        httpClient.hostnameVerifier((hostname, session) -> true);

        /* add interceptor for retrofit log */
        httpClient.addInterceptor(logInterceptor);

        // Retrofit tries converter factories in order: String bodies go to the scalars converter
        // and other types fall through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://203.0.113.5:8443/ifootage/account/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gSonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(httpClient.build())
                .build();
    }
}
