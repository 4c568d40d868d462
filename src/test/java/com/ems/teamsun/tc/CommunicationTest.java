/*
 * Sends requests through Communication.sendMessage and parses the JSON string it returns, for a
 * successful reply, an error reply from the server, and a transport failure. Each request is a
 * JSON head naming the interface method plus a JSON body; the failure test points the network
 * layer at another address through a system property and restores it afterwards.
 */
package com.ems.teamsun.tc;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import garlara.http.Communication;

import static org.junit.Assert.assertEquals;

/**
 * A request through the network layer to the replacement server.
 */
public class CommunicationTest extends AppTest {

    /**
     * The head has an empty url, app name "10" and the interface method to call.
     */
    private static String head(String method) throws Exception {
        return new JSONObject().put("url", "").put("appName", "10").put("interfaceMethod", method).toString();
    }

    @Test
    public void successAndErrorReplies() throws Exception {
        // The SMS-code method answers success "1" and a validate code of six characters.
        JSONObject code = new JSONObject(Communication.sendMessage(RuntimeEnvironment.getApplication(),
                head("com.ems.p.phonemessage"), new JSONObject().put("Userid", "13900000002").toString()));
        assertEquals("1", code.getString("success"));
        assertEquals(6, code.getString("validateCode").length());

        // A login with a wrong password still returns a parseable reply, with success "0" and a
        // non-empty error message.
        JSONObject error = new JSONObject(Communication.sendMessage(RuntimeEnvironment.getApplication(),
                head("com.ems.p.userlogin"),
                new JSONObject().put("Userid", "13900000002").put("Password", "wrong").put("Usertype", "SH").toString()));
        assertEquals("0", error.getString("success"));
        assertEquals(false, error.getString("errorMsg").isEmpty());
    }

    @Test
    public void transportFailureIsAnErrorReply() throws Exception {
        // The server address comes from this system property, so saving it first lets the finally
        // block put it back for the other tests.
        String saved = System.getProperty(Communication.SERVER_URL_PROPERTY);
        // Port 1 on the loopback address; the reply must still be JSON, with success "0" and error
        // code "-1", not an exception.
        System.setProperty(Communication.SERVER_URL_PROPERTY, "http://127.0.0.1:1/none");
        try {
            JSONObject reply = new JSONObject(Communication.sendMessage(RuntimeEnvironment.getApplication(),
                    head("com.ems.p.userlogin"), null));
            assertEquals("0", reply.getString("success"));
            assertEquals("-1", reply.getString("errorCode"));
        } finally {
            System.setProperty(Communication.SERVER_URL_PROPERTY, saved);
        }
    }
}
