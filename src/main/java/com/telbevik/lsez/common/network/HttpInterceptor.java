/*
 * Adds the stored login token as the X-treasure-box-token header on each request. If reading the
 * token or building the header throws (OkHttp rejects a null header value), the error is printed
 * and the request goes out without the header.
 */
package com.telbevik.lsez.common.network;

import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    private static final String TAG = "HttpInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            String m_token = SharedPreferencesUtil.getToken(LsezApplication.getInstance());
            request = request.newBuilder()
                    .addHeader("X-treasure-box-token", m_token)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }
}
