// Stands in for the app's backend: the socket feed on 6070 (vehicle positions, alarms, new events), fed from the store.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simulates a live WebSocket feed of vehicle positions, departures, alarms and pushed rows. begin
 * first replays two hours of one-minute movement steps while holding the Store class lock, starts
 * the server, and polls the port until it accepts a connection; a daemon thread then calls move
 * every STEP seconds under the same lock. move advances each vehicle along its road at a speed
 * that varies with tick. A vehicle that passes the road end goes back to the start and is reported
 * as out. move appends a copy of each vehicle to the track table, trims that table to its newest
 * 20000 rows, and raises at most one speeding alarm per vehicle per ten minutes. A connection logs
 * in by sending its Token and opts into the bus or own-vehicle feeds. send passes only rows of the
 * connection's system or its parent group that the user's alarm settings allow, and writes them as
 * one WSCode/DataValue JSON frame.
 */
final class Feed extends WebSocketServer {
    static final int STEP = 5;
    static Feed server;
    /** Per connection: SystemCode, UserUID and whether bus/dangerous (BusDangerous) and own vehicles (InternalVehicle) are wanted. */
    final Map<WebSocket, JSONObject> subs = new ConcurrentHashMap<>();
    static long tick;

    private Feed(int port) {
        super(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), port));
    }

    static void begin(int port) throws Exception {
        synchronized (Store.class) {
            for (long t = System.currentTimeMillis() - 2 * 3600 * 1000L; t < System.currentTimeMillis(); t += 60000) move(t, 60, false);
        }
        server = new Feed(port);
        server.start();
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(STEP * 1000L);
                    synchronized (Store.class) {
                        move(System.currentTimeMillis(), STEP, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "stub-feed");
        t.setDaemon(true);
        t.start();
    }

    /** Moves every vehicle along its road for the given seconds, keeps the track and raises speeding alarms. */
    static void move(long now, int seconds, boolean push) {
        tick++;
        for (String table : new String[]{"busVehicles", "vehicles"}) {
            boolean bus = table.equals("busVehicles");
            List<JSONObject> moved = new ArrayList<>(), out = new ArrayList<>(), alarms = new ArrayList<>();
            int i = 0;
            for (JSONObject v : Store.t(table)) {
                JSONObject road = Store.find("roads", "RoadUID", v.getString("RoadUID"));
                if (road == null) continue;
                int speed = Math.max(0, v.getIntValue("BaseSpeed") + (int) ((tick * 13 + i++ * 7) % 25) - 12);
                double at = v.getDoubleValue("At") + speed * seconds / 3.6, len = Store.km(road.getString("EndPileNo")) * 1000.0;
                String time = Store.format(now);
                if (at > len) {
                    at = 0;
                    out.add(Methods.o("UID", v.get(Store.KEYS.get(table)), "SystemCode", v.get("SystemCode"), "VehicleNo", v.get("VehicleNo"),
                            "PlateColor", v.get("PlateColor"), "OutTime", time, "OfflineTime", time));
                }
                int dir = v.getIntValue("Direction");
                double[] p = Store.locate(road, dir, (int) (dir == 2 ? len - at : at));
                v.put("At", at);
                v.put("Speed", speed);
                v.put("Locatorrate", speed);
                v.put("Longitude", p[0]);
                v.put("Latitude", p[1]);
                v.put("PositionTime", time);
                v.put("State", 1);
                v.put("Statement", speed > 0 ? "行驶" : "停车");
                v.put("Position", road.getString("RoadName") + " K" + (int) (at / 1000));
                v.put("DayMileage", Store.round(v.getDoubleValue("DayMileage") + speed * seconds / 3600.0));
                v.put("AllMileage", Store.round(v.getDoubleValue("AllMileage") + speed * seconds / 3600.0));
                JSONObject point = Store.copy(v);
                point.put("UID", Store.uid());
                point.put("Kind", bus ? "bus" : "vcl");
                Store.t("track").add(point);
                moved.add(Methods.view(null, table, v));
                long last = Store.time(v.getString("LastAlarm"));
                if (speed > v.getIntValue("SpeedLimit") && now - last > 600000) {
                    v.put("LastAlarm", time);
                    JSONObject a = Methods.o("SystemCode", v.get("SystemCode"), "VehicleNo", v.get("VehicleNo"), "PlateColor", v.get("PlateColor"),
                            "VehicleDetailType", v.get("VehicleType"), "RoadUID", v.get("RoadUID"), "RoadDirection", dir,
                            "DirectionDescription", Methods.direction(road, dir), "Longitude", p[0], "Latitude", p[1], "PileNo",
                            "K" + (int) (at / 1000), "AlarmType", 1, "AlarmTypeName", "超速", "Speed", speed, "AlarmTime", time, "Duration", "");
                    alarms.add(Store.add(bus ? "bdAlarms" : "vclAlarms", a));
                }
            }
            if (push && server != null) {
                server.send(bus ? "BusDangerous" : "InternalVehicle", bus ? 10 : 20, moved);
                server.send(bus ? "BusDangerous" : "InternalVehicle", bus ? 11 : 21, out);
                server.send(null, bus ? 12 : 22, alarms);
            }
        }
        List<JSONObject> track = Store.t("track");
        if (track.size() > 20000) track.subList(0, track.size() - 20000).clear();
    }

    /** Sends new store rows (e.g. a new event, code 30) to every connection of their system or its group that wants their kind. */
    static void push(int code, List<JSONObject> rows) {
        if (server != null) server.send(null, code, rows);
    }

    private void send(String wanted, int code, List<JSONObject> rows) {
        for (Map.Entry<WebSocket, JSONObject> e : subs.entrySet()) {
            JSONObject s = e.getValue();
            if (wanted != null && !s.getBooleanValue(wanted) || !s.containsKey("SystemCode")) continue;
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject row : rows)
                if ((s.getString("SystemCode").equals(row.getString("SystemCode")) || s.getString("SystemCode").equals(
                        Methods.system(row.getString("SystemCode")).getString("ParentCode"))) && wants(s.getString("UserUID"), code, row)) mine.add(row);
            if (!mine.isEmpty() && e.getKey().isOpen())
                e.getKey().send(JSON.toJSONString(Methods.o("WSCode", code, "DataValue", JSON.toJSONStringWithDateFormat(mine, Store.FMT))));
        }
    }

    /** The 消息设置 choice (AlarmContent) that covers a row of a feed code: alarms by bus, vehicle type and event kind. */
    static final Map<String, String> KINDS = new HashMap<>();

    static {
        String[] kinds = {"12/", "BusDangerousAlarm", "22/1", "HighwaysVehicleAlarm", "22/2", "RescueVehicleAlarm", "22/3", "CuringVehicleAlarm",
                "22/5", "AdministrativeVehicleAlarm", "30/6", "TrafficAccidentAlarm", "30/3", "ConstructionEventAlarm", "30/10", "OtherEventAlarm"};
        for (int i = 0; i < kinds.length; i += 2) KINDS.put(kinds[i], kinds[i + 1]);
    }

    /** Whether the user keeps the row's alarm kind on in 消息设置 (the default choices until the user saves some); rows of no kind always go. */
    static boolean wants(String userUid, int code, JSONObject row) {
        String kind = KINDS.get(code + "/" + (code == 22 ? row.get("VehicleDetailType") : code == 30 ? row.get("IncidentRootType") : ""));
        if (kind == null) return true;
        JSONObject set = Store.find("settings", "UserUID", userUid);
        JSONObject choice = set == null ? Store.seed.getJSONObject("AlarmContent") : Store.norm(JSON.parseObject(set.getString("AlarmContent")));
        return choice.getBooleanValue(kind);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subs.put(conn, new JSONObject());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subs.remove(conn);
    }

    /** "SystemCode=..&Token=.." logs the connection in (the system is the token holder's); "BusDangerous=True" etc. switch feeds. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject s = subs.get(conn);
        if (s == null) return;
        synchronized (Store.class) {
            for (String kv : message.split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length < 2) continue;
                if (p[0].equals("Token")) {
                    Object[] t = StubServer.TOKENS.get(p[1]);
                    JSONObject user = t == null ? null : Store.find("users", "LoginName", (String) t[0]);
                    if (user == null) conn.close(1008, "invalid token");
                    else {
                        s.put("SystemCode", user.getString("SystemCode"));
                        s.put("UserUID", user.getString("UserUID"));
                    }
                } else if (Arrays.asList("BusDangerous", "InternalVehicle").contains(p[0])) {
                    s.put(p[0], "True".equalsIgnoreCase(p[1]));
                    if (s.getBooleanValue(p[0])) {
                        String table = p[0].equals("BusDangerous") ? "busVehicles" : "vehicles";
                        List<JSONObject> rows = new ArrayList<>();
                        for (JSONObject v : Store.t(table)) rows.add(Methods.view(null, table, v));
                        send(p[0], table.equals("vehicles") ? 20 : 10, rows);
                    }
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
