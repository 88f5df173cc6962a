/*
 * Checks three helpers that sit under the web container, run under Robolectric. The first is a
 * coordinate conversion, pinned to fixed output for one input point. The second is a DES
 * encode/decode round trip keyed by an 8-character string. The third parses a bridge message queue
 * from a JSON array into Message objects, kept in array order.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.prinolix.qrcode.hubei.huangshi.utils.DESUtils;
import com.prinolix.qrcode.hubei.huangshi.utils.map.CoordinateConverter;
import com.prinolix.qrcode.hubei.huangshi.utils.map.LatLng;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.Message;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the web container: map coordinates, local data encryption, the bridge's message queue. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

    @Test
    public void bdEncryptTurnsGcj02IntoBd09() {
        LatLng gcj = new LatLng();
        gcj.setLantitude(39.915);
        gcj.setLongitude(116.404);
        LatLng bd = CoordinateConverter.bd_encrypt(gcj);
        // The expected values are the exact results for 39.915, 116.404, so the 1e-9 tolerance
        // makes any change to the conversion's constants or formula fail here.
        assertEquals(39.92133699351021, bd.getLantitude(), 1e-9);
        assertEquals(116.41036949371029, bd.getLongitude(), 1e-9);
    }

    @Test
    public void desDecodesWhatItEncodedWithTheSameKeyOnly() {
        String cipher = DESUtils.encode("13800000000|token-1", "hsx12345");
        assertNotEquals("13800000000|token-1", cipher);
        assertEquals("13800000000|token-1", DESUtils.decode(cipher, "hsx12345"));
        // Decoding under another 8-character key only has to return something other than the
        // plaintext; a thrown exception would fail the test instead.
        assertNotEquals("13800000000|token-1", DESUtils.decode(cipher, "other-k1"));
    }

    @Test
    public void aQueueOfMessagesIsParsedInOrder() throws Exception {
        // The first element is a handler call with a callback id and a nested data object, and the
        // second is a response to a Java-side callback, so each message fills only its own group
        // of fields.
        List<Message> list = Message.toArrayList("[{\"handlerName\":\"getLocation\",\"callbackId\":\"cb_1\","
                + "\"data\":{\"mode\":\"cache\"}},{\"responseId\":\"JAVA_CB_1\",\"responseData\":\"ok\"}]");
        assertEquals(2, list.size());
        assertEquals("getLocation", list.get(0).getHandlerName());
        assertEquals("cb_1", list.get(0).getCallbackId());
        // getData comes back as JSON text, so it is parsed again to reach the nested mode field.
        assertEquals("cache", new JSONObject(list.get(0).getData()).getString("mode"));
        assertNull(list.get(0).getResponseId());
        assertEquals("JAVA_CB_1", list.get(1).getResponseId());
        assertEquals("ok", list.get(1).getResponseData());
        assertNull(list.get(1).getHandlerName());
    }
}
