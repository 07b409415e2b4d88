package com.sollevel.common.commonutils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON helpers for request bodies (fastjson).
 */
public class JsonUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * A JSON request body; a String argument is taken as JSON text already.
     */
    public static RequestBody getRequestBody(Object object) {
        String json = object instanceof String ? (String) object : toJson(object);
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * Parts for a multipart request (Retrofit @PartMap): a File value becomes a file part under
     * its key with the file's name, any other value a text part.
     */
    public static Map<String, RequestBody> getRequestBodyMap(Map<String, Object> params) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                parts.put(entry.getKey() + "\"; filename=\"" + file.getName(), RequestBody.create(FILE_TYPE, file));
            } else if (value != null) {
                parts.put(entry.getKey(), RequestBody.create(TEXT_TYPE, String.valueOf(value)));
            }
        }
        return parts;
    }
}
