// Stands in for the app's backend: events, daily maintenance, fault orders, toll events and revenue, live sessions.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Methods.*;

final class Events {
    static final String ROOTS = "3,6,10";

    static boolean ended(JSONObject e) {
        return ENDS.get("events").contains(e.getIntValue("State"));
    }

    static List<JSONObject> current(Req r, String roots) {
        List<String> rs = Arrays.asList(roots.split(","));
        return where(rows(r, "events", false), e -> rs.contains(e.getString("IncidentRootType")));
    }

    static List<JSONObject> history(Req r) {
        return filter(r, rows(r, "events", true), "IncidentRootType");
    }

    /** A type param matches the event's type, its parent type or its root type. */
    static List<JSONObject> byType(Req r, List<JSONObject> rows) {
        return filter(r, rows, "IncidentType", "IncidentType", "IncidentParentType", "IncidentRootType");
    }

    /** Creates (or with an existing IncidentUID edits) an event reported by the app. */
    static JSONObject report(Req r, String root, JSONObject in) {
        JSONObject e = r.has("IncidentUID") ? Store.find("events", "IncidentUID", r.s("IncidentUID")) : null;
        if (e != null) {
            e.putAll(in);
            locate(e);
            list(e, "EventDealList").add(0, deal(r, "修改了事件信息", "信息修改"));
            return ok(e.getString("IncidentUID"));
        }
        e = record(r, in);
        e.put("IncidentRootType", Integer.parseInt(root));
        e.put("State", "3".equals(root) ? 1 : 2);
        e.put("IncidentNo", "SJ" + Store.now().replaceAll("[^0-9]", ""));
        if (!e.containsKey("OccurTime")) e.put("OccurTime", e.containsKey("PlanOccurTime") ? e.get("PlanOccurTime") : Store.now());
        e.put("IncidentSource", e.containsKey("IncidentSource") ? e.get("IncidentSource") : 1);
        locate(e);
        e.put("EventDealList", new JSONArray());
        list(e, "EventDealList").add(deal(r, e.getString("IncidentDetail"), "上报事件"));
        if (!r.pictures.isEmpty()) e.put("LastedPicUrl", r.pictures.get(0));
        Store.add("events", e);
        Feed.push(30, Arrays.asList(eventView(r, e)));
        return ok(e.getString("IncidentUID"));
    }

    /** Fills position text and, when the app sent none, coordinates from the pile. */
    static void locate(JSONObject e) {
        if (e.getDoubleValue("Longitude") == 0) {
            e.remove("Longitude");
            Store.place(e);
        }
        Object[] at = Store.byUid(e.getString("PositionUID"));
        String place = at == null || "roads".equals(at[0]) ? null : Assets.nameOf((String) at[0], (JSONObject) at[1]);
        JSONObject road = Store.find("roads", "RoadUID", e.getString("RoadUID"));
        e.put("Position", place != null ? place : (road == null ? "" : road.getString("RoadName")) + " " + e.getString("BeginPile"));
        e.put("PositionDetail", place != null ? place : e.getString("BeginPile") + "+" + e.getIntValue("BeginPileDistance"));
        e.put("UpdateTime", Store.now());
    }

