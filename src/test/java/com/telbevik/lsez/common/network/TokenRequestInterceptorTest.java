/*
 * Wraps the app's own OkHttp client with a network interceptor that records each outgoing request.
 * It then checks the headers and the signature on both a Retrofit API call and a plain bodiless
 * GET. assertSigned rebuilds the expected signature from three parts: the request body, the salt
 * index found after the last comma, and the hour timestamp taken just before or after the call.
 */
package com.telbevik.lsez.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.crypt.CryptUtil;
import com.telbevik.lsez.crypt.MD5Util;
import com.telbevik.lsez.crypt.RandomStrGenerator;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;

/** The base layer: the headers and body signature every API call carries, as the server checks them. */
public class TokenRequestInterceptorTest extends AppTest {

    @Test
    public void apiCallsAreSignedAndCarryDeviceAndToken() throws Exception {
        login();
        List<Request> seen = new ArrayList<>();
        Retrofit retrofit = NetProvider.getInstance().getRetrofit();
        // the app's client, with a look at what leaves it
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    seen.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        APIService api = retrofit.newBuilder().client(client).build().create(APIService.class);

        // Timestamps are taken on both sides of the call, so if an hour boundary passes during it
        // the signature still matches one of the two.
        String hourBefore = RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP);
        BaseResponse<?> answer = api.changeMcStore(new APIService.ReqisterMcStorePara(server.storeId())).blockingFirst();
        String hourAfter = RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP);
        assertEquals(1, answer.getRet());
        Request sent = seen.get(0);
        assertEquals("1.5.5", sent.header("versionName"));
        assertEquals("android", sent.header("deviceType"));
        assertEquals(DeviceInfoUtil.getDeviceId(), sent.header("deviceId"));
        assertEquals(server.token(), sent.header("X-treasure-box-token"));
        assertSigned(sent, hourBefore, hourAfter);

        // a request without a body is signed as an empty one and carries the token
        client.newCall(new Request.Builder().url(server.url() + "static/img/logo.png").build()).execute().close();
        Request get = seen.get(1);
        assertEquals("android", get.header("deviceType"));
        assertEquals(server.token(), get.header("X-treasure-box-token"));
        assertSigned(get, hourBefore, RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP));
    }

    private static void assertSigned(Request sent, String hourBefore, String hourAfter) throws Exception {
        String signature = sent.header("Telbevik-Signature");
        // The header splits at its last comma: the mixed string comes before it and the salt index
        // after it.
        int comma = signature.lastIndexOf(',');
        int salt = Integer.parseInt(signature.substring(comma + 1));
        Buffer body = new Buffer();
        // A request without a body leaves the buffer empty, so the hash covers the salt alone.
        if (sent.body() != null) {
            sent.body().writeTo(body);
        }
        String md5 = MD5Util.MD5(body.readUtf8() + CryptUtil.salts[salt]);
        // Either timestamp may have been used, so the signature part must equal one of the two
        // mixes.
        assertTrue(signature, Arrays.asList(RandomStrGenerator.mixedUp(hourBefore, md5), RandomStrGenerator.mixedUp(hourAfter, md5))
                .contains(signature.substring(0, comma)));
    }
}
