/*
 * Signs and checks signatures for request and response beans. The body's fields and then the
 * Head's fields are flattened into key&value text in sorted key order, and that text is encrypted
 * with RSASecurityServerUtil.encryptByPrivateKey using the supplied key. checkSign rebuilds the
 * signature the same way and compares it with a received one, so both sides must flatten the same
 * fields in the same order.
 */
package com.valteren.whpe.qrcode.bean

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.utils.RSASecurityServerUtil

abstract class Base {

    //用户私钥(内部加密用)
    @Transient
     protected val priKey = "YOUR_RSA_PRIVATE_KEY"
    //服务器公钥(内部解密用)
    @Transient
     protected val puKey = ""

    /**
     * Gson skips transient fields, so this instance and the keys never appear in a serialized
     * subclass.
     */
    @Transient
    protected val mGson = Gson()

    protected fun checkSign(head: Head, jsonObject: JsonObject, key : String, compareStr : String ): Boolean {

        val vertifyStr = generateSign(head, jsonObject, key)
        // A failed signing yields an empty string, which never matches, so any failure counts as
        // an invalid signature.
        return vertifyStr.isNotEmpty() && vertifyStr == compareStr
    }

    /**
     * sign=rsa(按照字典序排序的 key+'&'+value 依次拼接(先请求体, 后head), 私钥)
     */
    protected fun generateSign(head: Head, jsonObject: JsonObject, key : String) : String{

        val requestObjStr = jsonObject2KeyValue(jsonObject)
        val jsonElement = mGson.toJsonTree(head)
        val headJsonObject = jsonElement.asJsonObject
        val headStr = jsonObject2KeyValue(headJsonObject)
        // The body text comes before the head text, and swapping them changes the signature.
        val signSubStr = requestObjStr + headStr

        try {
            val encryptByPrivateKey = RSASecurityServerUtil.encryptByPrivateKey(signSubStr, key)
            return encryptByPrivateKey
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    //json格式 转 key1&value1key2&value2 (嵌套对象递归展开)
    private fun jsonObject2KeyValue(jsonObject: JsonObject): String {

        val allKeys = jsonObject.keySet()
        // For example, {"b":"2","a":{"y":"1","x":"0"}} gives "a&x&0y&1b&2", because nested objects
        // are flattened with their own sorted keys.
        val sortedKeySet = allKeys.sorted()

        val stringBuilder = StringBuilder()
        for (key in sortedKeySet) {
            try {
                stringBuilder.append(key)
                stringBuilder.append("&")
                if (jsonObject[key].isJsonObject) {
                    stringBuilder.append(jsonObject2KeyValue(jsonObject[key].asJsonObject))
                } else {
                    stringBuilder.append(jsonObject[key].asString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val signStr = stringBuilder.toString()
        return signStr
    }
}
