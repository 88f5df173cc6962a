/*
 * Invite code request body; actType defaults to "01", and the phone number starts empty.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryInviteCodeRequestBody {
    var actType : String = "01"
    var phoneNum : String = ""
}
