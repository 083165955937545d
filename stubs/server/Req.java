// Stands in for the app's backend: one gateway request (form fields, DataValue params, uploads and the caller).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {
    final Map<String, String> form;
    final JSONObject p = new JSONObject();
    final List<String> pictures = new ArrayList<>(), videos = new ArrayList<>();
    JSONObject user;

    Req(Map<String, String> form, Map<String, File> files) {
        this.form = form;
        String dv = pick(form, "DataValue");
        if (dv != null && dv.trim().startsWith("[")) {
            for (Object o : JSONArray.parseArray(dv)) {
                JSONObject kv = (JSONObject) o;
                String k = pick(kv, "key");
                if (k != null) p.put(k.toLowerCase(), pick(kv, "value"));
            }
        }
        for (String name : files.keySet()) {
            String n = name.toLowerCase();
            (n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mov") || n.endsWith(".avi") ? videos : pictures)
                    .add(StubServer.url(name));
        }
    }

    private static String pick(Map<String, ?> m, String key) {
        for (Map.Entry<String, ?> e : m.entrySet())
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue() == null ? null : String.valueOf(e.getValue());
        return null;
    }

    String method() {
        return s("MethodName");
    }

    /** A DataValue param, else a plain form field, by name in any case; "" when absent. */
    String s(String key) {
        Object v = p.get(key.toLowerCase());
        if (v == null) v = pick(form, key);
        return v == null ? "" : String.valueOf(v);
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A param holding a JSON object, with its keys normalised. */
    JSONObject obj(String key) {
        String v = s(key);
        return v.trim().startsWith("{") ? Store.norm(JSON.parseObject(v)) : new JSONObject();
    }

    /** The system asked for: the SystemCode field when it names a known system, else the caller's own. */
    String sys() {
        String code = s("SystemCode");
        if (Store.find("systems", "SystemCode", code) != null) return code;
        return user == null ? "" : user.getString("SystemCode");
    }

    String userName() {
        return user == null ? "" : user.getString("UserName");
    }

    String uid() {
        return user == null ? "" : user.getString("UserUID");
    }

    String login() {
        return user == null ? "" : user.getString("LoginName");
    }
}
