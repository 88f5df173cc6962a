/*
 * Request body class declared with an empty body and no fields.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewCardRequestBody {
}
