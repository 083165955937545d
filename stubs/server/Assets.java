// Stands in for the app's backend: roads, facilities and devices, vehicles and use-car applications, road-property claims and inspections.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Methods.*;

final class Assets {
    /** Facility type codes of the app (also the DevicePositionType of devices) and their tables. */
    static final String[] FACILITY = {"", "roads", "tollStations", "serviceAreas", "bridges", "tunnels", "slopes", "culverts",
            "materialStations", "", "facilities"};

    /** The display name of a facility row: TollStationName for TollStationUID and so on (hubs: CrossName). */
    static String nameOf(String table, JSONObject row) {
        String n = row.getString(Store.KEYS.get(table).replace("UID", "Name"));
        return n != null ? n : row.containsKey("CrossName") ? row.getString("CrossName") : row.getString("RoadName");
    }

    static int along(JSONObject row) {
        String pile = row.containsKey("PileNo") ? row.getString("PileNo") : row.containsKey("BeginPile") ? row.getString("BeginPile") : row.getString("CrossPileNo");
        return Store.km(pile) * 1000 + row.getIntValue(row.containsKey("PileNo") ? "PileDistance" : "BeginPileDistance");
    }

    /** Devices of a road near a point along it, split into up (1, 3) and down (2, 3) directions. */
    static JSONArray[] near(String road, int at) {
        JSONArray up = new JSONArray(), down = new JSONArray();
        for (JSONObject d : Store.all("devices", "RoadUID", road))
            if (Math.abs(along(d) - at) <= 600) {
                if (d.getIntValue("Direction") != 2) up.add(d);
                if (d.getIntValue("Direction") != 1) down.add(d);
            }
        return new JSONArray[]{up, down};
    }

    /** A road with its facilities in order along it (start, tolls, hubs, service areas, tunnels, bridges, end). */
    static JSONObject road(Req r, JSONObject road) {
        JSONObject v = view(r, "roads", road);
        String uid = road.getString("RoadUID");
        List<JSONObject> merge = new ArrayList<>();
        Object[][] kinds = {{"tollStations", 1}, {"relations", 2}, {"serviceAreas", 3}, {"tunnels", 4}, {"bridges", 5}};
        for (Object[] k : kinds)
            for (JSONObject f : Store.all((String) k[0], "RoadUID", uid)) {
                JSONArray[] dev = near(uid, along(f));
                JSONObject fv = view(r, (String) k[0], f);
                // A hub's MergeJson is the list of its crossings; the other kinds carry one object.
                String json = k[1].equals(2) ? new JSONArray(Collections.singletonList(fv)).toJSONString() : fv.toJSONString();
                merge.add(o("MergeType", k[1], "MergeName", nameOf((String) k[0], f), "MergeJson", json,
                        "Distance", along(f), "UpWayDevices", dev[0], "DownWayDevices", dev[1]));
            }
        for (String end : new String[]{"BeginPileNo", "EndPileNo"})
            merge.add(o("MergeType", 0, "MergeName", road.getString(end), "MergeJson", "", "Distance", Store.km(road.getString(end)) * 1000,
                    "UpWayDevices", new JSONArray(), "DownWayDevices", new JSONArray()));
        merge.sort((a, b) -> a.getIntValue("Distance") - b.getIntValue("Distance"));
        v.put("MergeInfoList", merge);
        return v;
    }

    static Object data(Req r) {
        Object d = need("devices", r.s("DeviceUID")).get("Data");
        return d == null ? new JSONArray() : d;
    }

    static List<JSONObject> devices(Req r, String regionParam) {
        List<JSONObject> rows = where(mine(r, "devices"), d -> d.getString("RegionUID") != null && d.getString("RegionUID").equals(r.s(regionParam)));
        return views(r, "devices", filter(r, rows, "DeviceType"));
    }

