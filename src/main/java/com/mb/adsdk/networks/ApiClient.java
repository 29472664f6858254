/*
 * Builds, signs and sends the SDK's JSON requests (initialization, registration, ad lookup and
 * loading, action and show reports, reward claims and risk checks), one request per constructor
 * call. Every constructor starts from buildBaseRequest, adds its own fields, and serializes the
 * request. It then builds a query from that JSON, appends "&key=" plus the encrypted MbAdSdk.uuid,
 * digests the result into sign, reserializes, and posts the JSON asynchronously with OkHttp.
 * Replies that matter to the caller are posted to the main thread through the shared static
 * mainHandler. The initialization constructor creates MbAdSdk.uuid when it is empty; every other
 * constructor reads it for its key.
 */
package com.mb.adsdk.networks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.CipherHelper;
import com.mb.adsdk.LogUtil;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.RsaEncryptor;
import com.mb.adsdk.TextBuilders;
import com.mb.adsdk.antienums.AntiEnum;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdInitResponse;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.networks.response.AdRewardResponse;
import com.mb.adsdk.networks.response.WatchManResponse;
import com.mb.adsdk.tools.MbAdSdk;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An instance holds only a Gson and a timeout, and each constructor both builds and fires its
 * request, so creating an ApiClient is the same as making one network call. Overloads are told
 * apart only by parameter types, so adding a parameter can silently select a different endpoint.
 */
public class ApiClient {

    /**
     * Bound to the main looper in the second static block. Callbacks and listeners that receive
     * results are posted through it, so they run on the UI thread, while OkHttp's enqueue delivers
     * responses on its own worker threads.
     */
    public static Handler mainHandler;
    /**
     * Content type for every POST; each body is a serialized AdRequest.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Instance initializers run before any constructor body, so gson and timeoutSeconds are
     * already set when the constructors below use them.
     */
    public Gson gson = new Gson();
    /**
     * Used only as the connect timeout of each client built below; read and write timeouts stay at
     * OkHttp's defaults.
     */
    public int timeoutSeconds = 10;

    static {
        // Runs before the block that creates mainHandler. If the library fails to load, class
        // initialization throws, and no constructor can run.
        System.loadLibrary("mbso");
    }


    /**
     * Read only by the initialization constructor, where its result is encrypted and fed into the
     * RSA step that produces key2.
     */
    public native String stringMbJNI();

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Fills the fields shared by every request from MbAdSdk's static state. Identifiers that may
     * be missing are set only when non-empty, so they are left unset rather than sent as empty
     * strings.
     */
    public final AdRequest buildBaseRequest() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Keeps the first ten digits of the millisecond clock, which is whole seconds. For
        // example, "1234567890123" becomes "1234567890". This relies on the value having at least
        // ten digits, as current clock readings do.
        timestamp = timestamp.substring(0, 10);


        AdRequest request = new AdRequest();
        // App id, channel id and SDK version come from static fields, so these values must be set
        // before any request is built.
        request.setAppId(MbAdSdk.mbAppId);
        request.setChannelId(MbAdSdk.mChannelId);
        request.setTimestamp(timestamp);
        request.setVersion(AdConstants.versionName);
        request.setModel(Build.MODEL);
        if(!TextUtils.isEmpty(MbAdSdk.mAid)) {
            request.setAid(MbAdSdk.mAid);
        }
        request.setVersionId(MbAdSdk.mbVersionId);

        String nonceSign = "";
        // The nonce is a fresh random UUID passed through CipherHelper.sign. If signing throws,
        // the nonce falls back to an empty string and the request still goes out.
        try {
            nonceSign = UUID.randomUUID().toString();
            nonceSign = CipherHelper.getInstance().sign("YOUR_CIPHER_KEY", nonceSign);
        } catch (Exception e) {
            e.printStackTrace();
            nonceSign = "";
        }
        request.setNonce(nonceSign);

        // Android ID, IMEI, MAC and OAID are each added only when MbAdSdk holds a non-empty value,
        // so a device that lacks one still produces a complete request.
        if (!TextUtils.isEmpty(MbAdSdk.androidId)) {
            request.setDeviceId(MbAdSdk.androidId);
        }

