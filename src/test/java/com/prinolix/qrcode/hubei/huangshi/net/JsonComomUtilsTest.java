/*
 * Checks how JsonComomUtils turns an answer's JSON into a list of code, message and data text, and
 * how that data text fills a bean, numbers included.
 */
package com.prinolix.qrcode.hubei.huangshi.net;

import static org.junit.Assert.assertEquals;

import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JsonComomUtilsTest {

    @Test
    public void ackJsonGivesCodeMessageDataAndDataFillsTheBean() {
        // as the Kotlin client hands an Ack to the actions
        ArrayList<String> infos = JsonComomUtils.parseJson(
                "{\"respCode\":\"55\",\"respMsg\":\"欠服务费\",\"data\":{\"qrCardNo\":\"Q001\",\"balance\":1500,\"fee\":200},\"sign\":\"\"}");
        // Elements 0 and 1 are respCode and respMsg; element 2 is the data object as JSON text.
        assertEquals(Arrays.asList("55", "欠服务费"), infos.subList(0, 2));

        QrcodeStatusBean bean = (QrcodeStatusBean) JsonComomUtils.parseAllInfo(infos.get(2), new QrcodeStatusBean());
        assertEquals("Q001", bean.getQrCardNo());
        // Numeric values arrive in the bean as their string forms.
        assertEquals("1500", bean.getBalance());
        assertEquals("200", bean.getFee());
    }

    @Test
    public void emptyJsonLeavesTheBeanAsGiven() {
        QrcodeStatusBean bean = new QrcodeStatusBean();
        // An empty string changes nothing, and the given bean comes back.
        assertEquals(bean, JsonComomUtils.parseAllInfo("", bean));
    }
}
