// Stands in for the app's backend: the method names of the gateway, shared record handling, users, systems, duty, notices, favourites, IM.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Dispatches gateway calls by method name. on registers one handler under each space-separated
 * name, and call looks the name up, throwing Fail with code 003 when none is registered. The
 * static block fills STATES and ENDS, then has Events, Assets and this class register their
 * handlers, so M is complete once the class has loaded. Shared helpers scope rows to the caller's
 * system or group, filter, search and page them. view enriches a copy of a row with looked-up
 * names, direction, pile, state and duration texts, plus the caller's favourite and read flag. The
 * handlers here read and change Store rows in place for users, systems, captcha and SMS codes,
 * duty, settings, favourites, notices and chat contacts and groups. statPage renders period counts
 * and sums as an HTML table.
 */
final class Methods {
    static final Map<String, Function<Req, Object>> M = new HashMap<>();
    /** Key of the image captcha cipher, the one the app's captcha widget decrypts with. */
    static final String CAPTCHA_KEY = "CHANGEME";
    static final Random RND = new Random();

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static void on(String names, Function<Req, Object> h) {
        for (String n : names.split(" ")) M.put(n, h);
    }

    static Object call(Req r) {
        Function<Req, Object> h = M.get(r.method());
        if (h == null) throw new Fail("003", "未知的方法: " + r.method());
        return h.apply(r);
    }

    /** EditedResultInfo: State 1 with a message (often the id of what was written). */
    static JSONObject ok(Object message) {
        return state(1, String.valueOf(message));
    }

    static JSONObject state(int state, String message) {
        JSONObject o = new JSONObject(true);
        o.put("State", state);
        o.put("Message", message);
        return o;
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject need(String table, String uid) {
        JSONObject row = Store.find(table, Store.KEYS.get(table), uid);
        if (row == null) throw new Fail("003", "未找到数据");
        return row;
    }

    // ---- shared record handling: scope, filters, search, paging, names ----

    /** Rows of a table in the asked system (rows without a system code belong to every system). */
    static List<JSONObject> mine(Req r, String table) {
        String sys = r.sys();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : Store.t(table))
            if (!row.containsKey("SystemCode") || sys.equals(row.getString("SystemCode")) || group(r).contains(row.getString("SystemCode")) && isGroup(r, sys))
                out.add(row);
        return out;
    }

    static boolean isGroup(Req r, String sys) {
        JSONObject s = Store.find("systems", "SystemCode", sys);
        return s != null && s.getIntValue("SystemLevel") == 1;
    }

    /** The system codes under the caller's group (all systems when the caller is not in a group). */
    static List<String> group(Req r) {
        List<String> out = new ArrayList<>();
        String own = r.user == null ? "" : r.user.getString("SystemCode");
        for (JSONObject s : Store.t("systems"))
            if (own.equals(s.getString("ParentCode")) || !isGroup(r, own)) out.add(s.getString("SystemCode"));
        return out;
    }

    static List<JSONObject> groupRows(Req r, String table) {
        List<JSONObject> out = new ArrayList<>();
        List<String> codes = group(r);
        for (JSONObject row : Store.t(table)) if (codes.contains(row.getString("SystemCode"))) out.add(row);
        return out;
    }

