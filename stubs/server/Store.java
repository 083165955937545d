// Stands in for the app's backend: the in-memory tables, seeded from seed.json, and their shared helpers.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {
    static final String FMT = "yyyy-MM-dd HH:mm:ss";
    /** The table name and the field holding each row's own id. */
    static final Map<String, String> KEYS = new LinkedHashMap<>();
    static final Map<String, List<JSONObject>> T = new HashMap<>();
    /** Seed entries that are single objects (dictionaries) rather than tables. */
    static JSONObject seed = new JSONObject();
    /** When the master data was last loaded; GetBasicDataChangeState compares against it. */
    static String loaded;

    static {
        for (String kv : ("users:UserUID orgs:OrgUID systems:SystemCode pages:PageCode roads:RoadUID piles:PileUID "
                + "tollStations:TollStationUID serviceAreas:ServiceAreaUID relations:RoadRelationUID tunnels:TunnelUID "
                + "bridges:BridgeUID bridgeZones:BridgeBottomZoneUID culverts:CulvertUID slopes:SlopeUID "
                + "materialStations:StationUID facilities:FacilityUID accessories:AccessoryUID devices:DeviceUID "
                + "vehicles:IntVclUID busVehicles:UID eventTypes:UID claimTypes:TypeUID dict:DataDefineUID "
                + "congestions:EventId lives:LiveUID events:IncidentUID maint:IncidentUID orders:MUID "
                + "tollEvents:TollEventUID charges:ChargeUID notices:NoticeUID favorites:FavoriteUID duty:DutyUID "
                + "applies:ApplyUID cases:CaseUID inspections:InspectUID carApplies:RecordUID drives:RecordUID "
                + "bdAlarms:UID vclAlarms:UID track:UID contacts:UID contactRequests:RequestUID chatGroups:Id "
                + "groupRequests:RequestUID settings:PersonalSettingUID comments:CommentRecordUID sms:MobileNo "
                + "captcha:MobileNo aliases:RegistrationID").split(" ")) {
            KEYS.put(kv.split(":")[0], kv.split(":")[1]);
        }
    }

    static void load() throws Exception {
        String text;
        File f = new File("stubs/server/seed.json");
        if (!f.isFile()) f = new File("../stubs/server/seed.json");
        if (f.isFile()) text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        else try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        JSONObject all = JSON.parseObject(text);
        for (String k : all.keySet()) {
            Object v = all.get(k);
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) v) rows.add(norm((JSONObject) o));
                T.put(k, rows);
            } else seed.put(k, v instanceof JSONObject ? norm((JSONObject) v) : v);
        }
        makePiles();
        for (String table : KEYS.keySet())
            for (JSONObject row : t(table)) place(row);
        for (JSONObject d : t("devices")) {
            d.put("DirectionName", new String[]{"", "上行", "下行", "双向"}[d.getIntValue("Direction")]);
            d.put("HasEntrance", true);
            if (d.getIntValue("DeviceType") == 4) {
                d.put("PlaySource", "rtmp://app.example:1935/camera/" + d.getString("DeviceUID"));
            }
        }
        for (JSONObject e : t("events")) Events.locate(e);
        loaded = now();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        return bo.toByteArray();
    }

    static List<JSONObject> t(String table) {
        return T.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static JSONObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JSONObject row : t(table)) if (value.toString().equals(row.getString(key))) return row;
        return null;
    }

    static List<JSONObject> all(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : t(table)) if (String.valueOf(value).equals(row.getString(key))) out.add(row);
        return out;
    }

    /** Finds a row of any table by its own id; returns {table, row} or null. */
    static Object[] byUid(String uid) {
        if (uid == null || uid.isEmpty()) return null;
        for (Map.Entry<String, String> e : KEYS.entrySet()) {
            JSONObject row = find(e.getKey(), e.getValue(), uid);
            if (row != null) return new Object[]{e.getKey(), row};
        }
        return null;
    }

    /** Inserts a new row first (lists are newest first) and gives it an id when it has none. */
    static JSONObject add(String table, JSONObject row) {
        String key = KEYS.get(table);
        if (key != null && !row.containsKey(key)) row.put(key, uid());
        t(table).add(0, row);
        return row;
    }

    static String uid() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return new SimpleDateFormat(FMT).format(new Date());
    }

    /** Copies an object (and nested ones) with each key's first letter in upper case. */
    static JSONObject norm(JSONObject o) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            String k = e.getKey();
            out.put(k.isEmpty() ? k : Character.toUpperCase(k.charAt(0)) + k.substring(1), normValue(e.getValue()));
        }
        return out;
    }

    private static Object normValue(Object v) {
        if (v instanceof JSONObject) return norm((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object o : (JSONArray) v) a.add(normValue(o));
            return a;
        }
        return v;
    }

    static JSONObject copy(JSONObject o) {
        return o == null ? null : norm(o);
    }

    /** Parses the app's date strings (yyyy-MM-dd[ HH:mm[:ss]], dots or slashes allowed); 0 when none. */
    static long time(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        String v = s.trim().replace('.', '-').replace('/', '-').replace('T', ' ');
        for (String p : new String[]{FMT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                return new SimpleDateFormat(p).parse(v).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    static String format(long ms) {
        return new SimpleDateFormat(FMT).format(new Date(ms));
    }

    /** "d天h小时m分" between two times; an empty end means now. */
    static String duration(String from, String to) {
        long a = time(from), b = to == null || to.isEmpty() ? System.currentTimeMillis() : time(to);
        if (a == 0) return "";
        long m = Math.max(0, (b - a) / 60000);
        return (m / 1440) + "天" + (m % 1440 / 60) + "小时" + (m % 60) + "分";
    }

    // ---- road geometry: piles every kilometre between a road's two ends, both directions ----

    static int km(String pileNo) {
        try {
            return Integer.parseInt(pileNo.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private static void makePiles() {
        for (JSONObject road : t("roads")) {
            int len = km(road.getString("EndPileNo"));
            // one pile per number: its left side beyond the up carriageway, its right side beyond the down one
            for (int k = 0; k <= len; k++) {
                double[] at = locate(road, 1, k * 1000), down = locate(road, 2, k * 1000);
                JSONObject p = new JSONObject(true);
                p.put("PileUID", road.getString("RoadUID") + "-" + k);
                for (String f : new String[]{"RoadUID", "RoadCode", "RoadName", "RoadType", "SystemCode"}) p.put(f, road.get(f));
                p.put("Direction", 3);
                p.put("PileNo", "K" + k);
                p.put("PileDistance", 0);
                p.put("Longitude", at[0]);
                p.put("Latitude", at[1]);
                p.put("LeftLongitude", at[0] - 0.0003);
                p.put("LeftLatitude", at[1] + 0.0003);
                p.put("RightLongitude", down[0] + 0.0003);
                p.put("RightLatitude", down[1] - 0.0003);
                p.put("UpdateTime", "2020-01-01 00:00:00");
                t("piles").add(p);
            }
        }
    }

    /** The position of a point metres from a road's start (the down direction a little aside). */
    static double[] locate(JSONObject road, int dir, int metres) {
        double len = Math.max(1, km(road.getString("EndPileNo")) * 1000.0), f = Math.min(1, metres / len);
        double lng = road.getDoubleValue("BeginLongitude") + f * (road.getDoubleValue("EndLongitude") - road.getDoubleValue("BeginLongitude"));
        double lat = road.getDoubleValue("BeginLatitude") + f * (road.getDoubleValue("EndLatitude") - road.getDoubleValue("BeginLatitude"));
        return new double[]{round(lng + (dir == 2 ? 0.0004 : 0)), round(lat - (dir == 2 ? 0.0004 : 0))};
    }

    static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** Gives a row on a road without coordinates its position from its pile (PileNo or BeginPile). */
    static void place(JSONObject row) {
        JSONObject road = find("roads", "RoadUID", row.getString("RoadUID"));
        if (road == null || row.getDoubleValue("Longitude") != 0) return;
        String pile = row.containsKey("PileNo") ? row.getString("PileNo") : row.getString("BeginPile");
        if (pile == null || pile.isEmpty()) return;
        int dist = row.containsKey("PileNo") ? row.getIntValue("PileDistance") : row.getIntValue("BeginPileDistance");
        int dir = num(row.get(row.containsKey("RoadDirection") ? "RoadDirection" : "Direction"));
        double[] at = locate(road, dir == 2 ? 2 : 1, km(pile) * 1000 + dist);
        row.put("Longitude", at[0]);
        row.put("Latitude", at[1]);
    }

    static int num(Object v) {
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The pile nearest to a point, of any road. */
    static JSONObject nearestPile(double lng, double lat) {
        JSONObject best = null;
        double bd = Double.MAX_VALUE;
        for (JSONObject p : t("piles")) {
            double dx = p.getDoubleValue("Longitude") - lng, dy = p.getDoubleValue("Latitude") - lat, d = dx * dx + dy * dy;
            if (d < bd) {
                bd = d;
                best = p;
            }
        }
        return best;
    }

    /** Straight-line distance in metres between two points. */
    static int metres(double lng1, double lat1, double lng2, double lat2) {
        double dx = (lng2 - lng1) * 111320 * Math.cos(Math.toRadians(lat1)), dy = (lat2 - lat1) * 110540;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }
}
