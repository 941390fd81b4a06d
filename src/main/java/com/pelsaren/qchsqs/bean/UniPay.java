package com.pelsaren.qchsqs.bean;

import com.google.gson.JsonElement;

public class UniPay {
    public String path;
    /**
     * Kept as parsed JSON, so it is written back unchanged into the mini-program path.
     */
    public JsonElement rc_result;
    public int version_type;
    public String original_id;
}
