/*
 * Application interceptor, installed by NetProvider, that adds versionName, deviceType, deviceId
 * and a Telbevik-Signature header, then the stored login token. The steps run in order, each
 * returning a new Request; header() replaces existing values, while the token is added with
 * addHeader. If any step throws, the remaining steps are skipped, an analytics event records the
 * message, and the request built so far is sent. For example, a signature failure still sends the
 * version, type and device id headers.
 */
package com.telbevik.lsez.common.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.crypt.CryptUtil;
import com.telbevik.lsez.crypt.MD5Util;
import com.telbevik.lsez.crypt.RandomStrGenerator;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class TokenRequestInterceptor implements Interceptor {
    private static final String TAG = "TokenRequestInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            request = addVersion(request);
            request = addDeviceType(request);
            request = addDeviceCode(request);
            request = addSignature(request);

            String m_token = SharedPreferencesUtil.getToken(LsezApplication.getInstance());
            // A null token skips the header instead of failing the whole request.
            if (m_token != null) {
                request = request.newBuilder()
                        .addHeader("X-treasure-box-token", m_token)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> map = new HashMap<>();
            map.put("ADD_TOKEN_EXCEPTION_TAG", e.getMessage());
            MobclickAgent.onEvent(LsezApplication.getInstance(), "ADD_TOKEN_EXCEPTION", map);
        }
        return chain.proceed(request);
    }

    /**
     * 添加版本名
     */
    private Request addVersion(Request request) {
        // The version comes from this app's package info; if the package is not found, versionName
        // stays empty and the header is skipped.
        Context context = BaseApplication.getInstance();
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (TextUtils.isEmpty(versionName)) {
            return request;
        }

        return request.newBuilder()
                .header("versionName", versionName)
                .build();

    }

    /**
     * 添加设备类型
     */
    private Request addDeviceType(Request request) {
        return request.newBuilder()
                .header("deviceType", "android")
                .build();
    }

    /**
     * 添加设备编码
     */
    private Request addDeviceCode(Request request) {
        String deviceId = DeviceInfoUtil.getDeviceId();
        // Only null skips the header; an empty id is still sent.
        if (deviceId == null) {
            return request;
        }
        return request.newBuilder()
                .header("deviceId", deviceId)
                .build();
    }

    /**
     * Signs the request body: MD5 of the body plus a randomly chosen salt, mixed with an hourly
     * timestamp; the salt index is appended after a comma so the server can pick the same salt. A
     * request without a body is signed as an empty body.
     */
    private Request addSignature(Request request) throws Exception {
        String signature;

        // UTF-8 is used unless the body's content type declares its own charset.
        Charset bodyCharset = Charset.forName("UTF-8");
        RequestBody requestBody = request.body();
        // A fresh salt index per request means the same body produces different signatures on each
        // call.
        int saltsIndex = CryptUtil.randomSaltIndex();
        MediaType contentType = requestBody == null ? null : requestBody.contentType();
        if (contentType != null) {
            bodyCharset = contentType.charset(bodyCharset);
        }
        String dataStr = requestBody == null ? "" : getBodyDataFromRequest(request, bodyCharset);
        Log.i(TAG, "body data " + dataStr);
        // For example, body "{}" with salt index 3 is hashed as "{}" followed by salts[3].
        String dataMD5 = MD5Util.MD5(dataStr + CryptUtil.salts[saltsIndex]);
        String clientSignTimeStamp = RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP);
        String mixedUpSign = RandomStrGenerator.mixedUp(clientSignTimeStamp, dataMD5);

        //拼接参数
        signature = mixedUpSign+ "," + saltsIndex;
        return request.newBuilder()
                .header("Telbevik-Signature", signature)
                .build();
    }

    /**
     * Serializes the body into an in-memory okio Buffer and decodes it with the given charset. The
     * caller must only call this when the body is non-null.
     */
    private String getBodyDataFromRequest(Request request, Charset charset) throws IOException {
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        String jsonData = buffer.readString(charset);
        return jsonData;
    }
}
