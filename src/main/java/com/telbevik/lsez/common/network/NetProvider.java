/*
 * Lazily created singleton that builds one OkHttpClient and one Retrofit, and caches Retrofit
 * service proxies by interface name. The client validates servers with the platform default X509
 * trust manager, uses 30-second timeouts, and runs TokenRequestInterceptor before full-body
 * logging. Retrofit converts JSON with Gson and returns RxJava2 Observables, which callers wrap
 * with NetworkObserver. The base URL comes from the lsez.api.url system property when it is set.
 */
package com.telbevik.lsez.common.network;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telbevik.lsez.common.utils.LogUtils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetProvider {
    private static NetProvider sInstance;

    /**
     * 30 * 1000 = 30000 ms, used for both the connect and read timeouts.
     */
    private static final int DEFAULT_TIME_OUT = 30 * 1000;
    private static final String BASE_URL = "https://api.shop.example/";

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    private final String TAG = getClass().getSimpleName();

    public static NetProvider getInstance() {

        // The check and the creation both run under the class lock, so concurrent first calls
        // produce one instance; the inner block re-enters the same lock.
        synchronized (NetProvider.class) {
            if (sInstance == null) {
                synchronized (NetProvider.class) {
                    sInstance = new NetProvider();
                }
            }
            return sInstance;
        }
    }

    private NetProvider() {
        try {
            X509TrustManager x509TrustManager = initX509TrustManager();
            SSLSocketFactory sslSocketFactory = initSSLFactory(x509TrustManager);
            // Application interceptors run in the order added, so the logging interceptor sees the
            // signature and token headers already added. The network interceptor sees the request
            // after both.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(new TokenRequestInterceptor())//token鉴权拦截
                    .addInterceptor(new HttpLoggingInterceptor(LogUtils::e ).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .sslSocketFactory(sslSocketFactory, x509TrustManager)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.i(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            Log.i(TAG, e.getMessage());
        } catch (KeyStoreException e) {
            e.printStackTrace();
            Log.i(TAG, e.getMessage());
        }


    }


    public Retrofit getRetrofit() {
        // Built on first use and reused afterwards, so the lsez.api.url property is read only
        // once.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("lsez.api.url", BASE_URL))
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return mRetrofit;
    }

    /**
     * Service proxies keyed by the interface's fully qualified name, so each API interface is
     * created once per provider.
     */
    private HashMap<String, Object> mApiMap = new HashMap<>();

    /**
     * Returns the cached proxy for the interface, or creates one from Retrofit and stores it for
     * later calls.
     */
    public <T> T provide(Class<T> tClass) {
        Object result;

        try {
            result = mApiMap.get(tClass.getName());
            if (result != null) {
                return (T) result;
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        result = getRetrofit().create(tClass);
        mApiMap.put(tClass.getName(), result);

        return (T)result;
    }

    /**
     * Shorthand used by callers such as TableFragment and NetworkObserver users to get the shared
     * APIService proxy.
     */
    public APIService creatApiService() {
        return provide(APIService.class);
    }

    //用于获取SSLSocketFactory
    private SSLSocketFactory initSSLFactory(TrustManager x509tm) throws NoSuchAlgorithmException, KeyManagementException {
        //重点，tls版本
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers means no client certificate is sent; server trust comes only from the
        // given manager.
        sslContext.init(null, new TrustManager[]{x509tm}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    //获取系统默认的X509TrustManager信任管理器
    private X509TrustManager initX509TrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // The constructor catches this, together with the other security exceptions, and logs it.
        throw new KeyStoreException("No X509TrustManager available");
    }
}
