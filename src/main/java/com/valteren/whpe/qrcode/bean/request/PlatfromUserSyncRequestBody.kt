/*
 * Request body that syncs a platform user's phone number, uid and token together.
 */
package com.valteren.whpe.qrcode.bean.request

class PlatfromUserSyncRequestBody {
    var phoneNum: String = ""
    var uid: String = ""
    var token: String = ""
}
