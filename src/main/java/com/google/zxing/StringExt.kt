package com.google.zxing

/**
 * function: 截当前的串字节
 * */
fun String.subByte(startByte:Int, endByte: Int):String{
    if (length % 2 != 0) {
        throw IllegalArgumentException("only support even length")
    }

    // Byte count is the UTF-8 size halved, so it matches length/2 only for ASCII hex; for example,
    // "A1B2C3".subByte(1,2) gives substring(2,4), which is "B2".
    if (startByte > this.toByteArray().size / 2){
        throw IllegalArgumentException("startByte out of range")
    }
    // An endByte at or past the byte count returns everything from startByte on.
    return if (endByte < this.toByteArray().size /2){
        this.substring(startByte*2,endByte* 2)
    }else{
        this.substring(startByte*2)
    }
}

/**
 * function: 字符串等长分割
 * @param 串,int子分割串长度
 * @return list of string
 * */
fun String.splitByLen(len:Int):ArrayList<String>{
    val temp:ArrayList<String> = ArrayList()
    var srcStr = this
    if (this.length%len != 0){
        println("长度不能等份切割，最后一个字节进行右补0，补足为等长")
        val lenTemp = srcStr.length
        // Target length rounds up to the next multiple of len; for example, length 7 with len 3
        // gives 3-1+7, which is 9.
        srcStr = numberFormat.toWantLengthR(srcStr,len-lenTemp%len+lenTemp, "0")
    }
    for(i in 0 until srcStr.length/len){
        val srcTemp = srcStr.substring(i*len, (i+1)*len)
        temp.add(srcTemp)
    }
    return temp
}

// Unicode <-> String
fun String.toUnicode(): String{
    val buffer = StringBuffer()
    val c = this.length
    for (i in 0 until c) {
        buffer.append("\\u" + Integer.toHexString(this[i].toInt()))
    }
    return buffer.toString()
}
/**
 * function: Unicode 转 字符串
 * */
fun String.unicodeToString(): String{
    val buffer = StringBuffer()
    val split = this.split("\\u")
    val c = split.size
    for (i in 1 until c) {
        buffer.append(Integer.parseInt(split[i], 16).toChar())
    }
    return buffer.toString()
}
/// 十六进制转 字符串
fun String.ascii2Str():String{
    if (this.length %2 !=0) return ""
    return numberFormat.HexToByteArr(this).toString(Charsets.UTF_8)
}
