/*
 * Holds a login reply's token and uid, each empty until set.
 */
package com.valteren.whpe.qrcode.bean.ack

class LoginAckBody {
    var token = ""
    var uid = ""
}
