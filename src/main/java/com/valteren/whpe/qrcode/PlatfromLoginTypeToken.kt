package com.valteren.whpe.qrcode

import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody

/**
 * PlatfromLoginAck typetoken
 *
 * **/
class PlatfromLoginTypeToken internal constructor() : TypeToken<PlatfromUserSyncAckBody>()