    static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) if (p.test(row)) out.add(row);
        return out;
    }

    /** Keeps the rows whose field is one of the comma separated values of the param (an empty param keeps all). */
    static List<JSONObject> filter(Req r, List<JSONObject> rows, String param, String... fields) {
        String v = r.s(param);
        if (v.isEmpty()) return rows;
        List<String> values = Arrays.asList(v.split(","));
        return where(rows, row -> {
            for (String f : fields.length == 0 ? new String[]{param} : fields)
                if (values.contains(row.getString(f))) return true;
            return false;
        });
    }

    /** SearchWay 2 looks up a date (yyyy-MM-dd) among the time fields; otherwise SearchContent is a keyword. */
    static List<JSONObject> search(Req r, String table, List<JSONObject> rows) {
        String key = r.s("SearchContent").trim();
        if (key.isEmpty()) return rows;
        boolean date = "2".equals(r.s("SearchWay"));
        String day = key.replace('.', '-').replace('/', '-');
        return where(rows, row -> {
            JSONObject v = view(r, table, row);
            for (Map.Entry<String, Object> e : v.entrySet()) {
                if (!(e.getValue() instanceof String)) continue;
                String s = (String) e.getValue();
                if (date ? e.getKey().endsWith("Time") || e.getKey().endsWith("Date") ? s.startsWith(day) : false : s.contains(key))
                    return true;
            }
            return false;
        });
    }

    /** Cursor paging (Last...UID or the given cursor param) or PageIndex paging; PageSize or PageCount is the size. */
    static List<JSONObject> page(Req r, List<JSONObject> rows, String table, String... cursor) {
        String last = "";
        for (String k : cursor) if (r.has(k)) last = r.s(k);
        if (cursor.length == 0)
            for (String k : r.p.keySet())
                if (k.startsWith("last") && (k.endsWith("uid") || k.endsWith("id"))) last = r.s(k);
        int size = r.i("PageSize", r.i("PageCount", 0)), index = r.i("PageIndex", 0), from = 0;
        String key = Store.KEYS.get(table);
        if (!last.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) if (last.equals(rows.get(i).getString(key))) from = i + 1;
        } else if (index > 0 && size > 0) from = (index - base(r)) * size;
        from = Math.min(from, rows.size());
        return rows.subList(from, size > 0 ? Math.min(rows.size(), from + size) : rows.size());
    }

    /** PageIndex counts from 1, but from 0 in the bus and dangerous-goods track replay (HistoryRecordBusDangerActivity). */
    static int base(Req r) {
        return r.method().equals("SearchHistoryTrajectoryDataByPage") ? 0 : 1;
    }

    /** End states per table (the rows the history lists show); use-car applications keep theirs in AuditStatus. */
    static final Map<String, List<Integer>> ENDS = new HashMap<>();

    static List<JSONObject> rows(Req r, String table, boolean ended) {
        String f = table.equals("carApplies") ? "AuditStatus" : "State";
        return where(mine(r, table), x -> ENDS.get(table).contains(x.getIntValue(f)) == ended);
    }

    /** One page of rows, as the app sees them. */
    static List<JSONObject> lst(Req r, String table, List<JSONObject> rows) {
        return views(r, table, page(r, rows, table));
    }

    static List<JSONObject> views(Req r, String table, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) out.add(view(r, table, row));
        return out;
    }

    static final Map<String, String[]> STATES = new HashMap<>();

    static {
        STATES.put("events", new String[]{"", "未开始", "处理中", "已结束", "", "", "已取消"});
        STATES.put("maint", new String[]{"", "未开始", "进行中", "已完成"});
        STATES.put("orders", new String[]{"", "待审核", "待受理", "待维修", "待确认", "已完成", "已驳回"});
        STATES.put("tollEvents", new String[]{"", "处理中", "", "已结束"});
        STATES.put("inspections", new String[]{"", "未开始", "进行中", "已结束"});
        STATES.put("applies", new String[]{"已通过", "待审核", "已驳回"});
        STATES.put("cases", new String[]{"已结案", "办理中"});
        for (String[] e : new String[][]{{"events", "3", "6"}, {"maint", "3"}, {"orders", "5", "6"}, {"tollEvents", "3"},
                {"inspections", "3"}, {"cases", "0"}, {"carApplies", "3", "4", "5"}}) {
            List<Integer> ends = new ArrayList<>();
            for (int i = 1; i < e.length; i++) ends.add(Integer.parseInt(e[i]));
            ENDS.put(e[0], ends);
        }
        Events.register();
        Assets.register();
        register();
    }

    /**
     * A copy of a row for the app: names for the ids it refers to, direction and type names, pile
     * texts, state text, duration, the caller's favourite and whether the caller has opened it.
     */
    static JSONObject view(Req r, String table, JSONObject row) {
        JSONObject v = Store.copy(row);
        String own = Store.KEYS.get(table);
        for (String k : new ArrayList<>(v.keySet())) {
            if (!k.endsWith("UID") || k.equals(own) || !(v.get(k) instanceof String)) continue;
            String base = k.substring(0, k.length() - 3);
            for (Map.Entry<String, String> e : Store.KEYS.entrySet()) {
                if (!e.getValue().equals(k) || e.getKey().equals(table)) continue;
                JSONObject m = Store.find(e.getKey(), k, v.getString(k));
                if (m != null && m.containsKey(base + "Name") && !v.containsKey(base + "Name")) v.put(base + "Name", m.get(base + "Name"));
                if (m != null && "Road".equals(base) && !v.containsKey("RoadCode")) v.put("RoadCode", m.get("RoadCode"));
            }
        }
        JSONObject road = Store.find("roads", "RoadUID", v.getString("RoadUID"));
        if (road != null && !v.containsKey("RoadDirection") && v.get("Direction") instanceof Integer)
            v.putIfAbsent("DirectionDescription", direction(road, v.getIntValue("Direction")));
        if (road != null && v.containsKey("RoadDirection")) {
            String d = direction(road, Store.num(v.get("RoadDirection")));
            v.putIfAbsent("RoadDirectionName", d);
            v.putIfAbsent("RoadDirectionDescription", d);
            v.putIfAbsent("DirectionDescription", d);
        }
        for (String f : new String[]{"IncidentType", "IncidentParentType"}) {
            JSONObject type = eventType(v.getString(f));
            if (type != null) v.putIfAbsent(f + "Name", type.getString("TypeDefine"));
        }
        if (v.containsKey("Weather")) v.putIfAbsent("WeatherName", dictName("WeatherTypeList", v.getString("Weather")));
        if (v.containsKey("IncidentLevel")) {
            v.putIfAbsent("IncidentLevelName", dictName("LevelTypeList", v.getString("IncidentLevel")));
            v.putIfAbsent("IncidentLevelContent", v.getString("IncidentLevelName"));
        }
        for (String f : new String[]{"BeginPile", "EndPile", "Pile"}) {
            String pile = f.equals("Pile") ? first(v, "PileNo", "BeginPile") : v.getString(f);
            if (pile != null && !pile.isEmpty())
                v.putIfAbsent(f + (f.equals("Pile") ? "NoAndDistance" : "AndDistance"), pile + "+" + v.getIntValue(f.equals("Pile") ? v.containsKey("PileNo") ? "PileDistance" : "BeginPileDistance" : f + "Distance"));
        }
        if (v.containsKey("Scope") && v.containsKey("ScopeUnit"))
            v.putIfAbsent("ScopeDescription", Events.scope(v.getString("Scope"), v.getIntValue("ScopeUnit")));
        if (v.containsKey("ValidTime")) v.put("OutDate", Store.time(v.getString("ValidTime")) < System.currentTimeMillis());
        // A device has kept its state since the master data was loaded: the minutes since then.
        if ("devices".equals(table)) v.putIfAbsent("TimeSpan", String.valueOf((System.currentTimeMillis() - Store.time(Store.loaded)) / 60000));
        String[] names = STATES.get(table);
        if (names != null && v.containsKey("State")) {
            int s = v.getIntValue("State");
            v.putIfAbsent("Statement", s < names.length ? names[s] : "");
        }
        String start = first(v, "OccurTime", "PlanStartTime", "ApplyDate", "PublishTime", "AlarmTime", "ReportTime");
        if (start != null && !v.containsKey("Duration"))
            v.put("Duration", Store.duration(start, v.getString(v.containsKey("EndTime") ? "EndTime" : "ResumeTime")));
        if (r != null && r.user != null && own != null) {
            JSONObject fav = favorite(r, v.getString(own));
            if (fav != null) {
                v.put("FavoriteInfo", Store.copy(fav));
                v.put("Favorite", Store.copy(fav));
            }
            v.put("IsWatch", watched(r, v.getString(own)));
        }
        return bools(v);
    }

    /** Also gives each "IsX" flag as "X", for models whose setter is setX. */
    static JSONObject bools(JSONObject v) {
        for (String k : new ArrayList<>(v.keySet()))
            if (k.startsWith("Is") && v.get(k) instanceof Boolean) v.putIfAbsent(k.substring(2), v.get(k));
        return v;
    }

    static String first(JSONObject v, String... keys) {
        for (String k : keys) if (v.getString(k) != null && !v.getString(k).isEmpty()) return v.getString(k);
        return null;
    }

    static String direction(JSONObject road, int dir) {
        JSONArray list = road.getJSONArray("HighWayRoadDirectionList");
        if (list != null)
            for (Object o : list)
                if (((JSONObject) o).getIntValue("RoadDirection") == dir) return ((JSONObject) o).getString("DirectionDescription");
        return dir == 1 ? "上行" : dir == 2 ? "下行" : "双向";
    }

    /** A node of the event type tree by its IncidentType. */
    static JSONObject eventType(String type) {
        if (type == null || type.isEmpty()) return null;
        List<JSONObject> todo = new ArrayList<>(Store.t("eventTypes"));
        while (!todo.isEmpty()) {
            JSONObject n = todo.remove(0);
            if (type.equals(n.getString("IncidentType"))) return n;
            JSONArray c = n.getJSONArray("Children");
            if (c != null) for (Object o : c) todo.add((JSONObject) o);
        }
        return null;
    }

    /** The value text of a key in one list of the EventCommon dictionary. */
    static String dictName(String list, String key) {
        JSONArray a = Store.seed.getJSONObject("EventCommon").getJSONArray(list);
        if (a != null) for (Object o : a)
            if (((JSONObject) o).getString("DataDefineKey").equals(key)) return ((JSONObject) o).getString("DataDefineValue");
        return "";
    }

    static JSONObject favorite(Req r, String objUid) {
        for (JSONObject f : Store.t("favorites"))
            if (f.getString("ObjUID").equals(objUid) && f.getString("UserUID").equals(r.uid())) return f;
        return null;
    }

    static final java.util.Set<String> WATCHED = new java.util.HashSet<>();

    static boolean watched(Req r, String uid) {
        return WATCHED.contains(r.login() + "|" + uid);
    }

    static void watch(Req r, String uid) {
        WATCHED.add(r.login() + "|" + uid);
    }

    /** One deal (progress) entry with the uploads of the request. */
    static JSONObject deal(Req r, String detail, String change) {
        return o("DealUID", Store.uid(), "DealTime", Store.now(), "DealDetail", detail, "ChangeConent", change,
                "PicturePath", new ArrayList<>(r.pictures), "VideoPath", new ArrayList<>(r.videos),
                "UpdateUserUID", r.uid(), "UpdateUserName", r.userName(), "BasCreator", r.userName(),
                "OrgName", orgName(r.user), "SystemCode", r.sys());
    }

    static JSONArray list(JSONObject row, String field) {
        JSONArray a = row.getJSONArray(field);
        if (a == null) row.put(field, a = new JSONArray());
        return a;
    }

    /** A new record of the caller: the written fields plus system, reporter and time. */
    static JSONObject record(Req r, JSONObject fields) {
        JSONObject row = new JSONObject(true);
        row.put("SystemCode", r.sys());
        row.put("ReportUserUID", r.uid());
        row.put("ReportUserName", r.userName());
        row.put("BasCreator", r.uid());
        row.put("BasCreatorName", r.userName());
        row.put("ReportTime", Store.now());
        row.putAll(fields);
        return row;
    }

    // ---- users, systems, organisations ----

    static String orgName(JSONObject user) {
        JSONArray orgs = user.getJSONArray("OrgUIDs");
        JSONObject org = orgs == null || orgs.isEmpty() ? null : Store.find("orgs", "OrgUID", orgs.getString(0));
        return org == null ? "" : org.getString("OrgName");
    }

    static JSONObject userView(JSONObject u) {
        JSONObject v = Store.copy(u);
        JSONArray orgs = new JSONArray();
        for (Object id : u.getJSONArray("OrgUIDs")) {
            JSONObject org = Store.find("orgs", "OrgUID", id);
            if (org != null && org.getString("SystemCode").equals(u.getString("SystemCode")))
                orgs.add(o("OrgUID", id, "OrgName", org.get("OrgName"), "SystemCode", org.get("SystemCode")));
        }
        v.put("OrganizationInfoList", orgs);
        JSONObject sys = Store.find("systems", "SystemCode", u.getString("SystemCode"));
        v.put("SystemName", sys == null ? "" : sys.getString("SystemName"));
        v.put("OnDuty", onDuty(u) != null);
        return v;
    }

    static JSONObject onDuty(JSONObject u) {
        for (JSONObject d : Store.t("duty"))
            if (d.getString("UserUID").equals(u.getString("UserUID")) && !d.containsKey("OffTime")) return d;
        return null;
    }

    static JSONObject system(String code) {
        JSONObject s = Store.find("systems", "SystemCode", code);
        return s == null ? new JSONObject() : s;
    }

    static JSONObject user(String loginOrPhone) {
        JSONObject u = Store.find("users", "LoginName", loginOrPhone);
        return u != null ? u : Store.find("users", "MobilePhone", loginOrPhone);
    }

    // ---- captcha and SMS codes ----

    static String des(String plain) {
        try {
            byte[] key = CAPTCHA_KEY.getBytes("UTF-8");
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new Fail("003", e.toString());
        }
    }

    /** Checks and uses up the SMS code last sent to a mobile for a purpose (1 log-in, 2 reset, 4 bind, 3 register). */
    static boolean takeSms(String mobile, String code, String type) {
        JSONObject s = Store.find("sms", "MobileNo", mobile);
        if (s == null || !s.getString("Code").equals(code) || !s.getString("Type").equals(type)
                || System.currentTimeMillis() - Store.time(s.getString("Time")) > 10 * 60000) return false;
        s.put("Type", "used");
        return true;
    }

    static void needSms(Req r, String type) {
        if (!takeSms(r.s("MobileNo"), r.s("VerificationCode"), type)) throw new Fail("003", "验证码错误或已过期");
    }

    private static void register() {
        on("CreateBeforeEntryCode", r -> {
            String code = String.valueOf(1000 + RND.nextInt(9000));
            Store.t("captcha").removeIf(c -> c.getString("MobileNo").equals(r.s("MobileNo")));
            Store.add("captcha", o("MobileNo", r.s("MobileNo"), "Code", code));
            return ok(des(code));
        });
        on("CreateVerificationCode", r -> {
            String mobile = r.s("MobileNo"), type = r.s("VerificationType");
            JSONObject cap = Store.find("captcha", "MobileNo", mobile);
            if (cap == null || !cap.getString("Code").equals(r.s("IdentifyCode"))) return state(-1, "图形验证码错误");
            Store.t("captcha").remove(cap);
            JSONObject owner = Store.find("users", "MobilePhone", mobile);
            if (("1".equals(type) || "2".equals(type)) && owner == null) return state(-1, "该手机号未注册");
            if (("3".equals(type) || "4".equals(type)) && owner != null) return state(-1, "该手机号已被绑定");
            String today = Store.now().substring(0, 10);
            JSONObject s = Store.find("sms", "MobileNo", mobile);
            int sent = s != null && s.getString("Time").startsWith(today) ? s.getIntValue("Count") : 0;
            if (sent >= 5) return state(-1, "验证码一天只能获取5次");
            String code = String.format("%06d", RND.nextInt(1000000));
            Store.t("sms").remove(s);
            Store.add("sms", o("MobileNo", mobile, "Code", code, "Type", type, "Time", Store.now(), "Count", sent + 1));
            System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
            try {
                java.nio.file.Files.write(new java.io.File(StubServer.dir, "sms.txt").toPath(),
                        (Store.now() + " " + mobile + " " + code + "\n").getBytes("UTF-8"),
                        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            } catch (Exception ignored) {
            }
            return ok("验证码已发送");
        });
        on("ResetPassword", r -> {
            needSms(r, "2");
            JSONObject u = Store.find("users", "MobilePhone", r.s("MobileNo"));
            u.put("PassWord", r.s("Password"));
            StubServer.revoke(u.getString("LoginName"));
            return ok("密码已重置");
        });
        on("RegisterUser", r -> {
            needSms(r, "3");
            String login = r.has("LoginName") ? r.s("LoginName") : r.s("MobileNo");
            if (user(login) != null) return state(0, "该账号已存在");
            JSONObject any = Store.t("users").get(0);
            Store.add("users", o("LoginName", login, "PassWord", r.has("PassWord") ? r.s("PassWord") : r.s("Password"),
                    "UserName", r.has("UserName") ? r.s("UserName") : login, "MobilePhone", r.s("MobileNo"), "PhotoUrl", "",
                    "Office", "", "SystemCode", any.get("SystemCode"), "OrgUIDs", new JSONArray(), "Systems",
                    JSONArray.parseArray("[\"" + any.get("SystemCode") + "\"]"), "IsSys", 0));
            return ok("注册成功");
        });
        on("GetUserInfo", r -> userView(r.user));
        on("GetUserInfoByLoginName", r -> {
            JSONObject u = user(r.s("LoginName"));
            if (u == null) throw new Fail("003", "用户不存在");
            JSONObject c = contact(r.user, u);
            return o("Contacts", c == null ? 0 : 1, "LoginName", u.get("LoginName"), "UserName", u.get("UserName"),
                    "MobilePhone", u.get("MobilePhone"), "PhotoUrl", u.get("PhotoUrl"), "SystemName",
                    system(u.getString("SystemCode")).get("SystemName"), "DepartmentName", orgName(u), "Remark", c == null ? "" : c.get("NickName"));
        });
        on("GetSysRightGroupCode", r -> r.user.containsKey("Permission") ? r.user.getString("Permission") : Store.seed.getString("Permission"));
        on("InitUserToHX", r -> ok(r.login()));
        on("SetUserNameAndPhoto", r -> {
            if (r.has("UserName")) r.user.put("UserName", r.s("UserName"));
            if (!r.pictures.isEmpty()) r.user.put("PhotoUrl", r.pictures.get(0));
            return ok("修改成功");
        });
        on("UpdateUserPassword", r -> {
            if (!r.s("OldPassword").equals(r.user.getString("PassWord"))) return state(0, "原密码错误");
            r.user.put("PassWord", r.s("NewPassword"));
            StubServer.revoke(r.login());
            return ok("密码修改成功");
        });
        on("BindingMobilePhone", r -> {
            needSms(r, "4");
            r.user.put("MobilePhone", r.s("MobileNo"));
            return ok("绑定成功");
        });
        on("GetSystemManagerInfo", r -> system(r.sys()));
        on("GetSystemManagerList GetGroupSystemManagerList", r -> where(Store.t("systems"),
                s -> s.getIntValue("SystemLevel") != 1 && (r.method().startsWith("GetSystem") || group(r).contains(s.getString("SystemCode")))));
        on("GetAllSysOrgList", r -> mine(r, "orgs"));
        on("GetOrgUsers", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject org : mine(r, "orgs")) {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject u : Store.t("users")) if (u.getJSONArray("OrgUIDs").contains(org.getString("OrgUID"))) users.add(userView(u));
                // DutyDetail: whether the signed-in user may open this person's duty statistics
                for (JSONObject u : users) u.put("DutyDetail", r.user.getBooleanValue("DutyDetail") || u.getString("UserUID").equals(r.uid()));
                out.add(o("OrgUID", org.get("OrgUID"), "OrgName", org.get("OrgName"), "UserList", users));
            }
            return out;
        });
        on("GetBelongSystemList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object code : r.user.getJSONArray("Systems")) {
                JSONObject s = system((String) code);
                if (s.getString("SystemName").contains(r.s("SystemName")))
                    out.add(o("SystemCode", code, "SystemName", s.get("SystemName"), "SystemIcon", s.get("SystemIcon"),
                            "SystemBelong", code.equals(r.user.getString("SystemCode")) ? 2 : 0));
            }
            return out;
        });
        on("SwitchBelongSystem", r -> {
            if (!r.user.getJSONArray("Systems").contains(r.s("SwitchCode"))) return state(0, "您不属于该组织");
            r.user.put("SystemCode", r.s("SwitchCode"));
            return ok("切换成功");
        });
        on("JoinSystemApply", r -> {
            String code = r.s("ApplyCode");
            if (r.user.getJSONArray("Systems").contains(code)) return state(-1, "您已是该组织成员");
            for (JSONObject a : Store.t("applies"))
                if (a.getString("UserUID").equals(r.uid()) && a.getString("ApplyCode").equals(code) && a.getIntValue("State") == 1)
                    return state(-1, "申请已提交，请等待管理员审核通知");
            Store.add("applies", o("UserUID", r.uid(), "ApplyCode", code, "TargetName", system(code).get("SystemName"),
                    "ApplyName", r.s("ApplyName"), "ApplyContent", r.s("ApplyContent"), "State", 1, "ApplyDate", Store.now()));
            return ok("申请成功");
        });
        on("GetSystemApplyList", r -> views(r, "applies", page(r, where(Store.t("applies"),
                a -> a.getString("UserUID").equals(r.uid())), "applies", "LastApplyUID")));
        on("GetSystemApplyDetail", r -> view(r, "applies", need("applies", r.s("ApplyUID"))));

        // home dashboards
        on("GetHomePageInfo", r -> {
            JSONObject s = system(r.sys());
            List<JSONObject> notices = mine(r, "notices");
            return o("SystemName", s.get("SystemName"), "SystemIcon", s.get("SystemIcon"),
                    "NoticeTitle", notices.isEmpty() ? "" : notices.get(0).get("NoticeTitle"),
                    "AccidentCount", Events.current(r, "6").size(), "ConstructCount", Events.current(r, "3").size(),
                    "OtherCount", Events.current(r, "10").size(), "CongestionCount", mine(r, "congestions").size(), "PageList", pages(r));
        });
        on("GetGroupHomePageInfo", r -> {
            JSONObject s = system(r.user.getString("SystemCode"));
            int km = 0;
            for (JSONObject road : groupRows(r, "roads")) km += Store.km(road.getString("EndPileNo")) - Store.km(road.getString("BeginPileNo"));
            return o("SystemName", s.get("SystemName"), "SystemIcon", s.get("SystemIcon"), "RoadCount", groupRows(r, "roads").size(),
                    "KiloMileage", km, "MainFrame", groupRows(r, "devices").size(), "PageList", new JSONArray());
        });
        on("GetStatisticsInfo", r -> StubServer.BASE + "/stat?type=" + r.s("StatType") + "&sys=" + r.sys() + "&" + r.s("ParaContent"));
        on("GeGroupStatisticsInfo", r -> StubServer.BASE + "/stat?type=g" + r.s("Module") + "&sys=" + r.user.getString("SystemCode") + "&color=" + r.s("Color"));

        // duty
        on("AddOnDutyInfo", r -> {
            if (onDuty(r.user) != null) return state(0, "您已在值班中");
            Store.add("duty", o("UserUID", r.uid(), "LoginName", r.login(), "SystemCode", r.sys(), "OnTime", Store.now(),
                    "Position", r.s("Position"), "Longitude", r.s("Longitude"), "Latitude", r.s("Latitude")));
            return ok("上班打卡成功");
        });
        on("AddOffDutyInfo", r -> {
            JSONObject d = onDuty(r.user);
            if (d == null) return state(0, "您当前未在值班");
            d.put("OffTime", Store.now());
            d.put("OffPosition", r.s("Position"));
            return ok("下班打卡成功");
        });
        on("GetDutyRecordPersonalInfo GetCurrentDutyPersonalInfo", r -> {
            JSONObject d = onDuty(r.user);
            List<JSONObject> mineRows = Store.all("duty", "UserUID", r.uid());
            JSONObject last = mineRows.isEmpty() ? null : mineRows.get(0);
            JSONObject v = d == null ? new JSONObject(true) : Store.copy(d);
            v.put("SystemCode", r.sys());
            v.put("IsOnDuty", d != null);
            v.put("DutyCount", mineRows.size());
            long s = last == null || !last.containsKey("OffTime") ? -1 : (Store.time(last.getString("OffTime")) - Store.time(last.getString("OnTime"))) / 1000;
            v.put("LastDutyTime", s < 0 ? null : String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
            return v;
        });
        on("GetAllCurrentDutyRecord", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject org : mine(r, "orgs")) {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject u : Store.t("users"))
                    if (u.getJSONArray("OrgUIDs").contains(org.getString("OrgUID")) && onDuty(u) != null)
                        users.add(o("UserName", u.get("UserName"), "RoleName", u.get("Office"), "MobilePhone", u.get("MobilePhone"), "LoginName", u.get("LoginName")));
                out.add(o("OrgName", org.get("OrgName"), "OrgUID", org.get("OrgUID"), "DutyCount", String.valueOf(users.size()), "DutyUser", users));
            }
            return out;
        });

        // personal settings, feedback, push alias
        on("GetSysPersonalSettingInfo", r -> {
            JSONObject s = Store.find("settings", "UserUID", r.uid());
            if (s == null) s = Store.add("settings", o("UserUID", r.uid(), "AlarmContent",
                    JSON.toJSONString(Store.seed.get("AlarmContent")), "LastUpdateTime", Store.now()));
            return s;
        });
        on("SaveSysPersonalSettingInfo", r -> {
            JSONObject s = (JSONObject) call(withMethod(r, "GetSysPersonalSettingInfo"));
            JSONObject in = r.obj("SysPersonalSettingInfo");
            if (in.containsKey("AlarmContent")) s.put("AlarmContent", in.get("AlarmContent"));
            s.put("LastUpdateTime", Store.now());
            return ok("保存成功");
        });
        on("SaveSysCommentRecordInfo", r -> {
            JSONObject c = r.obj("SysCommentRecordInfo");
            c.put("UserUID", r.uid());
            c.put("BasCreateTime", Store.now());
            Store.add("comments", c);
            return ok("感谢您的反馈");
        });
        on("AddJGAliasInfo", r -> {
            Store.t("aliases").removeIf(a -> a.getString("RegistrationID").equals(r.s("RegistrationID")));
            Store.add("aliases", o("RegistrationID", r.s("RegistrationID"), "OSType", r.s("OSType"), "LoginName", r.login()));
            return ok(r.s("RegistrationID"));
        });

        // favourites
        on("AddFavoriteInfo", r -> {
            JSONObject f = favorite(r, r.s("ObjUID"));
            if (f == null) f = Store.add("favorites", o("ObjUID", r.s("ObjUID"), "FavoriteType", r.i("FavoriteType", 0),
                    "UserUID", r.uid(), "SystemCode", r.sys(), "BasCreateDate", Store.now(), "FavoriteDateString", Store.now()));
            return ok(f.getString("FavoriteUID"));
        });
        on("RemoveFavoriteInfo", r -> {
            Store.t("favorites").remove(need("favorites", r.s("FavoriteUID")));
            return ok("已取消收藏");
        });
        on("GetAllFavoriteInfo", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : filter(r, Store.all("favorites", "UserUID", r.uid()), "FavoriteType")) {
                Object[] hit = Store.byUid(f.getString("ObjUID"));
                JSONObject v = Store.copy(f);
                v.put("FavoriteContent", hit == null ? "" : JSON.toJSONString("events".equals(hit[0]) ? Events.listed(r, (JSONObject) hit[1])
                        : view(r, (String) hit[0], (JSONObject) hit[1])));
                out.add(v);
            }
            return out;
        });

        // notices
        on("PublishNotice", r -> {
            JSONObject n = record(r, r.obj("NoticeInfo"));
            n.put("PublishTime", Store.now());
            n.put("PublishUser", r.login());
            n.put("UserName", r.userName());
            n.put("NoticeTypeName", Store.seed.getJSONObject("NoticeTypes").getString(n.getString("NoticeType")));
            n.put("FileList", new ArrayList<>(r.pictures));
            return ok(Store.add("notices", n).getString("NoticeUID"));
        });
        on("GetAllNoticeListByPage", r -> views(r, "notices", page(r, mine(r, "notices"), "notices")));
        on("GetNoticeDetailInfo", r -> {
            JSONObject n = need("notices", r.s("NoticeUID"));
            watch(r, n.getString("NoticeUID"));
            return view(r, "notices", n);
        });
        on("GetNoticeUnCount", r -> {
            List<JSONObject> unread = where(mine(r, "notices"), n -> !watched(r, n.getString("NoticeUID")));
            return o("UnReadCount", unread.size(), "FirstNotice", unread.isEmpty() ? null : view(r, "notices", unread.get(0)));
        });

        // IM: contacts, requests, groups
        on("GetContactsList", r -> views(r, "contacts", Store.all("contacts", "OwnerLoginName", r.login())));
        on("SendContactsRequest", r -> {
            JSONObject to = user(r.s("ContactMobileNo"));
            if (to == null) return state(0, "用户不存在");
            if (contact(r.user, to) != null) return state(0, "对方已是您的好友");
            Store.add("contactRequests", o("FromLoginName", r.login(), "MobileNo", to.get("MobilePhone"), "ContactMobileNo",
                    r.user.get("MobilePhone"), "ContactUserName", r.userName(), "ContactPhotoUrl", r.user.get("PhotoUrl"),
                    "Content", r.s("RequestContent"), "State", 0, "CreateDate", Store.now()));
            return ok("好友申请已发送");
        });
        on("GetContactsRequestList", r -> Store.all("contactRequests", "MobileNo", r.user.getString("MobilePhone")));
        on("AddContactsByMobileNo", r -> {
            JSONObject other = user(r.s("ContactMobileNo"));
            if (other == null) return state(0, "用户不存在");
            for (JSONObject q : Store.all("contactRequests", "ContactMobileNo", r.s("ContactMobileNo")))
                if (q.getString("MobileNo").equals(r.user.getString("MobilePhone"))) {
                    q.put("State", 1);
                    q.put("ConfirmDate", Store.now());
                }
            befriend(r.user, other, r.s("NickName"));
            befriend(other, r.user, "");
            return ok("已添加好友");
        });
        on("DeleteContactsRequest", r -> {
            Store.t("contactRequests").remove(need("contactRequests", r.s("RequestUID")));
            return ok("已删除");
        });
        on("DeleteContactsByMobileNo", r -> {
            JSONObject other = user(r.s("ContactMobileNo"));
            Store.t("contacts").remove(contact(r.user, other));
            Store.t("contacts").remove(contact(other, r.user));
            return ok("已删除好友");
        });
        on("UpdateContactsInfo", r -> {
            JSONObject c = contact(r.user, user(r.s("ContactMobileNo")));
            if (c == null) return state(0, "对方不是您的好友");
            c.put("NickName", r.s("NickName"));
            c.put("ContactRemark", r.s("NickName"));
            return ok("修改成功");
        });
        on("SearchContactsOrGroup", r -> {
            String key = r.s("SearchContent");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : Store.t("users"))
                if (!key.isEmpty() && (u.getString("UserName").contains(key) || u.getString("MobilePhone").contains(key) || u.getString("LoginName").equals(key))) {
                    JSONObject c = contact(r.user, u);
                    out.add(o("BackType", 1, "BackContent", JSON.toJSONString(o("Contacts", c == null ? 0 : 1, "LoginName", u.get("LoginName"),
                            "UserName", u.get("UserName"), "MobilePhone", u.get("MobilePhone"), "PhotoUrl", u.get("PhotoUrl"),
                            "SystemName", system(u.getString("SystemCode")).get("SystemName"), "DepartmentName", orgName(u)))));
                }
            for (JSONObject g : Store.t("chatGroups"))
                if (!key.isEmpty() && (g.getString("Name").contains(key) || g.getString("Id").equals(key)))
                    out.add(o("BackType", 2, "BackContent", JSON.toJSONString(groupView(r, g))));
            return out;
        });
        on("GetJoinedChatgroups", r -> {
            List<JSONObject> owner = new ArrayList<>(), joined = new ArrayList<>();
            for (JSONObject g : Store.t("chatGroups"))
                if (g.getJSONArray("Members").contains(r.login()))
                    (r.login().equals(g.getString("Owner")) ? owner : joined).add(groupView(r, g));
            return o("OwnerGroupList", owner, "JoinedGroupList", joined);
        });
        on("CreateChatgroup", r -> {
            JSONArray members = new JSONArray();
            members.add(r.login());
            for (String m : r.s("NewMembersID").split(",")) if (!m.isEmpty() && !members.contains(m)) members.add(m);
            JSONObject g = Store.add("chatGroups", o("Name", r.s("GroupName"), "GroupPhotoUrl", "", "IsPublic", false, "Owner", r.login(),
                    "Description", "", "Announcement", "", "Members", members, "SystemCode", r.user.get("SystemCode")));
            return ok(g.get("Id"));
        });
        on("GetChatgroupInfoByID", r -> groupView(r, need("chatGroups", r.s("GroupID"))));
        on("RequestJoinChatgroup", r -> {
            JSONObject g = need("chatGroups", r.s("GroupID"));
            if (g.getJSONArray("Members").contains(r.login())) return state(0, "您已在群组中");
            JSONObject owner = user(g.getString("Owner"));
            Store.add("groupRequests", o("RequestUserID", r.login(), "RequestUserName", r.userName(), "RequestUserPhotoUrl",
                    r.user.get("PhotoUrl"), "RequestGroupID", g.get("Id"), "RequestGroupName", g.get("Name"), "ReceiveUserID",
                    g.get("Owner"), "ReceiveUserName", owner == null ? "" : owner.get("UserName"), "RequestContent",
                    r.s("RequestContent"), "State", 0, "RequestTime", Store.now()));
            return ok("申请已发送");
        });
        on("GetChatgroupRequestByUser", r -> Store.all("groupRequests", "ReceiveUserID", r.has("UserID") ? r.s("UserID") : r.login()));
        on("SetChatgroupRequestState", r -> {
            JSONObject q = need("groupRequests", r.s("RequestUID"));
            q.put("State", r.i("State", 0));
            q.put("ConfirmDate", Store.now());
            JSONObject g = need("chatGroups", q.getString("RequestGroupID"));
            if (q.getIntValue("State") == 1 && !g.getJSONArray("Members").contains(q.getString("RequestUserID")))
                g.getJSONArray("Members").add(q.getString("RequestUserID"));
            return ok("已处理");
        });
        on("DeleteChatgroupRequest", r -> {
            Store.t("groupRequests").remove(need("groupRequests", r.s("RequestUID")));
            return ok("已删除");
        });
        on("AddChatgroupMember", r -> {
            JSONObject g = ownGroup(r);
            for (String m : r.s("NewMembersID").split(",")) if (!m.isEmpty() && !g.getJSONArray("Members").contains(m)) g.getJSONArray("Members").add(m);
            return ok("邀请成功");
        });
        on("DeleteChatgroupMember", r -> {
            JSONObject g = ownGroup(r);
            g.getJSONArray("Members").removeAll(Arrays.asList(r.s("DeleteMembersID").split(",")));
            return ok("移除成功");
        });
        on("QuitChatgroup", r -> {
            need("chatGroups", r.s("GroupID")).getJSONArray("Members").remove(r.login());
            return ok("已退出群组");
        });
        on("DeleteChatgroup", r -> {
            Store.t("chatGroups").remove(ownGroup(r));
            return ok("群组已解散");
        });
        on("UpdateChatgroupName", r -> {
            ownGroup(r).put("Name", r.s("GroupName"));
            return ok(r.s("GroupName"));
        });
        on("SetChatgroupAnnounce", r -> {
            ownGroup(r).put("Announcement", r.s("Announcement"));
            return ok(r.s("Announcement"));
        });
    }

    static Req withMethod(Req r, String method) {
        Req q = new Req(new HashMap<>(r.form), new HashMap<>());
        q.form.put("MethodName", method);
        q.p.putAll(r.p);
        q.p.remove("methodname");
        q.user = r.user;
        return q;
    }

    static JSONObject contact(JSONObject owner, JSONObject other) {
        if (owner == null || other == null) return null;
        for (JSONObject c : Store.all("contacts", "OwnerLoginName", owner.getString("LoginName")))
            if (c.getString("ContactLoginName").equals(other.getString("LoginName"))) return c;
        return null;
    }

    static void befriend(JSONObject owner, JSONObject other, String nick) {
        if (contact(owner, other) != null) return;
        Store.add("contacts", o("OwnerLoginName", owner.get("LoginName"), "MobileNo", owner.get("MobilePhone"),
                "ContactLoginName", other.get("LoginName"), "ContactMobileNo", other.get("MobilePhone"), "NickName",
                nick.isEmpty() ? other.get("UserName") : nick, "PhotoUrl", other.get("PhotoUrl"), "ContactDepartment", orgName(other),
                "Remark", "", "BasCreateDate", Store.now()));
    }

    static JSONObject ownGroup(Req r) {
        JSONObject g = need("chatGroups", r.s("GroupID"));
        if (!r.login().equals(g.getString("Owner"))) throw new Fail("002", "只有群主可以操作");
        return g;
    }

    static JSONObject groupView(Req r, JSONObject g) {
        JSONObject v = Store.copy(g);
        List<JSONObject> members = new ArrayList<>();
        for (Object m : g.getJSONArray("Members")) {
            JSONObject u = user((String) m);
            members.add(o("RecordUID", g.get("Id") + "-" + m, "GroupUID", g.get("Id"), "GroupHXID", g.get("Id"), "MemberHXID", m,
                    "NickName", u == null ? m : u.get("UserName"), "IsOwner", m.equals(g.get("Owner")),
                    "MemberPhotoUrl", u == null ? "" : u.get("PhotoUrl"), "Department", u == null ? "" : orgName(u)));
        }
        v.put("MemberList", members);
        v.put("Affiliations_count", members.size());
        v.put("IsMember", g.getJSONArray("Members").contains(r.login()));
        v.put("SystemName", system(g.getString("SystemCode")).get("SystemName"));
        return bools(v);
    }

    /** The module tree of the home grid, each page with the count of what waits there. */
    static List<JSONObject> pages(Req r) {
        Map<String, Integer> counts = new HashMap<>();
        String[][] open = {{"Y01104", "maint"}, {"Y01107", "orders"}, {"Y01301", "tollEvents"}, {"Y01401", "inspections"}, {"Y01404", "cases"}};
        for (String[] c : open) counts.put(c[0], rows(r, c[1], false).size());
        counts.put("Y01001", Events.current(r, "6").size());
        counts.put("Y01002", Events.current(r, "10").size());
        counts.put("Y01101", Events.current(r, "3").size());
        counts.put("Y00702", where(mine(r, "notices"), n -> !watched(r, n.getString("NoticeUID"))).size());
        List<JSONObject> out = new ArrayList<>();
        int order = 0;
        for (JSONObject module : Store.t("pages")) {
            JSONObject m = Store.copy(module);
            m.put("BasOrderBy", ++order);
            m.put("IsEnable", true);
            for (Object c : m.getJSONArray("Children")) {
                JSONObject child = (JSONObject) c;
                child.put("BasOrderBy", ++order);
                child.put("IsEnable", true);
                child.put("DisplayCount", counts.getOrDefault(child.getString("PageCode"), 0));
            }
            out.add(m);
        }
        return out;
    }

    /** The statistics pages the app shows in a web view: for the page's kind, counts and sums over a system's stored rows in the period asked. */
    static String statPage(String query) {
        Map<String, String> q = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            try {
                q.put(p[0], p.length > 1 ? java.net.URLDecoder.decode(p[1], "UTF-8") : "");
            } catch (Exception ignored) {
            }
        }
        String sys = q.getOrDefault("sys", ""), type = q.getOrDefault("type", ""), uid = q.getOrDefault("uid", "");
        long[] span = span(type, q);
        Predicate<JSONObject> in = row -> {
            long t = Store.time(first(row, "ChargeDate", "OccurTime", "AlarmTime", "ReportTime"));
            return (sys.equals(row.getString("SystemCode")) || sys.equals(system(row.getString("SystemCode")).getString("ParentCode"))) && t >= span[0] && t < span[1];
        };
        Map<String, Object> rows = new LinkedHashMap<>();
        // the page kinds (StatType, or g and the group page's Module), the table, the label, and the field and value a counted row holds
        String[][] counts = {{"1 g3", "events", "交通事故", "IncidentRootType", "6"}, {"1 g3", "events", "其他事件", "IncidentRootType", "10"},
                {"1 g3", "events", "施工事件", "IncidentRootType", "3"}, {"3", "carApplies", "用车申请"}, {"3", "carApplies", "已派车", "AuditStatus", "3"},
                {"5", "bdAlarms", "两客一危告警"}, {"g1", "roads", "道路"}, {"g1", "tollStations", "收费站"}, {"g1", "serviceAreas", "服务区"},
                {"g4", "devices", "机电设备"}, {"g4", "orders", "故障工单"}};
        for (String[] c : counts)
            if (Arrays.asList(c[0].split(" ")).contains(type))
                rows.put(c[2], where(Store.t(c[1]), x -> in.test(x) && (c.length < 4 || c[4].equals(x.getString(c[3])))).size());
        if (type.equals("2") || type.equals("g2")) {
            double sum = 0;
            for (JSONObject c : where(Store.t("charges"), in))
                if (uid.isEmpty() || uid.equals(c.getString("TollStationUID"))) sum += c.getDoubleValue("ChargeAmount");
            rows.put("收费金额(元)", sum);
        }
        if (type.equals("4")) rows.put("值班次数", Store.all("duty", "LoginName", q.getOrDefault("loginName", "")).size());
        StringBuilder h = new StringBuilder("<html><head><meta charset='utf-8'><title>统计</title></head><body style='")
                .append("dark".equals(q.get("color")) ? "background:#222;color:#eee" : "background:#fff;color:#222").append("'><table border='1'>");
        for (Map.Entry<String, Object> e : rows.entrySet()) h.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
        return h.append("</table></body></html>").toString();
    }

    /**
     * The period a statistics page asks for, as [from, to) in ms: the days beginTime to endTime, or the day, month, quarter
     * or year of sDate by sType (events: 0 month, 1 year, 2 quarter; toll: 0 day, 1 month; vehicles: 1 month, 2 quarter,
     * 3 year); all time where it asks for none.
     */
    static long[] span(String type, Map<String, String> q) {
        if (q.containsKey("beginTime"))
            return new long[]{Store.time(day(q.get("beginTime")).toString()), Store.time(day(q.get("endTime")).plusDays(1).toString())};
        if (!q.containsKey("sDate")) return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        String d = q.get("sDate").replace('.', '-');
        char unit = (type.equals("1") ? "MYQ" : type.equals("2") ? "DM" : "-MQY").charAt(Integer.parseInt(q.get("sType")));
        java.time.LocalDate from = unit == 'Q' ? java.time.LocalDate.of(day(d).getYear(), Integer.parseInt(d.split("-")[1]) * 3 - 2, 1) : day(d);
        java.time.LocalDate to = unit == 'D' ? from.plusDays(1) : unit == 'M' ? from.plusMonths(1) : unit == 'Q' ? from.plusMonths(3) : from.plusYears(1);
        return new long[]{Store.time(from.toString()), Store.time(to.toString())};
    }

    /** The day of "yyyy[-M[-d]]", month and day 1 where they are left out. */
    static java.time.LocalDate day(String s) {
        String[] p = s.trim().split("-");
        return java.time.LocalDate.of(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 1, p.length > 2 ? Integer.parseInt(p[2]) : 1);
    }
}
