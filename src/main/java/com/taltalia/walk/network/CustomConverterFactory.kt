package com.taltalia.walk.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taltalia.walk.model.responses.RelevantResponse
import com.taltalia.walk.utils.ToolUtils

import java.lang.reflect.Type

import kotlin.text.Charsets

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import unnamed.b6
import unnamed.fr
import unnamed.sb

class CustomConverterFactory : b6.a() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: fr
    ): b6<ResponseBody, *>? {
        val delegate = sb.a().responseBodyConverter(type, annotations, retrofit)
        // Decrypts the "data" field, then hands the rebuilt body to the default converter
        return b6<ResponseBody, Any?> { value ->
            var json=value.string()
            val gson= Gson()
            val  relevantResponse =gson.fromJson<RelevantResponse>(json, RelevantResponse::class.java)
            if(relevantResponse.data!=null){
                val orignData=ToolUtils.decodeECB(relevantResponse.data.toString(),"YOUR_AES_KEY_HEX")
                "返回对象:$orignData".also { println(it) }
                relevantResponse.data=gson.fromJson(orignData, JsonObject::class.java)
                json=gson.toJson(relevantResponse)
            }
            "返回对象:$json".also { println(it) }
             delegate?.a(json.toByteArray(Charsets.UTF_8).toResponseBody(value.contentType()))
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")
        }
    }

}