    static JSONObject eventView(Req r, JSONObject e) {
        JSONObject v = view(r, "events", e);
        JSONObject road = Store.find("roads", "RoadUID", e.getString("RoadUID"));
        if (road != null) v.put("Direction", direction(road, Store.num(e.get("RoadDirection"))));
        JSONObject p = v.getJSONObject("PatchRecordInfo");
        if (p == null && Arrays.asList("6", "10").contains(e.getString("IncidentRootType"))) v.put("PatchRecordInfo", p = new JSONObject());
        if (p != null) {
            v.put("Casualties", p.getIntValue("InjuryCount") + p.getIntValue("DeathCount"));
            v.put("InvolvedVehicleCount", p.getIntValue("AccidentTruckCount") + p.getIntValue("AccidentPassengerCount")
                    + p.getIntValue("AccidentCarCount") + p.getIntValue("HazardousCarCount"));
        }
        if ("3".equals(e.getString("IncidentRootType")))
            v.put("ConstructInfo", o("PlanOccurTime", e.get("PlanOccurTime"), "PlanEndTime", e.get("PlanEndTime"), "Content", e.get("Content"),
                    "Department", e.get("Department"), "Header", e.get("Header"), "Telephone", e.get("Telephone")));
        List<JSONObject> lives = where(Store.t("lives"), l -> e.getString("IncidentUID").equals(l.getJSONObject("LiveRelationInfo") == null ? null
                : l.getJSONObject("LiveRelationInfo").getString("RelationUID")));
        v.put("EventLiveInfoList", lives);
        for (JSONObject l : lives) if (l.getIntValue("State") == 1) v.put("LiveInfo", l);
        List<JSONObject> res = new ArrayList<>();
        for (String t : new String[]{"tollStations", "serviceAreas", "materialStations"})
            for (JSONObject f : Store.all(t, "RoadUID", e.getString("RoadUID"))) {
                int d = Store.metres(e.getDoubleValue("Longitude"), e.getDoubleValue("Latitude"), f.getDoubleValue("Longitude"), f.getDoubleValue("Latitude"));
                String name = f.containsKey("TollStationName") ? f.getString("TollStationName") : f.containsKey("ServiceAreaName")
                        ? f.getString("ServiceAreaName") : f.getString("StationName");
                res.add(o("ResourceName", name, "ResourceType", t.equals("tollStations") ? 1 : t.equals("serviceAreas") ? 2 : 3,
                        "Address", f.getString("PileNo"), "Telephone", f.getString("Telephone"), "Distance", d));
            }
        res.sort((a, b) -> a.getIntValue("Distance") - b.getIntValue("Distance"));
        v.put("EventResourceList", res);
        if (!v.containsKey("PrePlanExecuteList")) v.put("PrePlanExecuteList", new JSONArray());
        return v;
    }

