/*
 * Has no fields, so an instance carries meaning through its type alone.
 */
package com.prinolix.qrcode.hubei.huangshi.event;

public class WeChatPaySuccessEvent {

    /*
     *默认构造函数
     */
    public WeChatPaySuccessEvent()
    {
        super();
    }

}
