package com.taltalia.walk.network

import com.taltalia.walk.constant.Constants
import com.taltalia.walk.utils.PreferenceHelper
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit of the app: the app server's base URL, the decrypting converter, RxJava calls,
 * and the stored session sent with every request in the headers token and clientId.
 */
object RetrofitClient {
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("token", PreferenceHelper().getString("token", ""))
                        .header("clientId", PreferenceHelper().getString("clientId", ""))
                        .build()
                )
            }
            .build()
        Retrofit.Builder()
            .baseUrl(Constants.baseUrl)
            .client(client)
            .addConverterFactory(CustomConverterFactory())
            // Request bodies: CustomConverterFactory only reads responses.
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    fun getInstance(): Retrofit = retrofit
}