        if (!TextUtils.isEmpty(MbAdSdk.mImei)) {
            request.setImei(MbAdSdk.mImei);
        }

        if (!TextUtils.isEmpty(MbAdSdk.macAddress)) {
            request.setMac(MbAdSdk.macAddress);
        }
        if(!TextUtils.isEmpty(MbAdSdk.mOaid)) {
            request.setOaid(MbAdSdk.mOaid);
        }


        return  request;

    }

    /**
     * The initialization request. It adds OS, app, brand and network details to the base request,
     * signs it, attaches an RSA-derived key, and reports the server's data or error code to
     * callback on the main thread.
     */
    public ApiClient(final Context context, final ResultCallback callback) {


        AdRequest request = buildBaseRequest();
        request.setOs("android");
        request.setOsVersion(Build.VERSION.RELEASE);
        request.setAppVersion(MbAdSdk.mAppVersion);
        request.setDeviceBrand(Build.BRAND);

        // Network type and carrier are optional and are skipped when empty.
        if (!TextUtils.isEmpty(MbAdSdk.netType)) {
            request.setNetType(MbAdSdk.netType);
        }
        if (!TextUtils.isEmpty(MbAdSdk.operatorName)) {
            request.setCarrier(MbAdSdk.operatorName);
        }

        // Creates MbAdSdk.uuid if it is still empty. No other constructor creates it, yet each one
        // encrypts it into the key suffix of its signed query, so this step supplies the value
        // they depend on.
        if (TextUtils.isEmpty(MbAdSdk.uuid)) {
            MbAdSdk.uuid = AdUtils.createEncryptedUuid();

        }
        //校验参数
        String json = gson.toJson(request);
        // The request is serialized before sign and key are set. AdUtils.buildQueryString turns
        // that JSON into the query, and "&key=" plus the encrypted uuid is appended. If encryption
        // throws, the query is signed without that suffix.
        String query = AdUtils.buildQueryString(json);
        String key = "";
        try {
            key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logging is gated by MbAdSdk.mbIsLog; the same check guards the other log calls in this
        // class.
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbinit:", query, System.out);
        }

        // The sign is AdUtils.md5Hex of the query. It is stored on the request only afterwards, so
        // the sign field never appears in its own input; each constructor below keeps this order.
        String sign = AdUtils.md5Hex(query);
        String key2 = null;
        try {
            // key2 chains three steps: the native string is encrypted, the uuid is encrypted, and
            // both results go to RsaEncryptor.encrypt. Any exception in the chain leaves key2
            // null, and the request is still sent.
            String stringMbJNI = stringMbJNI();
            stringMbJNI = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", stringMbJNI);
            String key22 = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            key22 = RsaEncryptor.getInstance().encrypt(stringMbJNI, key22);
            key2 = key22;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("11111:" + key2);
        request.setSign(sign);
        request.setKey(key2);

        // Reserialized after sign and key are set; this second JSON is the body actually posted.
        String json2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbinit2:", json2, System.out);
        }
        // A new client is built per request. retryOnConnectionFailure(false) makes a failed
        // connection surface once in onFailure instead of being retried.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, json2);


        // The default User-Agent is replaced with the escaped agent from getUserAgent, so the
        // header holds only characters OkHttp accepts.
        Request httpRequest = new Request.Builder().removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).url(AdConstants.appUrl).post(body).build();

        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread. string() consumes and closes the body, so it can
                // be read only once.
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("mbinit2body:", body, System.out);
                }
                // There are three outcomes. respCode "00" passes data to success; any other
                // respCode passes the server's code and message to failed; an empty body fails
                // with code "400".
                if (!TextUtils.isEmpty(body)) {
                    final AdInitResponse initResponse;
                    try {
                        initResponse = gson.fromJson(body, AdInitResponse.class);
                    } catch (JsonParseException e) {
                        // Reuses this callback's own onFailure, so malformed JSON is reported like
                        // a network error with code "0". The return skips the main-thread post
                        // below.
                        onFailure(call, new IOException(e));
                        return;
                    }
                    // The parsed response is final so the Runnable can capture it; parsing happens
                    // on the worker thread and only the callback runs on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("00".equals(initResponse.respCode)) {
                                callback.success(initResponse.data);
                            } else {
                                callback.failed(initResponse.respCode, initResponse.respMsg);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed("400", "请求接口成功但是没有数据");
                        }
                    });
                }

            }
        });
    }

    /**
     * Registration with a clientId. The base request plus clientId is signed and posted to
     * deviceRegisterUrl. The reply is only logged and failures are ignored, so the caller learns
     * nothing of the outcome.
     */
    public ApiClient(final Context context, String clientId) {
        AdRequest request = buildBaseRequest();
        request.setClientId(clientId);
        //校验参数
        String json = gson.toJson(request);
        String query = AdUtils.buildQueryString(json);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("应用注册:", query, System.out);
        }

        String sign = AdUtils.md5Hex(query);

        request.setSign(sign);
        String requestJson = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("应用注册:", requestJson, System.out);
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, requestJson);
        Request httpRequest = new Request.Builder().url(AdConstants.deviceRegisterUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even when logging is off, though it is used only by the log
                // call.
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("应用注册body：", body, System.out);
                }
            }
        });
    }

    /**
     * Risk check by token against edunRequestUrl. It answers through watchListener.result on the
     * main thread with a boolean; the mapping is given further down.
     */
    public ApiClient(final Context context, final String token, final MbWatchManListener watchListener) {
        AdRequest request = buildBaseRequest();
        request.setToken(token);
        String requestJson = gson.toJson(request);
        //校验参数
        String query = AdUtils.buildQueryString(requestJson);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbedum:", query, System.out);
        }
        String sign = AdUtils.md5Hex(query);
        request.setSign(sign);
        String requestJson2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbedum:", requestJson2, System.out);
        }


        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, requestJson2);
        Request httpRequest = new Request.Builder().url(AdConstants.edunRequestUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        watchListener.result(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("加载edunbody：", body, System.out);
                }

                if (!TextUtils.isEmpty(body)) {
                    final WatchManResponse watchManResponse;
                    try {
                        watchManResponse = gson.fromJson(body, WatchManResponse.class);
                    } catch (JsonParseException e) {
                        onFailure(call, new IOException(e));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // false is reported only when respCode is "00" and data equals 2. Any
                            // other data value, any other code, or an empty body reports true.
                            if ("00".equals(watchManResponse.respCode)) {
                                if (watchManResponse.data == 2) {
                                    watchListener.result(false);
                                } else {
                                    watchListener.result(true);
                                }
                            } else {
                                watchListener.result(true);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            watchListener.result(true);
                        }
                    });
                }

            }
        });
    }

    /**
     * Ad lookup by ad id against hasAdvUrl. The reply is parsed as AdResponse and mapped like the
     * init reply: data to success on "00", the server's code otherwise, "0" on transport or parse
     * failure, and "400" on an empty body.
     */
    public ApiClient(Context context, String adId, final ResultCallback callback) {
        AdRequest request = buildBaseRequest();
        request.setAdsId(adId);
        String json = gson.toJson(request);
        //校验参数
        String query = AdUtils.buildQueryString(json);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbrequest:", query, System.out);
        }
        String sign = AdUtils.md5Hex(query);
        request.setSign(sign);
        String requestJson2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbrequest2:", requestJson2, System.out);
        }



        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, requestJson2);
        Request httpRequest = new Request.Builder().url(AdConstants.hasAdvUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("加载广告body：", body, System.out);
                }

                // An empty body counts as a failure even when the HTTP exchange itself succeeded.
                if (!TextUtils.isEmpty(body)) {
                    final AdResponse adResponse;
                    try {
                        adResponse = gson.fromJson(body, AdResponse.class);
                    } catch (JsonParseException e) {
                        onFailure(call, new IOException(e));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("00".equals(adResponse.respCode)) {
                                callback.success(adResponse.data);
                            } else {
                                callback.failed(adResponse.respCode, adResponse.respMsg);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed("400", "请求接口成功但是没有数据");
                        }
                    });

                }

            }
        });
    }

    /**
     * Sends content and an optional contact to relieveJoinUrl. contact is added only when
     * non-empty. The reply is only logged and failures are ignored.
     */
    public ApiClient(Context context, final String content, String contact) {
        AdRequest request = buildBaseRequest();
        if (!TextUtils.isEmpty(contact)) {
            request.setContact(contact);
        }
        request.setContent(content);
        //校验参数
        String json = gson.toJson(request);
        String query = AdUtils.buildQueryString(json);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("申请解除:", query, System.out);
        }
        String sign = AdUtils.md5Hex(query);
        request.setSign(sign);
        String json2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("申请解除:", json2, System.out);
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, json2);
        if(MbAdSdk.mbIsLog) {
            // Prints the target URL only when logging is enabled.
            System.out.println(TextBuilders.createBuilder("申请解除url:").append(AdConstants.relieveJoinUrl).toString());
        }
        Request httpRequest = new Request.Builder().url(AdConstants.relieveJoinUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("申请解除body：", body, System.out);
                }
            }
        });
    }

    /**
     * Risk check with token, method and a numeric channel, sent to the same edunRequestUrl as the
     * token-only check. The channel goes out as its decimal string, so 3 becomes "3".
     */
    public ApiClient(Context context, final String token, final String method, final int channel, final MbWatchManListener watchListener) {
        AdRequest request = buildBaseRequest();
        request.setToken(token);
        request.setChannel(String.valueOf(channel));
        request.setMethod(method);
        //校验参数
        String json = gson.toJson(request);
        String query = AdUtils.buildQueryString(json);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(MbAdSdk.mbIsLog) {
            LogUtil.print("火山引擎:", query, System.out);
        }
        String sign = AdUtils.md5Hex(query);

        request.setSign(sign);
        String json2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("火山引擎:", json2, System.out);
        }


        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, json2);
        Request httpRequest = new Request.Builder().url(AdConstants.edunRequestUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        watchListener.result(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("火山引擎body：", body, System.out);
                }

                // The empty-body branch reports true, as in the token-only check.
                if (!TextUtils.isEmpty(body)) {

                    final WatchManResponse watchResponse;
                    try {
                        watchResponse = gson.fromJson(body, WatchManResponse.class);
                    } catch (JsonParseException e) {
                        onFailure(call, new IOException(e));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("00".equals(watchResponse.respCode)) {
                                // Same mapping as the token-only check: false only for respCode
                                // "00" with data 2.
                                if (watchResponse.data == 2) {
                                    watchListener.result(false);
                                } else {
                                    watchListener.result(true);
                                }
                            } else {
                                watchListener.result(true);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            watchListener.result(true);
                        }
                    });

                }
            }
        });
    }

    /**
     * Ad load against loadAdUrl. It differs from the ad-id overload by its URL and by adding
     * clientId when non-empty; replies reach callback with the same codes.
     */
    public ApiClient(Context context, String adsId, String clientId, final ResultCallback callback) {
        AdRequest request = buildBaseRequest();
        request.setAdsId(adsId);
        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }
        //校验参数
        String json = gson.toJson(request);
        String query = AdUtils.buildQueryString(json);
        try {
            String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
            query = query + "&key=" +  key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MbAdSdk.mbIsLog) {
            // Logs the URL before the query when logging is enabled.
            System.out.println(TextBuilders.createBuilder("mbrequest_url:").append(AdConstants.loadAdUrl).toString());
            LogUtil.print("mbrequest:", query, System.out);
        }
        String sign = AdUtils.md5Hex(query);
        request.setSign(sign);
        String requestJson2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbrequest2:", requestJson2, System.out);
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        RequestBody body = RequestBody.create(jsonMediaType, requestJson2);
        Request httpRequest = new Request.Builder().url(AdConstants.loadAdUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
        Call call = okHttpClient.newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if(MbAdSdk.mbIsLog) {
                    LogUtil.print("加载广告body：", body, System.out);
                }

                if (!TextUtils.isEmpty(body)) {
                    final AdResponse adResponse;
                    try {
                        adResponse = gson.fromJson(body, AdResponse.class);
                    } catch (JsonParseException e) {
                        // A parse failure goes through onFailure, so callback sees code "0" and
                        // the parser's message.
                        onFailure(call, new IOException(e));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("00".equals(adResponse.respCode)) {
                                callback.success(adResponse.data);
                            } else {
                                callback.failed(adResponse.respCode, adResponse.respMsg);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed("400", "请求接口成功但是没有数据");
                        }
                    });

                }

            }
        });
    }

    /**
     * 广告行为上报
     */
    public ApiClient(Context context, final String adsId, final String advId, final String clientId, final int type, final String code, final String message) {
            // Action report with adsId, advId and type, plus code, clientId and message only when
            // non-empty. type is sent as a decimal string, so 4 becomes "4".
            AdRequest request = buildBaseRequest();

            request.setAdsId(adsId);
            request.setAdvId(advId);
            request.setType(String.valueOf(type));

            if (!TextUtils.isEmpty(code)) {
                request.setCode(code);
            }

            if (!TextUtils.isEmpty(clientId)) {
                request.setClientId(clientId);
            }

            if (!TextUtils.isEmpty(message)) {
                request.setMessage(message);
            }

            //校验参数
            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbAction2:", query, System.out);
        }
            // The sign covers every field set above. No second log of the body is made here.
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);
            String json2 = gson.toJson(request);


            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            // Posted to advActionUrl, the same endpoint used by the other two action-report
            // overloads.
            Request httpRequest = new Request.Builder().url(AdConstants.advActionUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read only for logging. close() then releases the response,
                    // whether or not the body was read.
                    if(MbAdSdk.mbIsLog) {
                        String body = response.body().string();
                        System.out.println(TextBuilders.createBuilder("mbAction2Response:").append(body).toString());
                    }
                    response.close();
                }
            });

    }

    /**
     * 广告展示上报
     */
    public ApiClient(Context context, final String adsId, final String advId, final String codeNo, final String clientId, final String showId, final String reqId) {
            // Show report to advShowUrl. reqId, clientId, codeNo and showId are each added only
            // when non-empty, and the reply is handled like the action reports: logged at most,
            // then closed.
            AdRequest request = buildBaseRequest();

            request.setAdsId(adsId);
            request.setAdvId(advId);
            if(!TextUtils.isEmpty(reqId)) {
                request.setReqId(reqId);
            }
            if (!TextUtils.isEmpty(clientId)) {
                request.setClientId(clientId);
            }

            if (!TextUtils.isEmpty(codeNo)) {
                request.setCodeNo(codeNo);
            }

            if (!TextUtils.isEmpty(showId)) {
                request.setShowId(showId);
            }

            //校验参数
            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbInspireShow:", query, System.out);
        }
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);
            String json2 = gson.toJson(request);


            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            Request httpRequest = new Request.Builder().removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).url(AdConstants.advShowUrl).post(body).build();
            // Printed whether or not logging is enabled.
            System.out.println(TextBuilders.createBuilder("mbInspireShowUrl:").append(AdConstants.advShowUrl).toString());
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(MbAdSdk.mbIsLog) {
                        String body = response.body().string();
                        System.out.println(TextBuilders.createBuilder("mbInspireShow2:").append(body).toString());
                    }
                    // Closing here releases the connection even when the body was never read.
                    response.close();
                }
            });

    }


    /**
     * 激励视频奖励请求
     */
    public ApiClient(Context context, final String adsId, final String advId, final String codeNo, final String clientId, final String ecpm, final Map<String, String> extra, final String showId, final String apiUrl, final ResultCallback callback) {
        // transId is the millisecond clock followed by four random decimal digits. For example,
        // 1234567890123 with digits 0, 4, 7, 2 gives "12345678901230472". Each digit is appended
        // as text, so leading zeros are kept and the suffix is always four characters.
        String sRand = "";
        for (int i = 0; i < 4; i++) {
            Random rand = new Random();
            sRand += rand.nextInt(10);
        }


        String transId = System.currentTimeMillis() + sRand;
            // Reward claim. Every field except extra is set before signing.
            AdRequest request = buildBaseRequest();
            request.setAdsId(adsId);
            request.setTransId(transId);
            request.setAdvId(advId);


            // codeNo, showId, clientId and ecpm are each sent only when non-empty.
            if (!TextUtils.isEmpty(codeNo)) {
                request.setCodeNo(codeNo);
            }
            if (!TextUtils.isEmpty(showId)) {
                request.setShowId(showId);
            }

            if (!TextUtils.isEmpty(clientId)) {
                request.setClientId(clientId);
            }

            if (!TextUtils.isEmpty(ecpm)) {
                request.setEcpm(ecpm);
            }
            //校验参数
            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(MbAdSdk.mbIsLog) {
                LogUtil.print("mbreward:", query, System.out);
            }


            // The sign is computed before extra is added. The map's entries therefore travel in
            // the posted body but are not part of the signed query.
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);
            if (extra != null) {
                request.setExtra(extra);
            }
        String json2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbreward2:", json2, System.out);
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            // Unlike the other constructors, the URL comes from the apiUrl argument rather than
            // AdConstants.
            Request httpRequest = new Request.Builder().url(apiUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed("0", e.getMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String body = response.body().string();
                    if(MbAdSdk.mbIsLog) {
                        LogUtil.print("激励视频body：", body, System.out);
                    }
                    // The reply is parsed as AdRewardResponse. "00" passes data to success; other
                    // codes, parse failures ("0") and empty bodies ("400") go to failed.
                    if (!TextUtils.isEmpty(body)) {
                        final AdRewardResponse rewardResponse;
                        try {
                            rewardResponse = gson.fromJson(body, AdRewardResponse.class);
                        } catch (JsonParseException e) {
                            onFailure(call, new IOException(e));
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("00".equals(rewardResponse.respCode)) {
                                    callback.success(rewardResponse.data);
                                } else {
                                    callback.failed(rewardResponse.respCode, rewardResponse.respMsg);
                                }
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.failed("400", "请求接口成功但是没有数据");
                            }
                        });

                    }
                }
            });

    }


    /**
     * 获取刷新的UA，非可打印字符转为 \\uXXXX 形式
     */
    public static String getUserAgent(Context context) {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1). Below that level,
        // or if the call throws, the JVM property http.agent is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // The agent string is copied one char at a time so that characters OkHttp rejects in
        // header values can be replaced.
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Action report with bidding details. type is sent as a decimal string and codeNo is set as
     * given, even if empty. clientId, biddingType, ecpm, reqId, showId and adnName are added only
     * when non-empty. It posts to advActionUrl, and the reply is only logged, then closed.
     */
    public ApiClient(Context context, String adsId, final String advId, final String clientId, final String showId, final int type, final String biddingType, final String ecpm, final String codeNo, final String reqId, final String adnName) {
            AdRequest request = buildBaseRequest();
            request.setAdsId(adsId);
            request.setAdvId(advId);
            if(!TextUtils.isEmpty(clientId)) {
                request.setClientId(clientId);
            }
            if(!TextUtils.isEmpty(biddingType)) {
                request.setBiddingType(biddingType);
            }
            if(!TextUtils.isEmpty(ecpm)) {
                request.setEcpm(ecpm);
            }
            if (!TextUtils.isEmpty(reqId)) {
                request.setReqId(reqId);
            }
        if (!TextUtils.isEmpty(showId)) {
            request.setShowId(showId);
        }
            if(!TextUtils.isEmpty(adnName)) {
                request.setAdnName(adnName);
            }
            request.setCodeNo(codeNo);
            request.setType(String.valueOf(type));
            //校验参数
            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(MbAdSdk.mbIsLog) {
                LogUtil.print("mbAction:", query, System.out);
            }

            // The sign covers all fields set above, including codeNo and type.
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);


            String json2 = gson.toJson(request);
            if(MbAdSdk.mbIsLog) {
                LogUtil.print("mbAction2:", json2, System.out);
            }
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            Request httpRequest = new Request.Builder().url(AdConstants.advActionUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                   if(MbAdSdk.mbIsLog) {
                       final String body = response.body().string();
                       System.out.println(TextBuilders.createBuilder("mbActionResponse:").append(body).toString());
                   }
                   // close() runs on every response, so the connection is released even when
                   // logging is off and the body is never read.
                   response.close();
                }
            });

    }

    /**
     * 广告行为上报
     */
    public ApiClient(Context context, final String adsId, final String advId, final String codeNo, final String clientId, final int type) {

            // Shorter action report with adsId, advId and type, plus clientId and codeNo when
            // non-empty, posted to advActionUrl.
            AdRequest request = buildBaseRequest();

            request.setAdsId(adsId);
            request.setAdvId(advId);
            request.setType(String.valueOf(type));

            if (!TextUtils.isEmpty(clientId)) {
                request.setClientId(clientId);
            }

            if (!TextUtils.isEmpty(codeNo)) {
                request.setCodeNo(codeNo);
            }

            //校验参数
            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("mbAction2:", query, System.out);
        }
            // Same order as elsewhere: sign the query first, then set sign and reserialize.
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);
            String json2 = gson.toJson(request);


            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            Request httpRequest = new Request.Builder().removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).url(AdConstants.advActionUrl).post(body).build();
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(MbAdSdk.mbIsLog) {
                        String body = response.body().string();
                        System.out.println(TextBuilders.createBuilder("mbAction2Response:").append(body).toString());
                    }
                    // Closed unconditionally; a failed report is dropped, since onFailure is
                    // empty.
                    response.close();
                }
            });

    }


    public ApiClient(Context context, final String token, final String method, final String fromChannel, final String chargeDecode, final String remarks, final MbWatchManListener watchListener) {
            // Risk check for a named method. channel is fixed at "5", fromChannel is sent as
            // accountType, and chargeDecode and remarks are mapped by method below.
            AdRequest request = buildBaseRequest();
            request.setToken(token);
            request.setChannel("5");
            request.setMethod(method);
            request.setAccountType(fromChannel);
            // Login sends chargeDecode as openId. Activity sends remarks as activityId and
            // chargeDecode as activityType. Withdrawal sends remarks as amount and chargeDecode as
            // openId. Any other method sends neither value. method must be non-null, since equals
            // is called on it.
            if(method.equals(AntiEnum.Login.getCode())) {
                request.setOpenId(chargeDecode);
            }else if(method.equals(AntiEnum.Activity.getCode())) {
                request.setActivityId(remarks);
                request.setActivityType(chargeDecode);
            }else if(method.equals(AntiEnum.Withdrawal.getCode())) {
                request.setAmount(remarks);
                request.setOpenId(chargeDecode);
            }
            //校验参数

            String json = gson.toJson(request);
            String query = AdUtils.buildQueryString(json);
            try {
                String key = CipherHelper.getInstance().encrypt("YOUR_CIPHER_KEY", MbAdSdk.uuid);
                query = query + "&key=" + key;
            } catch (Exception e) {
                e.printStackTrace();
            }
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("火山引擎:", query, System.out);
        }
            // The sign covers the method-specific fields set above.
            String sign = AdUtils.md5Hex(query);
            request.setSign(sign);
            String json2 = gson.toJson(request);
        if(MbAdSdk.mbIsLog) {
            LogUtil.print("火山引擎:", json2, System.out);
        }


            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
            RequestBody body = RequestBody.create(jsonMediaType, json2);
            Request httpRequest = new Request.Builder().url(AdConstants.edunRequestUrl).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context)).post(body).build();
            Call call = okHttpClient.newCall(httpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // A network failure reports true to watchListener.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            watchListener.result(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String body = response.body().string();
                    if(MbAdSdk.mbIsLog) {
                        LogUtil.print("火山引擎body：", body, System.out);
                    }

                    // Here the parse and post are wrapped in a catch of Exception, not only
                    // JsonParseException. Any exception raised while parsing or posting reports
                    // true.
                    try {
                        if (!TextUtils.isEmpty(body)) {

                            final WatchManResponse watchResponse = gson.fromJson(body, WatchManResponse.class);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // false only for respCode "00" with data 2. Other data, other
                                    // codes and an empty body report true.
                                    if ("00".equals(watchResponse.respCode)) {
                                        if (watchResponse.data == 2) {
                                            watchListener.result(false);
                                        } else {
                                            watchListener.result(true);
                                        }
                                    } else {
                                        watchListener.result(true);
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    watchListener.result(true);
                                }
                            });

                        }
                    } catch (Exception e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                watchListener.result(true);
                            }
                        });
                    }
                }
            });

    }
}
