/*
 * Checks three parts of the base library under Robolectric. It confirms that the app's stored
 * settings read back what was set, and that StringUtils.isEmpty treats null, empty strings, empty
 * lists and empty maps as empty. It also confirms that ResponseConverter parses a JSON body into a
 * BaseResponse, while a status of -1 raises LoginFaileException.
 */
package com.cyrorel.exclusive;

import com.cyrorel.exclusive.http.LoginFaileException;
import com.cyrorel.exclusive.http.callback.ResponseConverter;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.bean.TokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void preferencesKeepWhatTheAppStores() {
        // Checked before any setter runs, so it shows that auto-login defaults to false.
        assertFalse(MyApplication.isAutoLogin());
        MyApplication.setAutoLogin(true);
        MyApplication.setCode("A100");
        MyApplication.setLat("30.5");
        BaseApplication.setRequestToken("tok");
        assertTrue(MyApplication.isAutoLogin());
        assertEquals("A100", MyApplication.getCode());
        assertEquals("30.5", MyApplication.getLat());
        assertEquals("tok", BaseApplication.getRequestToken());
        // After setting null, the code must read as empty to isEmpty, whether it comes back as
        // null or as an empty string.
        MyApplication.setCode(null);
        assertTrue(StringUtils.isEmpty(MyApplication.getCode()));
    }

    @Test
    public void isEmptyCoversEveryKind() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertTrue(StringUtils.isEmpty(new ArrayList<>()));
        assertTrue(StringUtils.isEmpty(new HashMap<>()));
        // A leading space is enough for the string to count as non-empty, so isEmpty does no
        // trimming here.
        assertFalse(StringUtils.isEmpty(" x"));
        assertFalse(StringUtils.isEmpty(Collections.singletonList(1)));
        // A fresh TokenBean counts as non-empty, even though its fields are unset.
        assertFalse(StringUtils.isEmpty(new TokenBean()));
    }

    /**
     * Wraps a JSON body in a complete 200 OkHttp response, so the converter can run on it directly
     * without a network call.
     */
    private static Response json(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://app.example/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
    }

    @Test
    public void converterTurnsStatusMinusOneIntoExpiredLogin() throws Exception {
        ResponseConverter<BaseResponse<TokenBean>> converter =
                new ResponseConverter<>(new TypeToken<BaseResponse<TokenBean>>() {}.getType());
        BaseResponse<TokenBean> ok = converter.convertResponse(json("{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"token\":\"t1\"}}"));
        assertEquals("t1", ok.data.token);
        // A status of 0 is not an error to the converter: the response comes back and carries the
        // server's info text.
        assertEquals("wrong", converter.convertResponse(json("{\"status\":\"0\",\"info\":\"wrong\",\"data\":null}")).info);
        try {
            // Status -1 must throw, so reaching fail() means the converter returned a value
            // instead.
            converter.convertResponse(json("{\"status\":\"-1\",\"info\":\"expired\",\"data\":null}"));
            fail();
        } catch (LoginFaileException expected) {
        }
    }
}
