/*
 * Request body carrying an image type, two images and an app user id.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryFacePhotoRequestBody{
    var imageType: String = ""
    var idFrontImage: String = ""
    var personImage: String = ""
    var appUid: String = ""
}