    /** Devices in sections by their place (PositionType / PositionName). */
    static List<JSONObject> sections(List<JSONObject> devices) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject d : devices)
            groups.computeIfAbsent(d.getString("PositionType"), k -> o("PositionType", d.get("PositionType"), "PositionName",
                    d.containsKey("PositionName") ? d.get("PositionName") : "监控设备", "ItemList", new JSONArray())).getJSONArray("ItemList").add(d);
        return new ArrayList<>(groups.values());
    }

    /** Devices chosen by road, facility kind and object, direction and type (the fault order form). */
    static List<JSONObject> byFilter(Req r) {
        List<JSONObject> rows = filter(r, filter(r, mine(r, "devices"), "RoadUID"), "DevicePositionType");
        if (r.has("ObjUID")) rows = where(rows, d -> r.s("ObjUID").equals(d.getString("RegionUID")));
        if (r.has("Direction")) rows = where(rows, d -> d.getIntValue("Direction") == 3 || r.s("Direction").equals(d.getString("Direction")));
        return filter(r, rows, "DeviceType");
    }

    // ---- vehicle tracks ----

    static List<JSONObject> track(Req r, String kind) {
        long from = Store.time(r.has("BegineTime") ? r.s("BegineTime") : r.s("StartDate")),
                to = Store.time(r.has("EndTime") ? r.s("EndTime") : r.s("EndDate"));
        List<JSONObject> out = where(Store.all("track", "VehicleNo", r.s("VehicleNo")), p -> kind.equals(p.getString("Kind"))
                && Store.time(p.getString("PositionTime")) >= from && (to == 0 || Store.time(p.getString("PositionTime")) <= to));
        out.sort((a, b) -> a.getString("PositionTime").compareTo(b.getString("PositionTime")));
        return out;
    }

    static JSONObject count(List<JSONObject> points, String begin, String end, JSONObject car) {
        return o("AllCount", points.size(), "BeginTime", begin, "EndTime", end, "PageCount", 100, "PageSize", (points.size() + 99) / 100,
                "VehicleType", car.get("VehicleType"), "VehicleTypeName", car.get("VehicleTypeName"));
    }

    /** Splits a track where the vehicle sent nothing for 30 minutes. */
    static List<JSONObject> trips(List<JSONObject> points, JSONObject car) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> cur = new ArrayList<>();
        for (JSONObject p : points) {
            if (!cur.isEmpty() && Store.time(p.getString("PositionTime")) - Store.time(cur.get(cur.size() - 1).getString("PositionTime")) > 1800000) {
                out.add(count(cur, cur.get(0).getString("PositionTime"), cur.get(cur.size() - 1).getString("PositionTime"), car));
                cur = new ArrayList<>();
            }
            cur.add(p);
        }
        if (!cur.isEmpty()) out.add(count(cur, cur.get(0).getString("PositionTime"), cur.get(cur.size() - 1).getString("PositionTime"), car));
        return out;
    }

    static JSONObject car(String table, Req r) {
        JSONObject v = Store.find(table, "VehicleNo", r.s("VehicleNo"));
        return v == null ? new JSONObject() : v;
    }

    // ---- use-car applications: AuditStatus 1 waiting for the department, 2 for a car, 3 car sent, 4 refused, 5 cancelled ----

    static boolean hasRole(Req r, String role) {
        JSONArray roles = r.user.getJSONArray("Roles");
        return roles != null && roles.contains(role);
    }

    /** What the caller may do with an application: 1 cancel (own), 2 department check, 3 send a car, 0 nothing. */
    static int status(Req r, JSONObject a) {
        int s = a.getIntValue("AuditStatus");
        boolean own = r.login().equals(a.getString("ApplyLogin"));
        if (s == 1 && hasRole(r, "DeptAudit") && !own) return 2;
        if (s == 1 && own) return 1;
        if (s == 2 && hasRole(r, "CarAudit")) return 3;
        return 0;
    }

    static JSONObject apply(Req r, JSONObject a) {
        JSONObject v = view(r, "carApplies", a);
        v.put("Status", status(r, a));
        v.put("AuditStatusContent", new String[]{"", "待部门审核", "待派车", "已派车", "已驳回", "已取消"}[a.getIntValue("AuditStatus")]);
        return v;
    }

    // ---- road-property claims ----

    static JSONObject caseView(Req r, JSONObject c) {
        JSONObject v = view(r, "cases", c);
        String doc = StubServer.BASE + "/doc?case=" + c.getString("CaseUID") + "&kind=";
        String[][] parts = {{"InspectionRecord", "HasRecord"}, {"AskRecord", "HasRecord"}, {"ProjectRelation", "HasRelation"},
                {"PaymentInfo", "HasPay"}, {"SurveyReport", "HasSurvey"}, {"FinalReport", "HasReport"}, {"Recipient", "HasRecipient"}};
        for (String[] p : parts) {
            JSONObject part = v.getJSONObject(p[0]);
            if (part == null) v.put(p[0], part = o(p[1], false));
            part.put("PreviewUrl", doc + p[0]);
        }
        List<JSONObject> photos = where(list(v, "AttachmentList").toJavaList(JSONObject.class), a -> a.getIntValue("AttachmentType") == 1);
        v.put("LivePicture", o("HasPicture", !photos.isEmpty(), "AttachList", photos, "PreviewUrl", doc + "LivePicture"));
        // the case's attachment list holds the uploaded scans (FileSource 2); site photos stand in LivePicture
        v.put("AttachmentList", where(list(v, "AttachmentList").toJavaList(JSONObject.class), a -> a.getIntValue("AttachmentType") == 2));
        // a claim list not yet drawn up starts from the default projects (price set, count 0)
        if (v.getJSONObject("ProjectRelation").get("ProjectRelationList") == null) {
            JSONArray projects = new JSONArray();
            for (JSONObject p : Store.t("claimProjects")) projects.add(Store.copy(p));
            v.getJSONObject("ProjectRelation").put("ProjectRelationList", projects);
        }
        v.put("PileNo", c.getString("BeginPile") + "+" + c.getIntValue("BeginPileDistance"));
        v.put("CaseTypeName", claimType(c.getString("CaseType")));
        v.put("History", c.getIntValue("State") == 0);
        return v;
    }

    static String claimType(String type) {
        for (JSONObject t : Store.t("claimTypes")) {
            if (t.getString("CaseType").equals(type)) return t.getString("TypeDefine");
            for (Object c : list(t, "Children"))
                if (((JSONObject) c).getString("CaseType").equals(type)) return ((JSONObject) c).getString("TypeDefine");
        }
        return "";
    }

    static JSONObject claim(Req r) {
        return need("cases", r.s("CaseUID"));
    }

    /** Stores one document part of a case: the given fields, or a JSON param when named. */
    static JSONObject part(Req r, String part, String flag, String json, String... fields) {
        JSONObject c = claim(r), p = c.getJSONObject(part) == null ? new JSONObject(true) : c.getJSONObject(part);
        p.put(flag, true);
        if (json != null) p.put(json, r.obj(json).isEmpty() ? JSON.parse(r.s(json)) : r.obj(json));
        for (String f : fields) p.put(f, r.s(f));
        c.put(part, p);
        return ok(c.getString("CaseUID"));
    }

    // ---- inspections: Mode 1 road surface, 2 special (under bridges), 3 other; State 1 planned, 2 under way, 3 ended ----

    static JSONObject inspection(Req r, int mode, JSONObject in) {
        JSONObject row = r.has("InspectUID") ? Store.find("inspections", "InspectUID", r.s("InspectUID")) : null;
        if (row == null) {
            row = record(r, new JSONObject());
            row.put("Mode", mode);
            row.put("ModeName", new String[]{"", "路面巡查", "专项巡查", "其他巡查"}[mode]);
            row.put("State", 1);
            row.put("DealList", new JSONArray());
            Store.add("inspections", row);
        }
        in.remove("InspectUID");
        row.putAll(in);
        JSONObject car = Store.find("vehicles", "IntVclUID", row.getString("IntVclUID"));
        if (car != null) row.put("VehicleNo", car.get("VehicleNo"));
        if (mode == 1) {
            row.put("PlanStartTime", row.getString("InspectDate") + " " + row.getString("InspectStartTime"));
            row.put("PlanEndTime", row.getString("InspectDate") + " " + row.getString("InspectEndTime"));
            String[] squad = {"", "早班", "中班", "晚班"};
            int s = row.getIntValue("Squard");
            row.put("SquardContent", s < squad.length ? squad[s] : "");
            row.put("Squad", s);
            row.put("SquadContent", row.get("SquardContent"));
            row.put("InspectProject", "路面巡查" + row.getString("InspectDate"));
            StringBuilder where = new StringBuilder();
            for (Object o : list(row, "ScopeList")) {
                JSONObject scope = (JSONObject) o, road = Store.find("roads", "RoadUID", scope.getString("RoadUID"));
                where.append(scope.getString("RoadName")).append(' ');
                // the patrolled stretch: the road from end to end
                for (String f : new String[]{"BeginPileNo", "BeginPileDistance", "EndPileNo", "EndPileDistance"})
                    if (road != null) scope.putIfAbsent(f, road.get(f));
            }
            row.put("ProjectAddress", where.toString().trim());
        } else if (mode == 2) {
            row.put("InspectProject", row.getString("BridgeBottomZoneName"));
            row.put("ProjectAddress", row.getString("RoadName") + " " + row.getString("BridgeName"));
            JSONObject zone = Store.find("bridgeZones", "BridgeBottomZoneUID", row.getString("BridgeBottomZoneUID"));
            if (zone != null) {
                row.put("Longitude", zone.get("Longitude"));
                row.put("Latitude", zone.get("Latitude"));
            }
        }
        // times are kept to the second, as the server writes its own
        for (String t : new String[]{"PlanStartTime", "PlanEndTime"})
            if (row.getString(t) != null && row.getString(t).length() == 16) row.put(t, row.getString(t) + ":00");
        return ok(row.getString("InspectUID"));
    }

    static JSONObject inspectView(Req r, JSONObject i) {
        // a planned inspection is under way once its planned start has come
        long start = Store.time(i.getString("PlanStartTime"));
        if (i.getIntValue("State") == 1 && start > 0 && start <= System.currentTimeMillis()) i.put("State", 2);
        JSONObject v = view(r, "inspections", i);
        JSONObject check = i.getJSONObject("InspectCheck");
        v.put("HasCondition", check != null);
        v.put("Condition", check == null ? "未检查" : check.getBooleanValue("IsAbnormal") ? "异常" : "正常");
        v.put("PreviewUrl", StubServer.BASE + "/doc?inspect=" + i.getString("InspectUID"));
        JSONObject stat = i.getJSONObject("InspectStatistics");
        List<JSONObject> fixed = new ArrayList<>(), custom = new ArrayList<>();
        if (stat != null) {
            for (Object o : list(stat, "ProjectRelation")) {
                JSONObject f = Store.copy((JSONObject) o);
                f.put("InspectUID", i.get("InspectUID"));
                (Store.find("dict", "DataDefineUID", f.getString("ProjectUID")) != null ? fixed : custom).add(f);
            }
        }
        v.put("FieldList", fixed);
        v.put("CustomFieldList", custom);
        return v;
    }

    static List<JSONObject> inspections(Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : page(r, rows, "inspections")) out.add(inspectView(r, i));
        return out;
    }

    static List<JSONObject> insp(Req r, int mode, boolean ended) {
        return where(rows(r, "inspections", ended), i -> mode == 0 || i.getIntValue("Mode") == mode);
    }

    static void register() {
        // roads and fixed facilities
        on("GetAllHighWayRoadInfo GetHighWayRoadList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject road : mine(r, "roads")) out.add(road(r, road));
            return out;
        });
        on("GetAllGroupHighWayRoadInfo", r -> views(r, "roads", groupRows(r, "roads")));
        on("GetAllRoadPileInfo GetAllPileInfo", r -> filter(r, mine(r, "piles"), "RoadDirection", "Direction"));
        on("GetAllDeviceBaseInfo", r -> views(r, "devices", filter(r, mine(r, "devices"), "DeviceType")));
        Map<String, String> tables = new LinkedHashMap<>();
        tables.put("GetAllTollStationInfo", "tollStations");
        tables.put("GetAllServiceAreaInfo", "serviceAreas");
        tables.put("GetAllHighWayRoadRelationInfo", "relations");
        tables.put("GetAllTunnelInfo", "tunnels");
        tables.put("GetAllBridgeInfo", "bridges");
        tables.put("GetAllSlopeInfo", "slopes");
        tables.put("GetAllCulvertInfo", "culverts");
        tables.put("GetAllMaterialStationInfo", "materialStations");
        tables.put("GetAlwaysShowFalicityInfo", "facilities");
        for (Map.Entry<String, String> e : tables.entrySet()) on(e.getKey(), r -> views(r, e.getValue(), mine(r, e.getValue())));
        on("GetBasicDataChangeState", r -> {
            boolean changed = Store.time(r.s("UpdatedTime")) < Store.time(Store.loaded);
            return o("HighWayRoadChange", changed, "TollStationChange", changed, "ServiceAreaChange", changed,
                    "DeviceDataChange", changed, "PileChange", changed);
        });
        String[][] details = {{"GetTollStationDetailInfo", "tollStations", "TollStationUID"}, {"GetServiceAreaDetailInfo", "serviceAreas", "ServiceAreaUID"},
                {"GetBridgeDetailInfo", "bridges", "BridgeUID"}, {"GetCulvertDetailInfo", "culverts", "CulvertUID"}, {"GetSlopeDetailInfo", "slopes", "SlopeUID"},
                {"GetMaterialStationDetailInfo", "materialStations", "StationUID"}, {"GetOtherFalicityDetailInfo", "facilities", "FalicityUID"},
                {"GetTunnelDetailInfo", "tunnels", "TunnelUID"}};
        for (String[] d : details)
            on(d[0], r -> {
                JSONObject v = view(r, d[1], need(d[1], r.s(d[2])));
                if (d[1].equals("tunnels")) {
                    List<JSONObject> dirs = new ArrayList<>();
                    for (int dir = 1; dir <= 2; dir++) {
                        final int k = dir;
                        List<JSONObject> devs = where(Store.all("devices", "RegionUID", v.getString("TunnelUID")), x -> x.getIntValue("Direction") != 3 - k);
                        dirs.add(o("DirectionName", direction(Store.find("roads", "RoadUID", v.getString("RoadUID")), dir), "IsUpDown", dir,
                                "MergeDevices", devs, "StatusDevices", new JSONArray()));
                    }
                    v.put("DiretionDevices", dirs);
                }
                return v;
            });
        on("GetTollStationDeviceInfo", r -> sections(devices(r, "TollStationUID")));
        on("GetMaterialStationDeviceInfo", r -> sections(devices(r, "StationUID")));
        on("GetServiceAreaDeviceInfo", r -> devices(r, "ServiceAreaUID"));
        on("GetBridgeDeviceInfo", r -> devices(r, "BridgeUID"));
        on("GetCulvertDeviceInfo", r -> devices(r, "CulvertUID"));
        on("GetSlopeDeviceInfo", r -> devices(r, "SlopeUID"));
        on("GetTunnelLightDeviceInfo", r -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject d : filter(r, Store.all("devices", "RegionUID", r.s("TunnelUID")), "Direction"))
                if (d.getIntValue("DeviceType") == 29) {
                    JSONObject g = groups.computeIfAbsent(d.getJSONObject("Data").getString("LightType"),
                            k -> o("LightType", k, "OnCount", 0, "OffCount", 0));
                    String f = d.getJSONObject("Data").getBooleanValue("On") ? "OnCount" : "OffCount";
                    g.put(f, g.getIntValue(f) + 1);
                }
            return new ArrayList<>(groups.values());
        });
        on("GetTunnelMoniterDeviceInfo", r -> {
            Map<Integer, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject d : filter(r, Store.all("devices", "RegionUID", r.s("TunnelUID")), "Direction"))
                if (d.getIntValue("DeviceType") != 4) {
                    JSONObject data = d.get("Data") instanceof JSONObject ? Store.copy(d.getJSONObject("Data")) : new JSONObject();
                    data.put("PileNo", d.get("PileNo"));
                    data.put("DeviceUID", d.get("DeviceUID"));
                    groups.computeIfAbsent(d.getIntValue("DeviceType"), k -> o("MoniterType", k, "MoniterName", d.get("DeviceTypeName"),
                            "MoniterJson", new JSONArray())).getJSONArray("MoniterJson").add(data.toJSONString());
                }
            return new ArrayList<>(groups.values());
        });
        on("GetCMSData GetVDData GetCOVIData GetGantryStatistics GetWindData GetLightIntensityData GetWeatherStationData", Assets::data);
        on("GetCameraPictures", r -> {
            JSONObject d = need("devices", r.s("DeviceUID"));
            JSONObject fav = favorite(r, d.getString("DeviceUID"));
            return o("PlaySource", d.get("PlaySource"), "VideoPictures", list(d, "Pictures"), "FavoriteInfo", fav);
        });
        on("GetCameraPlayInfo", r -> need("devices", r.s("DeviceUID")).getString("PlaySource") + ("2".equals(r.s("PlayType")) ? "_hd" : ""));
        on("GetFacilityByType", r -> {
            int type = r.i("FacilityType", 0);
            List<JSONObject> out = new ArrayList<>();
            if (type > 0 && type < FACILITY.length && !FACILITY[type].isEmpty())
                for (JSONObject f : filter(r, mine(r, FACILITY[type]), "RoadUID"))
                    out.add(o("RoadUID", f.get("RoadUID"), "RoadDirection", f.get("IsUpDown"), "FacilityUID", f.get(Store.KEYS.get(FACILITY[type])),
                            "SystemCode", f.get("SystemCode"), "FacilityName", nameOf(FACILITY[type], f)));
            return out;
        });
        on("GetTollStationAccessoryInfo", r -> Store.all("accessories", "TollStationUID", r.s("TollStationUID")));
        on("GetAllBridgeBottomZoneInfo", r -> views(r, "bridgeZones", Store.all("bridgeZones", "BridgeUID", r.s("BridgeUID"))));
        on("SearchDeviceTypeByFilter", r -> {
            Map<String, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject d : byFilter(r))
                types.putIfAbsent(d.getString("DeviceType"), o("DeviceType", d.get("DeviceType"), "DeviceTypeName", d.get("DeviceTypeName")));
            return new ArrayList<>(types.values());
        });
        on("SearchDeviceListByFilter", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : byFilter(r)) out.add(o("DeviceUID", d.get("DeviceUID"), "SystemCode", d.get("SystemCode"), "DeviceName", d.get("DeviceName")));
            return out;
        });

        // buses and dangerous-goods vehicles
        on("GetAllLastestVehicleDynamic", r -> views(r, "busVehicles", mine(r, "busVehicles")));
        on("GetAlarmVehicleInfo GetBDVehicleDetailInfo", r -> {
            JSONObject v = Store.copy(Store.find("busVehicles", "VehicleNo", r.s("VehicleNo")));
            if (v == null) throw new Fail("003", "未找到车辆");
            v.put("VehicleType", v.get("VehicleTypeName"));
            return v;
        });
        on("GetBDAlarmList", r -> views(r, "bdAlarms", page(r, mine(r, "bdAlarms"), "bdAlarms", "BDAlarmUID")));
        on("GetBusDangeroursHistoryCount", r -> count(track(r, "bus"), r.s("BegineTime"), r.s("EndTime"), car("busVehicles", r)));
        on("SearchHistoryTrajectory", r -> trips(track(r, "bus"), car("busVehicles", r)));
        on("SearchHistoryTrajectoryDataByPage", r -> page(r, track(r, "bus"), "track"));

        // the unit's own vehicles
        on("GetAllInternalVehicleDynamicData", r -> views(r, "vehicles", mine(r, "vehicles")));
        on("GetIntVclBaseInfo", r -> views(r, "vehicles", mine(r, "vehicles")));
        on("GetIntVclDetailInfo", r -> {
            JSONObject car = Store.find("vehicles", "VehicleNo", r.s("VehicleNo"));
            if (car == null) throw new Fail("003", "未找到车辆");
            JSONObject v = view(r, "vehicles", car);
            for (JSONObject a : Store.all("carApplies", "VehicleNo", car.getString("VehicleNo")))
                if (a.getIntValue("AuditStatus") == 3 && !v.containsKey("ApplyRecordContent")) {
                    JSONObject c = o("ApplyUser", a.get("ApplyUser"), "Driver", a.get("Driver"), "StartAddress", a.get("StartAddress"),
                            "EndAddress", a.get("EndAddress"), "StartDate", a.get("StartDate"), "EndDate", a.get("EndDate"));
                    v.put("ApplyRecordContent", c);
                    v.putAll(c);
                }
            return v;
        });
        on("GetIntVclDynamicHistoryCount", r -> count(track(r, "vcl"), r.s("StartDate"), r.s("EndDate"), car("vehicles", r)));
        on("GetIntVclDynamicHistoryList", r -> page(r, track(r, "vcl"), "track"));
        on("GetIntVclDynamicHistoryTrajectory", r -> trips(track(r, "vcl"), car("vehicles", r)));
        on("GetIntVclAlarmList", r -> views(r, "vclAlarms", page(r, mine(r, "vclAlarms"), "vclAlarms", "IntVclAlarmUID")));
        on("GetIntVclOrgRelation", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject org : mine(r, "orgs")) {
                List<String> cars = new ArrayList<>();
                for (JSONObject v : Store.all("vehicles", "OrgUID", org.getString("OrgUID"))) cars.add(v.getString("VehicleNo"));
                if (!cars.isEmpty()) out.add(o("OrgUID", org.get("OrgUID"), "OrgName", org.get("OrgName"), "VehicleList", cars));
            }
            return out;
        });
        on("InputIntVclDrivedRecordInfo", r -> {
            JSONObject d = record(r, r.obj("IntVclDrivedRecordInfo"));
            d.put("RecordState", 1);
            d.put("CreationTime", Store.now());
            d.put("RecordCreatorName", r.userName());
            return ok(Store.add("drives", d).getString("RecordUID"));
        });
        on("ReportIntVclApplyRecord", r -> {
            JSONObject a = record(r, o("StartAddress", r.s("Departure"), "EndAddress", r.s("Destination"), "StartDate", r.s("DepartureTime"),
                    "EndDate", r.s("ReturnTime"), "UsedCarDescription", r.s("ApplyDetail"), "ApplyUser", r.userName(), "ApplyLogin", r.login(),
                    "ApplyUserPhone", r.user.get("MobilePhone"), "ApplyDate", Store.now(), "AuditStatus", 1, "ApplyType", 1));
            a.put("ApplyCode", "YC" + Store.now().replaceAll("[^0-9]", ""));
            return ok(Store.add("carApplies", a).getString("RecordUID"));
        });
        on("GetIntVclApplyRecordList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : rows(r, "carApplies", false))
                if (status(r, a) > 0 || r.login().equals(a.getString("ApplyLogin"))) out.add(apply(r, a));
            return out;
        });
        on("GetIntVclHistoryApplyRecordList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : page(r, rows(r, "carApplies", true), "carApplies", "RecordUID")) out.add(apply(r, a));
            return out;
        });
        on("GetIntVclApplyRecordDetail", r -> apply(r, need("carApplies", r.s("RecordUID"))));
        on("AuditApplyRecord", r -> {
            JSONObject a = need("carApplies", r.s("RecordUID"));
            if (status(r, a) != 2) return state(0, "无权审核该申请");
            boolean pass = "True".equalsIgnoreCase(r.s("AuditStatus"));
            a.put("AuditApplyRecordInfo", o("DepartmentAuditUser", r.userName(), "IsDepartmentAuditPass", pass,
                    "DepartmentAuditRemark", r.s("Remark"), "DepartmentAuditDate", Store.now()));
            a.put("AuditStatus", pass ? 2 : 4);
            return ok(a.getString("RecordUID"));
        });
        on("CarAuditApplyRecord", r -> {
            JSONObject a = need("carApplies", r.s("RecordUID"));
            if (status(r, a) != 3) return state(0, "无权派车");
            boolean pass = "True".equalsIgnoreCase(r.s("AuditStatus"));
            JSONObject org = Store.find("orgs", "OrgUID", r.s("OrgUID"));
            a.put("CarAuditApplyRecordInfo", o("CarDepartmentAuditUser", r.userName(), "IsCarDepartmentAuditPass", pass,
                    "CarDepartmentAuditRemark", r.s("Remark"), "CarDepartmentAuditDate", Store.now(), "Driver", r.s("Driver"),
                    "DriverPhone", r.s("DriverTel"), "VehicleNo", r.s("VehicleNo"), "VehicleOrg", org == null ? r.s("OrgUID") : org.get("OrgName")));
            a.put("AuditStatus", pass ? 3 : 4);
            if (pass) {
                a.put("VehicleNo", r.s("VehicleNo"));
                a.put("Driver", r.s("Driver"));
            }
            return ok(a.getString("RecordUID"));
        });
        on("CancelApplyRecord", r -> {
            JSONObject a = need("carApplies", r.s("RecordUID"));
            if (status(r, a) != 1) return state(0, "该申请不能取消");
            a.put("AuditStatus", 5);
            return ok(a.getString("RecordUID"));
        });

        // road-property claims: State 1 open, 0 closed
        on("GetRoadClaimTypeInfo", r -> Store.t("claimTypes"));
        on("GetRoadClaimProjectData", r -> Store.t("dict"));
        on("ReportRoadClaimCaseInfo", r -> {
            JSONObject c = record(r, r.obj("CaseReportInfo"));
            long n = Store.t("cases").stream().filter(x -> x.getString("ReportTime").startsWith(Store.now().substring(0, 4))).count() + 1;
            c.put("CaseNo", c.getString("CaseNoType") + Store.now().substring(0, 4) + "年第" + String.format("%03d", n) + "号");
            c.put("State", 1);
            c.put("AttachmentList", new JSONArray());
            Events.locate(c);
            return ok(Store.add("cases", c).getString("CaseUID"));
        });
        on("EditRoadClaimCaseInfo", r -> {
            JSONObject c = claim(r);
            c.putAll(r.obj("CaseReportInfo"));
            Events.locate(c);
            return ok(c.getString("CaseUID"));
        });
        on("GetRoadClaimCaseDetailInfo", r -> caseView(r, claim(r)));
        on("AddCaseInspectionRecordInfo", r -> part(r, "InspectionRecord", "HasRecord", "InspectionRecord"));
        on("AddCaseAskRecordInfo", r -> part(r, "AskRecord", "HasRecord", "AskRecord"));
        on("AddCaseSurveyReportInfo", r -> part(r, "SurveyReport", "HasSurvey", "SurveyReport"));
        on("AddCaseProjectRelationInfo", r -> {
            part(r, "ProjectRelation", "HasRelation", null, "ProcessingUnitLocation", "ProcessingUnitReceptionTime",
                    "ProcessingUnitContactNumber", "ProcessingUnitComplaintNumber");
            claim(r).getJSONObject("ProjectRelation").put("ProjectRelationList", JSONArray.parseArray(r.s("ProjectRelation")));
            return ok(r.s("CaseUID"));
        });
        on("AddCasePaymentAddressInfo", r -> {
            part(r, "PaymentInfo", "HasPay", null, "PaymentAddress", "PaymentUnit", "PaymentReason");
            double sum = 0;
            JSONObject rel = claim(r).getJSONObject("ProjectRelation");
            if (rel != null) for (Object o : list(rel, "ProjectRelationList"))
                sum += ((JSONObject) o).getDoubleValue("projectPrice") * ((JSONObject) o).getDoubleValue("projectCount");
            claim(r).getJSONObject("PaymentInfo").put("PaymentHtml", "<p>" + claim(r).getString("Litigant") + "：</p><p>" + r.s("PaymentReason")
                    + "，应赔（补）偿 " + sum + " 元，请于十五日内交至" + r.s("PaymentUnit") + "（" + r.s("PaymentAddress") + "）。</p>");
            return ok(r.s("CaseUID"));
        });
        on("AddCaseRecipientInfo", r -> part(r, "Recipient", "HasRecipient", null, "Recipient", "RecipientUnit", "RecipientAddress",
                "RecipientInstrument", "RecipientRemark"));
        on("AddCaseFinalReportInfo", r -> {
            part(r, "FinalReport", "HasReport", null);
            JSONObject f = o("UndertakerOne", r.s("UndertakerOne"), "LawAccountOne", r.s("LawAccountOne"), "UndertakerTwo", r.s("UndertakerTwo"),
                    "LawAccountTwo", r.s("LawAccountTwo"), "Implementation", r.s("Implementation"), "EndRemark", r.s("EndRemark"));
            f.put("DecideHtml", "<p>" + claim(r).getString("CaseNo") + "</p><p>" + r.s("Implementation") + "</p><p>" + r.s("EndRemark") + "</p>");
            claim(r).getJSONObject("FinalReport").put("FinalReport", f);
            return ok(r.s("CaseUID"));
        });
        on("UploadCaseFiles", r -> {
            JSONArray files = list(claim(r), "AttachmentList");
            JSONObject old = null;
            for (Object o : files) if (((JSONObject) o).getString("AttachmentUID").equals(r.s("AttachmentUID"))) old = (JSONObject) o;
            files.remove(old);
            List<String> urls = new ArrayList<>(r.pictures);
            urls.addAll(r.videos);
            for (String url : urls)
                files.add(o("AttachmentUID", Store.uid(), "CaseUID", r.s("CaseUID"), "AttachmentType", r.i("FileSource", 1),
                        "AttachmentSubType", r.i("AttachType", 0), "AttachmentName", url.substring(url.indexOf('_') + 1), "AttachUrl", url,
                        "BasCreateUID", r.uid(), "BasCreateTime", Store.now()));
            return ok(urls.isEmpty() ? "已删除" : ((JSONObject) files.get(files.size() - 1)).getString("AttachmentUID"));
        });
        on("EndRoadClaimCase", r -> {
            claim(r).put("State", 0);
            claim(r).put("EndTime", Store.now());
            return ok(r.s("CaseUID"));
        });
        on("GetAllRoadClaimCaseByPage", r -> cases(r, rows(r, "cases", false)));
        on("GetAllHistoryRoadClaimCaseByPage", r -> cases(r, rows(r, "cases", true)));
        on("SearchRoadClaimCase", r -> cases(r, search(r, "cases", rows(r, "cases", true))));
        on("GetAllHistoryRoadClaimCaseByType", r -> cases(r, filter(r, rows(r, "cases", true), "CaseType", "CaseType", "CaseParentType")));

        // inspections
        on("ReportSurfaceInspectInfo", r -> inspection(r, 1, r.obj("InspectReportInfo")));
        on("ReportSpecialInspectInfo", r -> inspection(r, 2, r.obj("InspectReportInfo")));
        on("ReportOtherInspectInfo", r -> inspection(r, 3, r.obj("InspectReportInfo")));
        on("AddRoadInspectDeal", r -> {
            JSONObject i = need("inspections", r.s("InspectUID")), in = r.obj("DealReportInfo"), d = deal(r, in.getString("DealDetail"), "巡查处理");
            d.putAll(in);
            d.put("InspectUID", i.get("InspectUID"));
            d.putIfAbsent("Position", in.getString("Address"));
            d.putIfAbsent("Address", in.getString("Position"));
            list(i, "DealList").add(0, d);
            if (i.getIntValue("State") == 1) i.put("State", 2);
            return ok(i.getString("InspectUID"));
        });
        on("AddRoadInspectFollowup", r -> {
            need("inspections", r.s("InspectUID")).put("FollowUpOnTheCase", r.s("Followup"));
            return ok(r.s("InspectUID"));
        });
        on("AddRoadInspectReCheck", r -> {
            JSONObject i = need("inspections", r.s("InspectUID"));
            for (String f : new String[]{"ReviewTheVerification", "Acceptor", "AcceptanceTime"}) i.put(f, r.s(f));
            return ok(r.s("InspectUID"));
        });
        on("AddRoadInspectCheck", r -> {
            JSONObject c = r.obj("CheckReportInfo");
            c.put("InspectUID", r.s("InspectUID"));
            need("inspections", r.s("InspectUID")).put("InspectCheck", c);
            return ok(r.s("InspectUID"));
        });
        on("AddRoadInspectStatitics", r -> {
            need("inspections", r.s("InspectUID")).put("InspectStatistics", r.obj("StatisticsReportInfo"));
            return ok(r.s("InspectUID"));
        });
        on("EndRoadInspect", r -> {
            JSONObject i = need("inspections", r.s("InspectUID"));
            i.put("State", 3);
            i.put("EndTime", Store.now());
            return ok(r.s("InspectUID"));
        });
        on("GetAllRoadInspectByPage", r -> inspections(r, insp(r, 0, false)));
        on("GetAllSurfaceInspectByPage", r -> inspections(r, insp(r, 1, false)));
        on("GetAllSpecialInspectByPage", r -> inspections(r, insp(r, 2, false)));
        on("GetAllOtherInspectByPage", r -> inspections(r, insp(r, 3, false)));
        on("GetAllHistoryRoadInspectByPage", r -> inspections(r, insp(r, 0, true)));
        on("SearchRoadInspectByKey", r -> inspections(r, search(r, "inspections", insp(r, 0, true))));
        on("SearchRoadInspectByDate", r -> inspections(r, where(insp(r, 0, true), i -> String.valueOf(i.get("PlanStartTime"))
                .startsWith(r.s("SearchDate").replace('.', '-').replace('/', '-')))));
        on("SearchRoadInspectByMode", r -> inspections(r, filter(r, insp(r, 0, true), "InspectMode", "Mode")));
        on("GetRoadInspectDetailInfo GetSurfaceInspectDetailInfo GetSpecialInspectDetailInfo GetOtherInspectDetailInfo",
                r -> inspectView(r, need("inspections", r.s("InspectUID"))));
    }

    static List<JSONObject> cases(Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : page(r, rows, "cases")) out.add(caseView(r, c));
        return out;
    }

    /** The lines of a case document or an inspection record, for the PDF preview. */
    static List<String> document(Map<String, String> q) {
        List<String> lines = new ArrayList<>();
        JSONObject row = q.containsKey("case") ? Store.find("cases", "CaseUID", q.get("case")) : Store.find("inspections", "InspectUID", q.get("inspect"));
        if (row == null) return lines;
        JSONObject part = q.containsKey("kind") ? row.getJSONObject(q.get("kind")) : row;
        lines.add(q.containsKey("case") ? row.getString("CaseNo") + " " + q.get("kind") : row.getString("InspectProject"));
        flatten("", part == null ? new JSONObject() : part, lines);
        return lines;
    }

    private static void flatten(String prefix, Object v, List<String> lines) {
        if (v instanceof JSONObject) for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) flatten(e.getKey(), e.getValue(), lines);
        else if (v instanceof JSONArray) for (Object o : (JSONArray) v) flatten(prefix, o, lines);
        else if (v != null && !prefix.endsWith("Url") && !prefix.endsWith("Html")) lines.add(prefix + ": " + v);
    }
}
