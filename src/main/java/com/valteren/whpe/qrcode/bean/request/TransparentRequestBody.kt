/*
 * Request body pairing a business type string with a free-form JSON parameter object.
 */
package com.valteren.whpe.qrcode.bean.request

import com.google.gson.JsonObject

class TransparentRequestBody {
    var businessType : String = ""
    var param : JsonObject= JsonObject()
}
