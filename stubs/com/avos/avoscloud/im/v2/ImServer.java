// Stand-in for the LeanCloud SDK (not served): the in-process IM server. It keeps every conversation
// (members, attributes, message history) in memory, and passes attributes through JSON as a server would,
// so they come back as maps and lists whose toString() is JSON.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ImServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();

    static final class Conversation {
        final String id = newId();
        String name;
        List<String> members;
        Map<String, Object> attributes;
        final List<AVIMMessage> messages = new ArrayList<>();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Callbacks run on the main looper, as the SDK's do. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static synchronized Conversation find(String id) {
        return id == null ? null : conversations.get(id);
    }

    static synchronized List<Conversation> all() {
        return new ArrayList<>(conversations.values());
    }

    static synchronized void add(Conversation conversation) {
        conversations.put(conversation.id, conversation);
    }

    /** A copy of value as it comes back after a trip through JSON. */
    @SuppressWarnings("unchecked")
    static <T> T throughJson(Object value) {
        return value == null ? null : (T) fromTree(GSON.toJsonTree(value));
    }

    private static Object fromTree(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonMap map = new JsonMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromTree(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            JsonList list = new JsonList();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromTree(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.intValueExact();
        } catch (ArithmeticException notInt) {
            try {
                return number.longValueExact();
            } catch (ArithmeticException notLong) {
                return number.doubleValue();
            }
        }
    }

    static final class JsonMap extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    static final class JsonList extends ArrayList<Object> {
        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }
}
