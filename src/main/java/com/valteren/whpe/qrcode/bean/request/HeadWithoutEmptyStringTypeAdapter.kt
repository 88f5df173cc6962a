/*
 * A Gson TypeAdapter that turns a Head into a JSON object. Most string fields are written only
 * when non-empty, and cmdType, cityCode and appId are always written. Reading returns a default
 * Head.
 */
package com.valteren.whpe.qrcode.bean.request

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

public class HeadWithoutEmptyStringTypeAdapter : TypeAdapter<Head>() {

    /**
     * Builds a fresh Head with its defaults (new timestamp, random uid, deviceType Android) and
     * reads nothing from the JSON stream.
     */
    override fun read(`in`: JsonReader?): Head {
        return Head()
    }

    //对象序列化
    override fun write(out: JsonWriter?, value: Head?) {
        // Any exception from the writer is caught and printed, so a failure can leave the object
        // half written.
        try {
            out?.beginObject()
            //序列化object区的字段
            if ((value?.appVersion ?: "").length > 0) {
                out?.name("appVersion")!!.value(value?.appVersion)
            }
            if ((value?.protocolVersion ?: "").length > 0) {
                out?.name("protocolVersion")!!.value(value?.protocolVersion)
            }
            if ((value?.currentTime ?: "").length > 0) {
                out?.name("currentTime")!!.value(value?.currentTime)
            }
            if ((value?.token ?: "").length > 0) {
                out?.name("token")!!.value(value?.token)
            }
            if ((value?.uid ?: "").length > 0) {
                out?.name("uid")!!.value(value?.uid)
            }
            if ((value?.systemInfo ?: "").length > 0) {
                out?.name("systemInfo")!!.value(value?.systemInfo)
            }
            // These three are written even when blank or when value is null.
            out?.name("cmdType")!!.value(value?.cmdType)
            out?.name("cityCode")!!.value(value?.cityCode)
            out?.name("appId")!!.value(value?.appId)
            if ((value?.deviceType ?: "").length > 0) {
                out?.name("deviceType")!!.value(value?.deviceType)
            }
            if ((value?.cityQrParamVersion ?: "").length > 0) {
                out?.name("cityQrParamVersion")!!.value(value?.cityQrParamVersion)
            }
            out?.endObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
