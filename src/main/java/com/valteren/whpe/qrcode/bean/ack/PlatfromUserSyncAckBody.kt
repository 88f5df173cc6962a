/*
 * Holds the token and uid from a platform user sync reply.
 */
package com.valteren.whpe.qrcode.bean.ack

class PlatfromUserSyncAckBody {
    var token = ""
    var uid = ""
}