    /** One page of events, as the app sees them. */
    static List<JSONObject> evs(Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : page(r, rows, "events")) out.add(listed(r, e));
        return out;
    }

    /** An event as a list row: the app's list items carry the root type (3, 6, 10) as IncidentType. */
    static JSONObject listed(Req r, JSONObject e) {
        JSONObject v = eventView(r, e);
        v.put("IncidentType", e.get("IncidentRootType"));
        return v;
    }

    static JSONObject event(Req r, String param) {
        JSONObject e = need("events", r.s(param));
        watch(r, e.getString("IncidentUID"));
        return eventView(r, e);
    }

    /** Group history filter: dates, roots, places, levels, roads and the three yes/no marks. */
    static List<JSONObject> groupHistory(Req r) {
        long from = Store.time(r.s("StartTime")), to = Store.time(r.s("EndTime"));
        List<JSONObject> rows = where(groupRows(r, "events"), e -> ended(e) && Store.time(e.getString("OccurTime")) >= from
                && (to == 0 || Store.time(e.getString("OccurTime")) < to + 86400000L));
        for (String f : new String[]{"IncidentRootType", "PositionType", "IncidentLevel", "RoadUID"}) rows = filter(r, rows, f);
        if ("true".equals(r.s("HasHazardous"))) rows = where(rows, e -> patch(e).getIntValue("HazardousCarCount") > 0);
        if ("true".equals(r.s("HasHighwayPropertyLoss"))) rows = where(rows, e -> e.getBooleanValue("HasHighwayPropertyLoss"));
        if ("true".equals(r.s("InjuryDeath"))) rows = where(rows, e -> patch(e).getIntValue("InjuryCount") + patch(e).getIntValue("DeathCount") > 0);
        return rows;
    }

    /** A maintenance scope with the name of its unit (1 米, 2 平方米, 3 个, else 其他). */
    static String scope(String scope, int unit) {
        return scope + (unit >= 1 && unit <= 3 ? new String[]{"米", "平方米", "个"}[unit - 1] : "其他");
    }

    /** Maintenance work is 未开始 (1) until its planned start time has come, then 进行中 (2), as a first progress step also makes it. */
    static JSONObject begun(JSONObject m) {
        String start = m.getString(m.containsKey("PlanOccurTime") ? "PlanOccurTime" : "OccurTime");
        if (m.getIntValue("State") == 1 && Store.now().compareTo(start) >= 0) m.put("State", 2);
        return m;
    }

    static JSONObject patch(JSONObject e) {
        JSONObject p = e.getJSONObject("PatchRecordInfo");
        return p == null ? new JSONObject() : p;
    }

    static void register() {
        on("ReportAccidentEventDetailInfo", r -> report(r, "6", r.obj("EventReportInfo")));
        on("ReportOtherEventDetailInfo", r -> report(r, "10", r.obj("EventReportInfo")));
        on("ReportConstructionEventDetailInfo", r -> report(r, "3", r.obj("EventReportInfo")));
        on("EditAccidentEventInfo EditOtherEventInfo EditAccidentEventInfoAndAddDeal", r -> {
            JSONObject e = need("events", r.s("IncidentUID")), in = r.obj("EventEditInfo");
            String pile = e.getString("BeginPile") + "+" + e.getIntValue("BeginPileDistance");
            // levels count from 1: the edit forms have no level field and send 0
            for (String k : new String[]{"BeginPile", "BeginPileDistance", "EndPile", "EndPileDistance", "IncidentParentType", "IncidentType", "IncidentLevel"})
                if (in.get(k) != null && !(k.equals("IncidentLevel") && in.getIntValue(k) == 0)) e.put(k, in.get(k));
            if (!pile.equals(e.getString("BeginPile") + "+" + e.getIntValue("BeginPileDistance"))) e.remove("Longitude");
            locate(e);
            JSONObject p = patch(e);
            p.putAll(in);
            for (String k : new String[]{"AccidentCar", "AccidentTruck", "AccidentPassenger", "HazardousCar"})
                if (in.get(k) != null) p.put(k + "Count", Arrays.stream(in.getString(k).split(",")).filter(x -> !x.trim().isEmpty()).count());
            p.put("AccidentReasonName", dictName("EventReasonTypeList", in.getString("AccidentReason")));
            e.put("PatchRecordInfo", p);
            list(e, "EventDealList").add(0, deal(r, r.has("DealDetail") ? r.s("DealDetail") : "修改了事件信息", "信息修改"));
            return ok(e.getString("IncidentUID"));
        });
        on("ReportEventDeal AddConstructionEventDeal", r -> {
            JSONObject e = need("events", r.s("IncidentUID"));
            if (e.getIntValue("State") == 1) {
                e.put("State", 2);
                e.put("OccurTime", r.has("EndTime") ? r.s("EndTime") : Store.now());
            }
            list(e, "EventDealList").add(0, deal(r, r.s("DealDetail"), "更新进展"));
            if (!r.pictures.isEmpty()) e.put("LastedPicUrl", r.pictures.get(0));
            e.put("UpdateTime", Store.now());
            return ok(e.getString("IncidentUID"));
        });
        on("StopOrCancelEvent", r -> {
            JSONObject e = need("events", r.s("IncidentUID"));
            if (ended(e)) return state(0, "事件已结束");
            e.put("State", e.getIntValue("State") == 1 ? 6 : 3);
            e.put("EndTime", r.has("EndTime") ? r.s("EndTime") : Store.now());
            list(e, "EventDealList").add(0, deal(r, e.getIntValue("State") == 6 ? "取消事件" : "结束事件", "结束"));
            return ok(e.getString("IncidentUID"));
        });
        on("ShowEventCommand", r -> {
            JSONObject e = need("events", r.s("IncidentUID"));
            list(e, "EventCommandList").add(o("CommandUID", Store.uid(), "IncidentUID", e.get("IncidentUID"), "CommandContent", "到场",
                    "CommandUser", r.userName(), "Department", orgName(r.user), "CommandTime", Store.now(), "Position", r.s("Position")));
            return ok("签到成功");
        });
        on("ConfirmEventCommand", r -> {
            JSONObject n = need("notices", r.s("NoticeUID"));
            if (n.getIntValue("NoticeType") != 0) return state(0, "该公告不是事件指令");
            JSONObject content = JSON.parseObject(n.getString("NoticeContent"));
            if (content.getString("ConfirmTime") != null) return state(0, "指令已确认");
            content.put("ConfirmTime", Store.now());
            n.put("NoticeContent", content.toJSONString());
            JSONObject e = need("events", content.getString("IncidentUID"));
            list(e, "EventCommandList").add(o("CommandUID", r.s("CommandUID"), "IncidentUID", e.get("IncidentUID"), "CommandContent",
                    "确认执行指令", "CommandUser", r.userName(), "Department", orgName(r.user), "CommandTime", Store.now(), "Position", ""));
            return ok("确认成功");
        });
        on("GetAllAccidentEventByPage", r -> evs(r, current(r, "6")));
        on("GetAllOtherEventByPage", r -> evs(r, current(r, "10")));
        on("GetAllConstructEventByPage", r -> evs(r, current(r, "3")));
        on("GetAllCurrentEvent", r -> evs(r, current(r, ROOTS)));
        on("GetAllHistoryEventByPage", r -> evs(r, history(r)));
        on("SearchEvent", r -> evs(r, search(r, "events", history(r))));
        on("SearchEventByType", r -> evs(r, byType(r, rows(r, "events", true))));
        on("GetAllGroupCurrentEvent", r -> evs(r, where(groupRows(r, "events"), e -> !ended(e))));
        on("GetGroupCurrentEventByFilter", r -> evs(r, filter(r, filter(r, byType(r,
                where(groupRows(r, "events"), e -> !ended(e))), "IncidentLevel"), "RoadUID")));
        on("GetGroupCurrentEventByContent", r -> evs(r, search(r, "events", where(groupRows(r, "events"), e -> !ended(e)))));
        on("GetGroupHistoryEventByContent", r -> evs(r, search(r, "events", where(groupRows(r, "events"), Events::ended))));
        on("GetGroupHistoryEventByCondition", r -> evs(r, groupHistory(r)));
        on("GetTopGroupHistoryEventList", r -> o("EventResult", groupHistory(r).size(), "EventList", evs(r, groupHistory(r))));
        on("GetAccidentEventDetailInfo GetOtherEventDetailInfo GetConstructionEventDetailInfo", r -> event(r, "EventUID"));
        on("GetReportEventTypeInfo", r -> filter(r, Store.t("eventTypes"), "IncidentRootType"));
        // search tags: one group per requested root type (IncidentType = the root) holding every type under it
        on("GetSearchEventTypeInfo", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (String root : r.s("IncidentRootType").split(",")) {
                JSONArray leaves = new JSONArray();
                for (JSONObject t : where(Store.t("eventTypes"), t -> root.equals(t.getString("IncidentRootType"))))
                    leaves.addAll(t.getJSONArray("Children"));
                out.add(o("IncidentType", Integer.parseInt(root), "TypeDefine", "3".equals(root) ? "施工事件" : "6".equals(root) ? "交通事故" : "其他事件",
                        "Children", leaves));
            }
            return out;
        });
        on("GetEventCommonInfo", r -> Store.seed.get("EventCommon"));
        on("GetReportEventPositionInfo", r -> {
            JSONObject pile = Store.nearestPile(Double.parseDouble(r.s("Longitude")), Double.parseDouble(r.s("Latitude")));
            return o("ObjUID", pile.get("RoadUID"), "Position", pile.get("RoadName"), "PositionType", 1, "PileNo", pile.get("PileNo"),
                    "PileDistance", 0, "RoadDirection", pile.get("Direction"));
        });
        on("GetMergeCurrentEvent", r -> {
            List<JSONObject> merged = new ArrayList<>();
            for (JSONObject e : current(r, ROOTS)) {
                JSONObject near = null;
                for (JSONObject m : merged)
                    if (Store.metres(m.getDoubleValue("Longitude"), m.getDoubleValue("Latitude"), e.getDoubleValue("Longitude"), e.getDoubleValue("Latitude")) < 2000)
                        near = m;
                if (near == null) merged.add(near = o("Longitude", e.get("Longitude"), "Latitude", e.get("Latitude"), "IncidentType",
                        e.get("IncidentRootType"), "MergeItem", new JSONArray()));
                near.getJSONArray("MergeItem").add(listed(r, e));
            }
            for (JSONObject m : merged) {
                JSONArray items = m.getJSONArray("MergeItem");
                m.put("MergeCount", items.size());
                m.put("MergeType", items.size() > 1 ? 2 : 1);
                m.put("SingleItem", items.get(0));
            }
            return o("EmergencyCount", current(r, ROOTS).size(), "MergeList", merged);
        });
        on("GetEventVideoInfo", r -> {
            JSONObject e = need("events", r.s("IncidentUID"));
            List<JSONObject> cams = new ArrayList<>(), phones = new ArrayList<>();
            for (JSONObject d : where(Store.all("devices", "RoadUID", e.getString("RoadUID")), d -> d.getIntValue("DeviceType") == 4)) {
                int m = Store.metres(e.getDoubleValue("Longitude"), e.getDoubleValue("Latitude"), d.getDoubleValue("Longitude"), d.getDoubleValue("Latitude"));
                if (m < 5000) cams.add(o("VideoResource", d.get("DeviceUID"), "VideoJson", d.get("DeviceUID"), "VideoSort", m, "SortDescription",
                        d.get("DeviceName"), "VideoPicture", d.get("LastedPicUrl"), "StartTime", "", "ParentSortKey", 1));
            }
            cams.sort((a, b) -> a.getIntValue("VideoSort") - b.getIntValue("VideoSort"));
            for (JSONObject l : eventView(r, e).getJSONArray("EventLiveInfoList").toJavaList(JSONObject.class))
                if (l.getIntValue("State") == 1) phones.add(o("VideoResource", l.get("LiveUID"), "VideoJson", l.toJSONString(), "VideoSort", 0,
                        "SortDescription", l.get("LiveName"), "VideoPicture", l.get("LivePicture"), "StartTime", l.get("StartTime"), "ParentSortKey", 2));
            return Arrays.asList(o("SortKey", 1, "SortDescription", "监控视频", "EventVideoInfo", cams),
                    o("SortKey", 2, "SortDescription", "现场直播", "EventVideoInfo", phones));
        });

        // congestion (from traffic sensors; read only)
        on("GetAllCongestionEvent", r -> congestions(r, mine(r, "congestions")));
        on("GetCongestionEventByPage", r -> congestions(r, page(r, mine(r, "congestions"), "congestions", "LastEventId")));
        on("GetCongestionEventDetailInfo", r -> congestions(r, Arrays.asList(need("congestions", r.s("EventId")))).get(0));

        // daily maintenance
        on("ReportDailyMaintenanceInfo", r -> {
            JSONObject m = record(r, r.obj("EventReportInfo"));
            m.put("IncidentRootType", 4);
            m.put("State", 1);
            m.put("IncidentNo", "YH" + Store.now().replaceAll("[^0-9]", ""));
            m.put("OccurTime", m.containsKey("PlanOccurTime") ? m.get("PlanOccurTime") : Store.now());
            m.put("DailyMaintenanceDealList", new JSONArray());
            m.put("Progress", "0%");
            locate(m);
            return ok(Store.add("maint", m).getString("IncidentUID"));
        });
        on("EditDailyMaintenanceInfo", r -> {
            JSONObject m = need("maint", r.s("IncidentUID"));
            m.putAll(r.obj("EventReportInfo"));
            return ok(m.getString("IncidentUID"));
        });
        on("AddDailyMaintenanceDealInfo", r -> {
            JSONObject m = need("maint", r.s("IncidentUID")), in = r.obj("DealReportInfo"), d = deal(r, in.getString("DealDetail"), "更新进展");
            d.putAll(in);
            d.put("IncidentUID", m.get("IncidentUID"));
            d.put("OriginalPicPath", d.get("PicturePath"));
            d.put("ScopeDescription", scope(in.getString("Scope"), m.getIntValue("ScopeUnit")));
            list(m, "DailyMaintenanceDealList").add(0, d);
            m.put("State", 2);
            double done = 0;
            for (Object o : m.getJSONArray("DailyMaintenanceDealList")) done += ((JSONObject) o).getDoubleValue("Scope");
            double total = m.getDoubleValue("Scope");
            m.put("Progress", total > 0 ? Math.min(100, Math.round(done * 100 / total)) + "%" : "");
            m.put("Tag", done >= total ? 1 : 0);
            if (!r.pictures.isEmpty()) m.put("LastedPicUrl", r.pictures.get(0));
            return ok(m.getString("IncidentUID"));
        });
        on("EndDailyMaintenanceInfo", r -> {
            JSONObject m = need("maint", r.s("IncidentUID"));
            m.put("State", 3);
            m.put("EndTime", Store.now());
            return ok(m.getString("IncidentUID"));
        });
        on("GetCurrentDailyMaintenanceByPage", r -> {
            for (JSONObject m : Store.t("maint")) begun(m);
            return lst(r, "maint", rows(r, "maint", false));
        });
        on("GetHistoryDailyMaintenanceByPage", r -> lst(r, "maint", rows(r, "maint", true)));
        on("SearchDailyMaintenance", r -> lst(r, "maint", search(r, "maint", rows(r, "maint", true))));
        on("SearchDailyMaintenanceByType", r -> lst(r, "maint", byType(r, rows(r, "maint", true))));
        on("GetDailyMaintenanceDetailInfo", r -> {
            watch(r, r.s("IncidentUID"));
            return view(r, "maint", begun(need("maint", r.s("IncidentUID"))));
        });

        // fault orders: 1 audit, 2 accept, 3 repair, 4 confirm, 5 done, 6 rejected
        on("ReportMaintainBaseInfo ReportDeviceFaultInfo", r -> {
            JSONObject m = record(r, r.obj("MaintainReportInfo"));
            m.put("State", 1);
            m.put("MaintainNo", "GD" + Store.now().replaceAll("[^0-9]", ""));
            m.put("MobilePhone", r.user.get("MobilePhone"));
            m.put("PictureList", new ArrayList<>(r.pictures));
            m.put("VideoList", new ArrayList<>(r.videos));
            m.put("AuditList", new JSONArray());
            return ok(Store.add("orders", m).getString("MUID"));
        });
        on("ReportMaintainAuditInfo", r -> {
            JSONObject m = need("orders", r.s("MUID")), in = r.obj("AuditReportInfo");
            int type = in.getIntValue("AuditType");
            if (type != m.getIntValue("State")) return state(0, "工单状态已变化，请刷新");
            boolean pass = in.getBooleanValue("IsAuditPass");
            list(m, "AuditList").add(o("AuditType", type, "AuditTypeDesciption", STATES.get("orders")[type].substring(1), "AuditTime", Store.now(),
                    "AuditPass", pass, "AuditPassContent", pass ? "通过" : "不通过", "AuditUserName", r.userName(), "AuditRemark",
                    in.get("AuditRemark"), "PictureList", new ArrayList<>(r.pictures), "VideoList", new ArrayList<>(r.videos)));
            if (type == 1 && in.getIntValue("FaultLevel") > 0) {
                m.put("FaultLevel", in.get("FaultLevel"));
                m.put("FaultLevelName", dictName("FaultLevelList", in.getString("FaultLevel")));
            }
            m.put("State", pass ? type + 1 : type == 1 ? 6 : type - 1);
            return ok(m.getString("MUID"));
        });
        on("GetAllCurrentMaintainByPage", r -> orders(r, page(r, rows(r, "orders", false), "orders")));
        on("GetAllHistoryMaintainByPage", r -> orders(r, page(r, rows(r, "orders", true), "orders")));
        on("SearchMaintain", r -> orders(r, page(r, search(r, "orders", rows(r, "orders", true)), "orders")));
        on("SearchMaintainByType SearchMaintainByLevel", r -> orders(r, page(r, filter(r, filter(r, rows(r, "orders", true),
                "MType"), "FaultLevel"), "orders")));
        on("GetMaintainDetailWithAuditInfo", r -> {
            watch(r, r.s("MUID"));
            return orders(r, Arrays.asList(need("orders", r.s("MUID")))).get(0);
        });

        // toll station events
        on("ReportTollStationEventDetailInfo", r -> {
            JSONObject t = record(r, r.obj("TollStationEventInfo"));
            t.put("TollEventType", r.i("TollEventType", t.getIntValue("TollEventType")));
            t.put("TollEventTypeName", Store.seed.getJSONObject("TollEventTypes").getString(t.getString("TollEventType")));
            t.put("State", 1);
            t.put("RecordTime", Store.now());
            t.put("TollEventNo", "SF" + Store.now().replaceAll("[^0-9]", ""));
            t.put("PictureList", new ArrayList<>(r.pictures));
            t.put("VideoList", new ArrayList<>(r.videos));
            if (!r.pictures.isEmpty()) t.put("LastedPicUrl", r.pictures.get(0));
            t.put("DealList", new JSONArray());
            return ok(Store.add("tollEvents", t).getString("TollEventUID"));
        });
        on("EditTollEventInfoAndAddDeal EndTollEvent", r -> {
            JSONObject t = need("tollEvents", r.s("TollEventUID"));
            t.putAll(r.obj("TollEventEditInfo"));
            JSONObject d = deal(r, r.s("DealDetail"), r.method().startsWith("End") ? "结束事件" : "更新进展");
            d.put("TollEventUID", t.get("TollEventUID"));
            list(t, "DealList").add(0, d);
            if (r.method().startsWith("End")) {
                t.put("State", 3);
                t.put("EndTime", Store.now());
            }
            // 应急分流, 站所停电 and 项目试运行 send only the time they were relieved, resumed or ended at
            String time = java.util.Map.of(5, "RelieveTime", 6, "ResumeTime", 8, "EndTime").get(t.getIntValue("TollEventType"));
            if (time != null && r.has("TollEventEditInfo")) t.put(time, Store.format(Store.time(r.s("TollEventEditInfo"))));
            return ok(t.getString("TollEventUID"));
        });
        on("GetAllTollStationEventByPage", r -> lst(r, "tollEvents", rows(r, "tollEvents", false)));
        on("GetHistoryTollStationEventByPage", r -> lst(r, "tollEvents", rows(r, "tollEvents", true)));
        on("SearchTollEvent", r -> lst(r, "tollEvents", search(r, "tollEvents", mine(r, "tollEvents"))));
        on("SearchTollEventByType", r -> lst(r, "tollEvents", filter(r, mine(r, "tollEvents"), "TollEventType")));
        on("GetTollStationEventDetailInfo", r -> {
            JSONObject v = view(r, "tollEvents", need("tollEvents", r.s("TollEventUID")));
            watch(r, r.s("TollEventUID"));
            v.put("TollStationInfo", Store.find("tollStations", "TollStationUID", v.getString("TollStationUID")));
            v.put("Description", v.containsKey("Description") ? v.get("Description") : v.get("EventDescription"));
            return v;
        });
        on("TollStationChargeExists", r -> charge(r) == null ? "False" : "True");
        on("ReportTollStationChargeInfo", r -> {
            JSONObject in = r.obj("EMTollStationChargeInfo");
            r.p.put("tollstationuid", in.getString("TollStationUID"));
            r.p.put("chargedate", in.getString("ChargeDate"));
            JSONObject c = charge(r);
            if (c != null) Store.t("charges").remove(c);
            c = record(r, in);
            c.put("ReportUser", r.userName());
            c.put("ReportDate", Store.now());
            return ok(Store.add("charges", c).getString("ChargeUID"));
        });
        on("SearchTollStationChargeByUID", r -> {
            List<JSONObject> rows = where(Store.all("charges", "TollStationUID", r.s("TollStationUID")),
                    c -> String.valueOf(c.get("ChargeDate")).startsWith(r.s("ChargeDate")));
            double sum = 0;
            int flow = 0;
            for (JSONObject c : rows) {
                sum += c.getDoubleValue("ChargeAmount");
                flow += c.getIntValue("ExportTrafficFlow");
            }
            return o("TotalCharge", sum, "TotalTrafficFlow", flow, "TollStationChargeList", views(r, "charges", rows));
        });

        // live sessions: LiveType 1 phone, 2 vehicle, 3 drone
        on("StartLive", r -> {
            JSONObject l = r.has("LiveUID") ? Store.find("lives", "LiveUID", r.s("LiveUID")) : null;
            if (l == null) {
                JSONObject ev = Store.find("events", "IncidentUID", r.s("RelationUID"));
                l = Store.add("lives", o("SystemCode", r.sys(), "LiveName", r.userName() + "的直播", "LiveType", 1, "LiveFrom", r.s("LiveFrom"),
                        "LivePicture", r.user.get("PhotoUrl"), "LiveUser", r.login(), "InviteUser", r.s("InviteUser"), "WatchCount", 0, "Watchers", new JSONArray(),
                        "LiveRelationInfo", ev == null ? null : o("RelationUID", ev.get("IncidentUID"), "RelationType", ev.get("IncidentRootType"),
                                "RelationName", eventView(r, ev).get("IncidentTypeName"), "RelationLocation", ev.get("Position"))));
                if (l.getJSONObject("LiveRelationInfo") != null) l.getJSONObject("LiveRelationInfo").put("LiveUID", l.get("LiveUID"));
            }
            l.put("LiveUrl", r.has("LiveUrl") ? r.s("LiveUrl") : l.get("LiveUrl"));
            l.put("State", 1);
            l.put("StartTime", Store.now());
            return ok(l.getString("LiveUID"));
        });
        on("ReStartLive StartEventLive", r -> {
            JSONObject l = need("lives", r.s("LiveUID"));
            if (r.has("LiveUrl")) l.put("LiveUrl", r.s("LiveUrl"));
            l.put("State", 1);
            return ok(l.getString("LiveUID"));
        });
        on("EndLive EndEventLive", r -> {
            JSONObject l = need("lives", r.s("LiveUID"));
            l.put("State", 0);
            l.put("EndTime", Store.now());
            return ok(l.getString("LiveUID"));
        });
        on("StartWatchLive StartEventLiveWatching", r -> {
            JSONObject l = need("lives", r.s("LiveUID"));
            if (l.getIntValue("State") != 1) return state(-1, "直播已结束");
            if (!list(l, "Watchers").contains(r.login())) l.getJSONArray("Watchers").add(r.login());
            l.put("WatchCount", l.getJSONArray("Watchers").size());
            return ok(l.getString("LiveUID"));
        });
        on("EndWatchLive EndEventLiveWatching", r -> {
            JSONObject l = need("lives", r.s("LiveUID"));
            list(l, "Watchers").remove(r.login());
            l.put("WatchCount", l.getJSONArray("Watchers").size());
            return l.getIntValue("State") == 1 ? ok(l.getString("LiveUID")) : state(-1, "直播已结束");
        });
        on("GetLiveWatchingCount", r -> String.valueOf(need("lives", r.s("LiveUID")).getIntValue("WatchCount")));
        on("GetLivePlayInfo", r -> {
            JSONObject l = need("lives", r.s("LiveUID"));
            if (l.getIntValue("State") != 1) throw new Fail("003", "直播已结束");
            return l.getString("LiveUrl");
        });
        on("GetLiveInfoByUID ConnectEventLive RefreshLiveInfo", r -> need("lives", r.s("LiveUID")));
        on("GetAllLiveInfo GetALLLiveInfo GetLiveInfoByType", r -> {
            List<JSONObject> out = new ArrayList<>();
            String[] sorts = {"", "手机直播", "车载直播", "无人机直播"};
            for (int type = 1; type <= 3; type++) {
                final int t = type;
                List<JSONObject> lives = where(mine(r, "lives"), l -> l.getIntValue("State") == 1 && l.getIntValue("LiveType") == t);
                if ((!r.has("LiveType") || r.i("LiveType", 0) == t) && !lives.isEmpty())
                    out.add(o("SortKey", t, "SortDescription", sorts[t], "LiveInfo", lives));
            }
            return out;
        });
    }

    static JSONObject charge(Req r) {
        for (JSONObject c : Store.all("charges", "TollStationUID", r.s("TollStationUID")))
            if (String.valueOf(c.get("ChargeDate")).startsWith(r.s("ChargeDate"))) return c;
        return null;
    }

    static List<JSONObject> orders(Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        String[] ops = {"", "审核", "受理", "维修", "确认"};
        for (JSONObject m : rows) {
            JSONObject v = view(r, "orders", m);
            int s = m.getIntValue("State");
            v.put("Operation", s < ops.length ? ops[s] : "");
            v.put("HasPower", s < 5);
            out.add(v);
        }
        return out;
    }

    static List<JSONObject> congestions(Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows) {
            JSONObject v = view(r, "congestions", c);
            v.put("ContinueTime", Store.duration(c.getString("StartTime"), null));
            for (JSONObject e : current(r, ROOTS))
                if (c.getString("RoadUID").equals(e.getString("RoadUID")) && Store.metres(e.getDoubleValue("Longitude"),
                        e.getDoubleValue("Latitude"), c.getDoubleValue("Longitude"), c.getDoubleValue("Latitude")) < 3000) {
                    v.put("RelationEvent", eventView(r, e));
                    v.put("RelationIncidentType", e.get("IncidentRootType"));
                }
            out.add(v);
        }
        return out;
    }
}
