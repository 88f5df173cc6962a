/*
 * Builds a signed request envelope: data and head are serialized into one "data=...&head=..."
 * string and signed with the inherited private key. Callers fill head or headJson plus data before
 * calling the matching generateSign variant.
 */
package com.valteren.whpe.qrcode.bean.request

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.Base
import com.valteren.whpe.qrcode.utils.RSASecurityServerUtil
import kotlin.jvm.JvmStatic

class Request : Base(){
    var head: Head = Head()
    var headJson: JsonObject = JsonObject()
    var data : JsonObject = JsonObject()
    var sign: String = ""

    fun generateSign(): String {
        // Data comes before head, so changing that order or the spacing of either JSON text
        // changes the signature.
        var besign = "data=" + mGson.toJson(data) + "&head=" + mGson.toJson(head)
        println("---> besign: ${head.cmdType}")
        return RSASecurityServerUtil.sign(besign, priKey)
    }

    fun generateSign(fileName: String): String {
        // Signs only the file name and ignores head and data.
        var besign = "fileName=$fileName"
        return RSASecurityServerUtil.sign(besign, priKey)
    }

    fun generateSign2(): String {
        // Uses headJson's own JSON text instead of serializing head.
        var besign = "data=" + mGson.toJson(data) + "&head=" + headJson
        println("---> besign: ${headJson["cmdType"]}")
        return RSASecurityServerUtil.sign(besign, priKey)
    }

    companion object {
        @JvmStatic
        fun main (args: Array<String>) {
            // Self-check that signs a fixed sample and prints whether it matches the stored
            // signature.
            var besign = "data={\"selectType\":\"withhold\",\"selectPram\":\"1052150034340069452\",\"selectPramType\":\"merchantOrderNo\"}&head={\"cmdType\":\"queryOrder\",\"cityCode\":\"57\",\"merchantName\":\"MTDP\",\"currentTime\":\"20181016190300\"}"
            var ack = RSASecurityServerUtil.sign(besign, Request().priKey)
            var result = "--> ack is equal = ${ack.equals("Zc6iYNMAUejC4rePPdPXVQV1ucyxRgLgTsuoNgP6BA6wumCscOe1W6s7iWTL7nY1nd4otFCobVOlKFXEdYlJoWTYitUCyVsJdJCepw5yYsolYRSe96joe2n5bQ5wclX5GGhDT8lmQyZhOUuMVDgOHK/2EiUMNbU51NjnN73SHcs=")}"
            println(result)
        }

    }

}
