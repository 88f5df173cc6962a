/*
 * Checks three helpers behind the web bridge. The first test parses and serializes the bridge's
 * JSON messages and splits its return urls. The second checks the three storage levels of
 * JsBridgeStorage against the preferences file it writes. The third checks AES round trips of a
 * login JSON. The tests share nothing but the Robolectric application.
 */
package com.meituan.android.bus.external.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.bus.external.web.utils.AesCrypto;
import com.meituan.android.bus.external.web.utils.JsBridgeStorage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the Meituan bridge: its messages and return urls, its storage, the login's encryption. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRulesTest {

    @Test
    public void messagesAndReturnUrls() throws Exception {
        // A two-element message array: the first element is a call with a handler, string-encoded
        // JSON data and a callback id, the second an answer to an earlier call. Fields absent from
        // an element come back null.
        List<BridgeMessage> messages = BridgeMessage.parseMessages("[{\"handlerName\":\"openPage\","
                + "\"data\":\"{\\\"url\\\":\\\"https://h5.example/a/b\\\"}\",\"callbackId\":\"cb_1\"},"
                + "{\"responseId\":\"cb_9\",\"responseData\":\"ok\"}]");
        assertEquals(2, messages.size());
        BridgeMessage call = messages.get(0);
        assertEquals("openPage", call.handlerName);
        assertEquals("cb_1", call.callbackId);
        assertEquals("https://h5.example/a/b", new JSONObject(call.data).getString("url"));
        assertNull(call.responseId);
        assertEquals("cb_9", messages.get(1).responseId);
        assertNull(messages.get(1).handlerName);
        // Input that is not a JSON array yields an empty list rather than an exception.
        assertTrue(BridgeMessage.parseMessages("not json").isEmpty());

        BridgeMessage answer = new BridgeMessage();
        answer.responseId = "cb_1";
        answer.responseData = "{\"status\":\"success\"}";
        // toJson produces a single element that parseMessages accepts, so wrapping it in brackets
        // round-trips the answer.
        BridgeMessage back = BridgeMessage.parseMessages("[" + answer.toJson() + "]").get(0);
        assertEquals("cb_1", back.responseId);
        assertEquals(answer.responseData, back.responseData);

        // yy://return/{callbackId}/{data}: the data may hold "/" itself
        String url = "yy://return/_fetchQueue/[{\"data\":\"a/b/c\"}]";
        // The callback id ends at the first slash after the prefix and the data is everything
        // after that slash, so slashes inside the data survive; with no second slash the data is
        // null.
        assertEquals("_fetchQueue", BridgeScripts.getCallbackId(url));
        assertEquals("[{\"data\":\"a/b/c\"}]", BridgeScripts.getResponseData(url));
        assertEquals("cb_3", BridgeScripts.getCallbackId("yy://return/cb_3"));
        assertNull(BridgeScripts.getResponseData("yy://return/cb_3"));
    }

    @Test
    public void storageLevels() {
        Context context = RuntimeEnvironment.getApplication();
        // The file the storage writes, read directly to see which values reached disk.
        SharedPreferences prefs = context.getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
        JsBridgeStorage.put(context, "kept", "1", 1);     // kept on disk
        JsBridgeStorage.put(context, "session", "2", 0);  // this run only
        JsBridgeStorage.put(context, "none", "3", 2);     // not stored
        assertEquals("1", JsBridgeStorage.get(context, "kept"));
        assertEquals("1", prefs.getString("kept", null));
        assertEquals("2", JsBridgeStorage.get(context, "session"));
        assertFalse(prefs.contains("session"));
        // A key that was not stored reads as an empty string, not null.
        assertEquals("", JsBridgeStorage.get(context, "none"));

        JsBridgeStorage.put(context, "kept", "4", 0);     // a new level replaces the old value everywhere
        // Re-storing at level 0 removed the copy that level 1 had written to the preferences file.
        assertFalse(prefs.contains("kept"));
        assertEquals("4", JsBridgeStorage.get(context, "kept"));
        JsBridgeStorage.remove(context, "kept");
        assertEquals("", JsBridgeStorage.get(context, "kept"));
    }

    @Test
    public void loginEncryption() {
        byte[] key = "bus_user_config_".getBytes();
        String user = "{\"userId\":\"u7\",\"token\":\"tk7\",\"uuid\":\"d7\"}";
        // The key is 16 bytes, an AES-128 key length.
        String sealed = AesCrypto.encrypt(key, user);
        assertFalse(sealed.isEmpty() || sealed.contains("tk7"));
        // Encryption is deterministic for a given key and text.
        assertEquals(sealed, AesCrypto.encrypt(key, user));
        assertEquals(user, AesCrypto.decrypt(key, sealed));
        // Decrypting with a different 16-byte key must not give back the login text, whatever it
        // returns instead.
        assertFalse(user.equals(AesCrypto.decrypt("another_key_16by".getBytes(), sealed)));
    }
}
