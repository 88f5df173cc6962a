/*
 * Declares the HTTP calls for Retrofit: every method POSTs its JsonObject as the request body and
 * returns an Observable of Ack. Fixed paths resolve against the client's base URL, while
 * commonService takes its target from its url argument.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface QrcodeService {
    /**
     * How the body is encoded and the Ack decoded depends on the converter factory set on the
     * Retrofit instance.
     */
    @POST("com/prinolix/inviteCode")
    fun inviteCode(@Body jsonObject: JsonObject): Observable<Ack>

    //卡服务
    @POST("com/prinolix/card")
    fun cpuCard(@Body jsonObject: JsonObject): Observable<Ack>

    //二维码相关
    @POST("com/prinolix/qrcode")
    fun qrcodeService(@Body jsonObject: JsonObject): Observable<Ack>

    //人脸相关
    @POST("com/prinolix/faceRecognition")
    fun faceService(@Body jsonObject: JsonObject): Observable<Ack>

    /**
     * Shares its path with cpuCard, so both methods reach the same endpoint.
     */
    @POST("com/prinolix/card")
    fun cardService(@Body jsonObject: JsonObject): Observable<Ack>

    //基础信息服务相关(检查版本)
    @POST("com/prinolix/baseInfo")
    fun baseService(@Body jsonObject: JsonObject): Observable<Ack>

    @POST("com/prinolix/newsContent")
    fun news(@Body jsonObject: JsonObject): Observable<Ack>

    @POST("com/prinolix/pay")
    fun pay(@Body jsonObject: JsonObject): Observable<Ack>

    @POST("com/prinolix/customBus")
    fun bus(@Body jsonObject: JsonObject): Observable<Ack>

    //透传
    @POST("com/prinolix/functionModel")
    fun meiTuanHtml(@Body jsonObject: JsonObject): Observable<Ack>


    //动态地址
    @POST
    fun commonService(@Url url:String?,@Body jsonObject: JsonObject): Observable<Ack>
}
