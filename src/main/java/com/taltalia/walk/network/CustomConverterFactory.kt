/*
 * Wraps Gson's response converter so that an encoded data field is replaced by its decoded JSON
 * before normal parsing. Each response body is read as a string, parsed into RelevantResponse,
 * and, when data is present, run through ToolUtils.decodeECB with a fixed key. The result is
 * re-serialized and handed to the Gson delegate for the real target type. Bodies without data pass
 * through unchanged.
 */
package com.taltalia.walk.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taltalia.walk.model.responses.RelevantResponse
import com.taltalia.walk.utils.ToolUtils

import java.lang.reflect.Type

import kotlin.text.Charsets

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CustomConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The delegate is resolved once per requested type, outside the lambda, and reused for
        // every response of that type.
        val delegate = GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit)
        // Decrypts the "data" field, then hands the rebuilt body to the default converter
        return Converter<ResponseBody, Any?> { value ->
            var json=value.string()
            // The body stream can only be read once, so every later step works on the json string.
            val gson= Gson()
            val  relevantResponse =gson.fromJson<RelevantResponse>(json, RelevantResponse::class.java)
            if(relevantResponse.data!=null){
                val originData=ToolUtils.decodeECB(relevantResponse.data.toString(),"YOUR_AES_KEY_HEX")
                // The decoded text must be a JSON object, because an array or a bare value makes
                // this parse throw.
                relevantResponse.data=gson.fromJson(originData, JsonObject::class.java)
                json=gson.toJson(relevantResponse)
            }
             // The rebuilt body keeps the original content type, so the delegate decodes it
             // exactly as it would a raw server response.
             delegate?.convert(json.toByteArray(Charsets.UTF_8).toResponseBody(value.contentType()))
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")
        }
    }

}
