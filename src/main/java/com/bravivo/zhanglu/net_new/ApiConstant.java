/*
 * Collects the operation names of the remote service as String constants, sorted into static
 * nested classes by area: inspection and road claims, vehicle tracking, toll and general events,
 * maintenance, devices and facilities, system and user data, notices, congestion, tunnels and live
 * streams. Every constant's value is exactly the text of its own identifier, and no class here
 * holds state or runs code. Because these are compile-time constants, javac copies the values into
 * each class that reads them, so an edited value only reaches code that is recompiled afterwards.
 */
package com.bravivo.zhanglu.net_new;

/**
 * Declares only nested static classes, so a name is read as ApiConstant.EventData.SearchEvent with
 * no instance; the outer class has no members of its own to call.
 */
public class ApiConstant {
    /**
     * Holds group names rather than operation names: each value is a group's bare name, e.g.
     * Url.DeviceData is "DeviceData", the same text as the nested class DeviceData, and never an
     * operation name such as GetAllPileInfo.
     */
    public static class Url {
        public static final String Group = "Group";
        public static final String DeviceData = "DeviceData";
        public static final String EventData = "EventData";
        public static final String LiveInfo = "LiveInfo";
        public static final String NoCode = "NoCode";
        public static final String NoticeData = "NoticeData";
        /**
         * No nested class in ApiConstant bears this name; the inspection operation names are
         * grouped under Inspection, whose class name differs from this value.
         */
        public static final String RoadInspect = "RoadInspect";
        public static final String SystemData = "SystemData";
        public static final String TollEventData = "TollEventData";
        /**
         * The value is the text of the VehicleData class name, whose constants hold the tracking,
         * trajectory and vehicle application names.
         */
        public static final String VehicleData = "VehicleData";
    }

    /**
     * 路产管理
     */
    public static class Inspection {
        /**
         * 项目类型数据
         */
        public static final String GetRoadClaimTypeInfo = "GetRoadClaimTypeInfo";
        /**
         * 添加路产索赔案件
         */
        public static final String ReportRoadClaimCaseInfo = "ReportRoadClaimCaseInfo";
        /**
         * 编辑路产索赔案件
         */
        public static final String EditRoadClaimCaseInfo = "EditRoadClaimCaseInfo";
        /**
         * 获取路产项目数据
         */
        public static final String GetRoadClaimProjectData = "GetRoadClaimProjectData";
        /**
         * 路产索赔案件基本信息
         */
        public static final String GetRoadClaimCaseDetailInfo = "GetRoadClaimCaseDetailInfo";
        /**
         * 关联路产索赔案件项目
         */
        public static final String AddCaseProjectRelationInfo = "AddCaseProjectRelationInfo";
        /**
         * 上传案件附件
         */
        public static final String UploadCaseFiles = "UploadCaseFiles";
        /**
         * 编辑案件询价记录
         */
        public static final String AddCaseAskRecordInfo = "AddCaseAskRecordInfo";
        /**
         * 编辑案件踏勘记录
         */
        public static final String AddCaseInspectionRecordInfo = "AddCaseInspectionRecordInfo";
        /**
         * 编辑案件电子勘察终审报告
         */
        public static final String AddCaseFinalReportInfo = "AddCaseFinalReportInfo";
        /**
         * 编辑案件电子勘察初审报告
         */
        public static final String AddCaseSurveyReportInfo = "AddCaseSurveyReportInfo";
        /**
         * 编辑案件收件信息
         */
        public static final String AddCaseRecipientInfo = "AddCaseRecipientInfo";
        /**
         * 编辑案件付款地址信息
         */
        public static final String AddCasePaymentAddressInfo = "AddCasePaymentAddressInfo";
        /**
         * 结束路产索赔案件
         */
        public static final String EndRoadClaimCase = "EndRoadClaimCase";

        /**
         * 检索路产索赔案件
         */
        public static final String SearchRoadClaimCase = "SearchRoadClaimCase";
        /**
         * 查询当前路产索赔案件列表
         */
        public static final String GetAllRoadClaimCaseByPage = "GetAllRoadClaimCaseByPage";
        /**
         * 查询历史路产索赔案件列表
         */
        public static final String GetAllHistoryRoadClaimCaseByPage = "GetAllHistoryRoadClaimCaseByPage";
        /**
         * 查询历史路产索赔案件根据类型
         */
        public static final String GetAllHistoryRoadClaimCaseByType = "GetAllHistoryRoadClaimCaseByType";

        /**
         * 巡查信息详情
         */
        public final static String GetRoadInspectDetailInfo = "GetRoadInspectDetailInfo";
        /**
         * 上报巡查信息
         */
        public final static String ReportRoadInspectInfo = "ReportRoadInspectInfo";
        /**
         * 检索巡查信息
         */
        public final static String SearchRoadInspectByKey = "SearchRoadInspectByKey";
        /**
         * 根据日期检索巡查信息
         */
        public final static String SearchRoadInspectByDate = "SearchRoadInspectByDate";
        /**
         * 按模式检索巡查信息
         */
        public final static String SearchRoadInspectByMode = "SearchRoadInspectByMode";
        /**
         * 路面巡查信息详情
         */
        public static final String GetSurfaceInspectDetailInfo = "GetSurfaceInspectDetailInfo";

        /**
         * 添加巡查处理信息
         */
        public static final String AddRoadInspectDeal = "AddRoadInspectDeal";

        /**
         * 添加巡查跟进信息
         */
        public static final String AddRoadInspectFollowup = "AddRoadInspectFollowup";

        /**
         * 获取巡查登记信息
         */
        public static final String GetAllRoadInspectByPage = "GetAllRoadInspectByPage";

        /**
         * 获取历史巡查登记信息
         */
        public static final String GetAllHistoryRoadInspectByPage = "GetAllHistoryRoadInspectByPage";

        /**
         * 添加巡查复核信息
         */
        public static final String AddRoadInspectCheck = "AddRoadInspectCheck";

        /**
         * 获取路面巡查信息列表
         */
        public final static String GetAllSurfaceInspectByPage = "GetAllSurfaceInspectByPage";

        /**
         * 巡查上报路面巡查记录
         */
        public static final String ReportSurfaceInspectInfo = "ReportSurfaceInspectInfo";

        /**
         * 结束巡查
         */
        public static final String EndRoadInspect = "EndRoadInspect";

        /**
         * 其他巡查信息列表
         */
        public final static String GetAllOtherInspectByPage = "GetAllOtherInspectByPage";

        /**
         * 上报其他巡查记录
         */
        public static final String ReportOtherInspectInfo = "ReportOtherInspectInfo";

        /**
         * 其他巡查信息详情
         */
        public static final String GetOtherInspectDetailInfo = "GetOtherInspectDetailInfo";

        /**
         * 特殊巡查信息列表
         */
        public final static String GetAllSpecialInspectByPage = "GetAllSpecialInspectByPage";

        /**
         * 上报特殊巡查记录
         */
        public static final String ReportSpecialInspectInfo = "ReportSpecialInspectInfo";

        /**
         * 特殊巡查信息详情
         */
        public static final String GetSpecialInspectDetailInfo = "GetSpecialInspectDetailInfo";

        /**
         * 添加巡查复查信息
         */
        public static final String AddRoadInspectReCheck = "AddRoadInspectReCheck";

        /**
         * 添加巡查统计信息
         */
        public static final String AddRoadInspectStatitics = "AddRoadInspectStatitics";


    }

    /**
     * 北斗监控
     */
    public static class VehicleData {
        /**
         * 获取所有车辆动态信息
         */
        public static final String GetAllLastestVehicleDynamic = "GetAllLastestVehicleDynamic";
        /**
         * 获取车辆历史轨迹
         */
        public static final String GetIntVclDynamicHistoryTrajectory = "GetIntVclDynamicHistoryTrajectory";
        /**
         * 车辆基本信息
         */
        public static final String GetIntVclBaseInfo = "GetIntVclBaseInfo";
        /**
         * 车辆详细信息
         */
        public static final String GetIntVclDetailInfo = "GetIntVclDetailInfo";
        /**
         * 车辆所属组织
         */
        public static final String GetIntVclOrgRelation = "GetIntVclOrgRelation";
        /**
         * 申请记录
         */
        public static final String GetIntVclApplyRecordList = "GetIntVclApplyRecordList";
        /**
         * 申请记录详情
         */
        public static final String GetIntVclApplyRecordDetail = "GetIntVclApplyRecordDetail";
        /**
         * 提交申请记录
         */
        public static final String ReportIntVclApplyRecord = "ReportIntVclApplyRecord";
        /**
         * Differs from GetIntVclApplyRecordList above only by the word History, so swapping the
         * two still compiles and sends the other operation name without any error.
         */
        public static final String GetIntVclHistoryApplyRecordList = "GetIntVclHistoryApplyRecordList";
        /**
         * 提交车辆申请审核信息
         */
        public static final String AuditApplyRecord = "AuditApplyRecord";
        /**
         * 提交车辆申请审核信息
         */
        public static final String CarAuditApplyRecord = "CarAuditApplyRecord";
        /**
         * 取消申请记录
         */
        public static final String CancelApplyRecord = "CancelApplyRecord";
        /**
         * 查询历史轨迹
         */
        public static final String SearchHistoryTrajectory = "SearchHistoryTrajectory";
        /**
         * 分页查询历史轨迹数据
         */
        public static final String SearchHistoryTrajectoryDataByPage = "SearchHistoryTrajectoryDataByPage";
        /**
         * 待报警车辆信息
         */
        public static final String GetAlarmVehicleInfo = "GetAlarmVehicleInfo";
        /**
         * 北斗报警列表
         */
        public static final String GetBDAlarmList = "GetBDAlarmList";
        /**
         * 获取历史统计数量
         */
        public static final String GetBusDangeroursHistoryCount = "GetBusDangeroursHistoryCount";
    }

    /**
     * Toll-station event names sit here, apart from EventData: ending a toll event uses
     * EndTollEvent while EventData offers StopOrCancelEvent, and these are different strings, so a
     * name from one group cannot stand in for the other.
     */
    public static class TollEventData {
        /**
         * 收费站事件信息上报
         */
        public static final String ReportTollStationEventDetailInfo = "ReportTollStationEventDetailInfo";
        /**
         * 收费站事件上报多媒体信息
         */
        public static final String ReportTollEventFiles = "ReportTollEventFiles";
        /**
         * 获取所有收费站事件
         */
        public static final String GetAllTollStationEventByPage = "GetAllTollStationEventByPage";
        /**
         * 搜索收费站事件
         */
        public static final String SearchTollEvent = "SearchTollEvent";
        /**
         * 获取历史事件
         */
        public static final String GetHistoryTollStationEventByPage = "GetHistoryTollStationEventByPage";
        /**
         * 结束收费站事件
         */
        public static final String EndTollEvent = "EndTollEvent";
        /**
         * 事件信息详情
         */
        public static final String GetTollStationEventDetailInfo = "GetTollStationEventDetailInfo";
        /**
         * 编辑收费站事件并添加处理信息
         */
        public static final String EditTollEventInfoAndAddDeal = "EditTollEventInfoAndAddDeal";
    }

    /**
     * Besides event names, this group also carries the maintenance and daily-maintenance
     * operations (SearchMaintain through EndDailyMaintenanceInfo) and the group-level event
     * queries, so those are found here rather than in a class of their own.
     */
    public static class EventData {
        /**
         * 获取所有当前事件
         */
        public static final String GetAllCurrentEvent = "GetAllCurrentEvent";
        /**
         * 获取我的当前事件
         * 集团首页
         */
        public static final String GetAllGroupCurrentEvent = "GetAllGroupCurrentEvent";
        /**
         * The group-wide history queries further down (GetGroupHistoryEventByCondition,
         * GetGroupHistoryEventByContent, GetTopGroupHistoryEventList) are separate strings, not
         * aliases of this one.
         */
        public static final String GetAllHistoryEventByPage = "GetAllHistoryEventByPage";
        /**
         * Accident list and detail pair with ReportAccidentEventDetailInfo and the two
         * EditAccidentEventInfo names below; all share the Accident wording, but each is its own
         * operation string.
         */
        public static final String GetAllAccidentEventByPage = "GetAllAccidentEventByPage";
        public static final String GetAccidentEventDetailInfo = "GetAccidentEventDetailInfo";
        public static final String GetReportEventPositionInfo = "GetReportEventPositionInfo";
        /**
         * GetReportEventPositionInfo and this name carry the Report prefix; GetSearchEventTypeInfo
         * further down is a different string even though both end in EventTypeInfo.
         */
        public static final String GetReportEventTypeInfo = "GetReportEventTypeInfo";
        /**
         * Named with Live but kept in EventData, not LiveInfo, so a search of LiveInfo alone does
         * not find it.
         */
        public static final String InitEventLive = "InitEventLive";

        /**
         * 获取事件视频基本信息
         */
        public static final String GetEventVideoInfo = "GetEventVideoInfo";

        /**
         * One of several deal-related names: AddConstructionEventDeal,
         * EditAccidentEventInfoAndAddDeal and TollEventData.EditTollEventInfoAndAddDeal are all
         * separate strings, and none of them equals this value.
         */
        public static final String ReportEventDeal = "ReportEventDeal";

        /**
         * 搜索事件
         */
        public static final String SearchEvent = "SearchEvent";

        /**
         * Same stem as SearchEvent with ByType appended; the maintenance searches below follow the
         * same stem-plus-suffix pattern (SearchMaintainByType, SearchDailyMaintenanceByType).
         */
        public static final String SearchEventByType = "SearchEventByType";

        /**
         * The Other event names here (list and detail) are distinct from
         * Inspection.GetAllOtherInspectByPage and GetOtherInspectDetailInfo, which differ by Event
         * versus Inspect.
         */
        public static final String GetAllOtherEventByPage = "GetAllOtherEventByPage";
        public static final String GetOtherEventDetailInfo = "GetOtherEventDetailInfo";
        public static final String GetSearchEventTypeInfo = "GetSearchEventTypeInfo";
        /**
         * The list name is spelled with Construct while the detail, report and deal names use
         * Construction; since each value equals its identifier, the two spellings are different
         * strings and must be used as written.
         */
        public static final String GetAllConstructEventByPage = "GetAllConstructEventByPage";
        public static final String GetConstructionEventDetailInfo = "GetConstructionEventDetailInfo";
        /**
         * Same value as DeviceData.GetAllBridgeInfo: both constants hold the text
         * "GetAllBridgeInfo", so whichever is referenced, the identical string is passed.
         */
        public static final String GetAllBridgeInfo = "GetAllBridgeInfo";

        /**
         * Same value as DeviceData.GetAllSlopeInfo, so the two constants are interchangeable as
         * strings.
         */
        public static final String GetAllSlopeInfo = "GetAllSlopeInfo";
        /**
         * The three Report…DetailInfo names cover accident, other and construction events; in this
         * class the matching edits exist for accident and other events (EditAccidentEventInfo,
         * EditOtherEventInfo), while construction has AddConstructionEventDeal instead.
         */
        public static final String ReportAccidentEventDetailInfo = "ReportAccidentEventDetailInfo";
        public static final String ReportOtherEventDetailInfo = "ReportOtherEventDetailInfo";
        public static final String ReportConstructionEventDetailInfo = "ReportConstructionEventDetailInfo";
        public static final String AddConstructionEventDeal = "AddConstructionEventDeal";

        public static final String EditAccidentEventInfo = "EditAccidentEventInfo";
        public static final String EditOtherEventInfo = "EditOtherEventInfo";
        /**
         * Combines the accident edit and a deal in one name; EditAccidentEventInfo above is a
         * separate string without the deal part.
         */
        public static final String EditAccidentEventInfoAndAddDeal = "EditAccidentEventInfoAndAddDeal";
        /**
         * 上报设备故障
         */
        public static final String ReportDeviceFaultInfo = "ReportDeviceFaultInfo";

        /**
         * 查询运维
         */
        public static final String SearchMaintain = "SearchMaintain";
        /**
         * Narrowed variants of SearchMaintain, one by type and one by level;
         * SearchDailyMaintenance has a ByType variant in this class but no ByLevel one.
         */
        public static final String SearchMaintainByType = "SearchMaintainByType";
        public static final String SearchMaintainByLevel = "SearchMaintainByLevel";
        /**
         * 查询日常维护
         */
        public static final String SearchDailyMaintenance = "SearchDailyMaintenance";
        public static final String SearchDailyMaintenanceByType = "SearchDailyMaintenanceByType";

        /**
         * Current maintenance records use GetAllCurrentMaintainByPage and history ones
         * GetAllHistoryMaintainByPage; the daily-maintenance pair drops the All
         * (GetCurrentDailyMaintenanceByPage, GetHistoryDailyMaintenanceByPage), so the two
         * families cannot be built from one pattern.
         */
        public static final String GetAllCurrentMaintainByPage = "GetAllCurrentMaintainByPage";
        /**
         * 运维记录
         */
        public static final String GetAllHistoryMaintainByPage = "GetAllHistoryMaintainByPage";
        /**
         * Pairs by wording with ReportMaintainAuditInfo below; both carry Audit, but the Get and
         * Report prefixes make them different operations.
         */
        public static final String GetMaintainDetailWithAuditInfo = "GetMaintainDetailWithAuditInfo";

        public static final String GetCurrentDailyMaintenanceByPage = "GetCurrentDailyMaintenanceByPage";

        /**
         * 获取合并的当前事件
         */
        public static final String GetMergeCurrentEvent = "GetMergeCurrentEvent";
        /**
         * 获取历史日常维护
         */
        public static final String GetHistoryDailyMaintenanceByPage = "GetHistoryDailyMaintenanceByPage";
        /**
         * 获取日常维护详情
         */
        public static final String GetDailyMaintenanceDetailInfo = "GetDailyMaintenanceDetailInfo";
        /**
         * 上报日常维护信息
         */
        public static final String ReportDailyMaintenanceInfo = "ReportDailyMaintenanceInfo";
        /**
         * 上报运维信息
         */
        public static final String ReportMaintainBaseInfo = "ReportMaintainBaseInfo";
        /**
         * 上报运维审核信息
         */
        public static final String ReportMaintainAuditInfo = "ReportMaintainAuditInfo";
        /**
         * 编辑日常维护信息
         */
        public static final String EditDailyMaintenanceInfo = "EditDailyMaintenanceInfo";
        /**
         * 编辑日常维护信息，添加处理信息
         */
        public static final String AddDailyMaintenanceDealInfo = "AddDailyMaintenanceDealInfo";

        /**
         * 结束日常维护信息，添加处理信息
         */
        public static final String EndDailyMaintenanceInfo = "EndDailyMaintenanceInfo";
        /**
         * 获取统计信息
         */
        public static final String GetStatisticsInfo = "GetStatisticsInfo";
        /**
         * 确认执行信息
         */
        public static final String ConfirmEventCommand = "ConfirmEventCommand";
        /**
         * 展示执行信息
         */
        public static final String ShowEventCommand = "ShowEventCommand";
        /**
         * 获取事件通用信息
         */
        public static final String GetEventCommonInfo = "GetEventCommonInfo";
        /**
         * 通过条件获取历史事件列表
         */
        public static final String GetGroupHistoryEventByCondition = "GetGroupHistoryEventByCondition";
        /**
         * 停止或取消事件
         */
        public static final String StopOrCancelEvent = "StopOrCancelEvent";
        /**
         * 通过筛选条件获取当前事件列表
         */
        public static final String GetGroupCurrentEventByFilter = "GetGroupCurrentEventByFilter";
        /**
         * 通过内容筛选获取当前事件列表
         */
        public static final String GetGroupCurrentEventByContent = "GetGroupCurrentEventByContent";
        /**
         * 通过内容筛选获取历史事件列表
         */
        public static final String GetGroupHistoryEventByContent = "GetGroupHistoryEventByContent";
        /**
         * 获取集团历史事件列表
         */
        public static final String GetTopGroupHistoryEventList = "GetTopGroupHistoryEventList";
    }

    /**
     * GetAllBridgeInfo and GetAllSlopeInfo here repeat the exact strings of the EventData
     * constants of the same names, so changing one value without the other makes the two groups
     * diverge.
     */
    public static class DeviceData {
        /**
         * 根据类型获取设施信息
         */
        public static final String GetFacilityByType = "GetFacilityByType";
        /**
         * 获取桥梁设备
         */
        public static final String GetBridgeDeviceInfo = "GetBridgeDeviceInfo";
        /**
         * 获取桥梁详细信息
         */
        public static final String GetBridgeDetailInfo = "GetBridgeDetailInfo";
        /**
         * 获取通道设备信息
         */
        public static final String GetCulvertDeviceInfo = "GetCulvertDeviceInfo";
        /**
         * 获取通道详细信息
         */
        public static final String GetCulvertDetailInfo = "GetCulvertDetailInfo";
        /**
         * 获取监控视频
         */
        public static final String GetCameraPlayInfo = "GetCameraPlayInfo";
        /**
         * 获取服务区设备
         */
        public static final String GetServiceAreaDeviceInfo = "GetServiceAreaDeviceInfo";
        /**
         * 获取服务区详细信息
         */
        public static final String GetServiceAreaDetailInfo = "GetServiceAreaDetailInfo";
        /**
         * 获取其他设施详细信息
         */
        public static final String GetOtherFalicityDetailInfo = "GetOtherFalicityDetailInfo";
        /**
         * 获取收费站设备
         */
        public static final String GetTollStationDeviceInfo = "GetTollStationDeviceInfo";
        /**
         * 获取收费站详细信息
         */
        public static final String GetTollStationDetailInfo = "GetTollStationDetailInfo";
        /**
         * 获取收费站附属设备
         */
        public static final String GetTollStationAccessoryInfo = "GetTollStationAccessoryInfo";
        /**
         * 获取常用备选设备信息
         */
        public static final String GetAlwaysShowFalicityInfo = "GetAlwaysShowFalicityInfo";
        /**
         * 根据条件搜索设备列表
         */
        public static final String SearchDeviceListByFilter = "SearchDeviceListByFilter";
        /**
         * 获取摄像机抓拍图片
         */
        public static final String GetCameraPictures = "GetCameraPictures";
        /**
         * 获取所有通道信息
         */
        public static final String GetAllCulvertInfo = "GetAllCulvertInfo";
        /**
         * 获取桩号信息
         */
        public static final String GetAllPileInfo = "GetAllPileInfo";
        /**
         * 获取基础数据变更状态
         */
        public static final String GetBasicDataChangeState = "GetBasicDataChangeState";
        /**
         * 获取所有高速路
         */
        public static final String GetAllHighWayRoadInfo = "GetAllHighWayRoadInfo";
        /**
         * 获取集团设备搜索类型
         */
        public static final String SearchDeviceTypeByFilter = "SearchDeviceTypeByFilter";

        /**
         * 获取高速路段关联关系
         */
        public static final String GetAllHighWayRoadRelationInfo = "GetAllHighWayRoadRelationInfo";
        /**
         * 根据系统获取所有高速路信息
         */
        public static final String GetAllGroupHighWayRoadInfo = "GetAllGroupHighWayRoadInfo";
        /**
         * 获取服务区信息
         */
        public static final String GetAllServiceAreaInfo = "GetAllServiceAreaInfo";
        /**
         * 获取收费站信息
         */
        public static final String GetAllTollStationInfo = "GetAllTollStationInfo";
        /**
         * 获取所有料场信息
         */
        public static final String GetAllMaterialStationInfo = "GetAllMaterialStationInfo";
        /**
         * 获取桩号补充信息
         */
        public static final String GetAllRoadPileInfo = "GetAllRoadPileInfo";
        /**
         * 获取料场设备
         * */
        public static final String GetMaterialStationDeviceInfo = "GetMaterialStationDeviceInfo";
        /**
         * 获取料场详细信息
         * */
        public static final String GetMaterialStationDetailInfo = "GetMaterialStationDetailInfo";
        /**
         * 获取所有基础信息
         */
        public static final String GetAllDeviceBaseInfo = "GetAllDeviceBaseInfo";
        /**
         * 获取所有边坡信息
         */
        public static final String GetAllSlopeInfo = "GetAllSlopeInfo";
        /**
         * 获取边坡设备信息
         */
        public static final String GetSlopeDeviceInfo = "GetSlopeDeviceInfo";
        /**
         * 获取边坡详细信息
         */
        public static final String GetSlopeDetailInfo = "GetSlopeDetailInfo";
        /**
         * 获取桥底区域信息
         */
        public static final String GetAllBridgeBottomZoneInfo = "GetAllBridgeBottomZoneInfo";
        /**
         * 获取所有桥梁信息
         */
        public static final String GetAllBridgeInfo = "GetAllBridgeInfo";
        /**
         * 获取门架统计信息
         */
        public static final String GetGantryStatistics = "GetGantryStatistics";
        /**
         * 获取COVI检测数据
         */
        public static final String GetCOVIData = "GetCOVIData";
        /**
         * 获取风速风向信息
         */
        public static final String GetWindData = "GetWindData";
        /**
         * 获取交通流量信息
         */
        public static final String GetVDData = "GetVDData";
        /**
         * 获取可变限速诱导信息
         */
        public static final String GetCMSData = "GetCMSData";
        /**
         * 获取光照强度信息
         */
        public static final String GetLightIntensityData = "GetLightIntensityData";
        /**
         * 获取气象站信息
         */
        public static final String GetWeatherStationData = "GetWeatherStationData";

    }

    /**
     * Mixes public final static and public static final; Java treats the two modifier orders the
     * same, so every entry here is an ordinary static constant.
     */
    public static class SystemData {
        /**
         * 绑定手机号
         */
        public final static String BindingMobilePhone = "BindingMobilePhone";
        /**
         * 获取用户信息
         */
        public final static String GetUserInfo = "GetUserInfo";
        /**
         * 设置用户名称和头像
         */
        public final static String SetUserNameAndPhoto = "SetUserNameAndPhoto";
        /**
         * 获取图片路径
         */
        public final static String GetHomePageImagePaths = "GetHomePageImagePaths";
        /**
         * 获取首页信息
         */
        public final static String GetHomePageInfo = "GetHomePageInfo";
        /**
         * 更新用户密码
         */
        public final static String UpdateUserPassword = "UpdateUserPassword";
        /**
         * 获取集团资源统计信息
         */
        public final static String GeGroupStatisticsInfo = "GeGroupStatisticsInfo";

        /**
         * 保存用户页面编辑记录
         */
        public static final String SaveSysUserPage = "SaveSysUserPage";

        /**
         * 获取当前值班记录
         */
        public static final String GetAllCurrentDutyRecord = "GetAllCurrentDutyRecord";

        /**
         * 获取当前值班人员信息
         */
        public static final String GetCurrentDutyPersonalInfo = "GetCurrentDutyPersonalInfo";
        /**
         * 选择系统后根据组织及其子组织获取所有用户列表
         */
        public static final String GetOrgUsers = "GetOrgUsers";

        /**
         * 获取系统下所有组织
         */
        public final static String GetAllSysOrgList = "GetAllSysOrgList";
        /**
         * 获取系统详细信息
         */
        public final static String GetSystemManagerInfo = "GetSystemManagerInfo";
        /**
         * 获取系统列表
         */
        public final static String GetSystemManagerList = "GetSystemManagerList";
        /**
         * 获取申请加入系统列表
         */
        public final static String GetSystemApplyList = "GetSystemApplyList";
        /**
         * 获取申请加入系统详情
         */
        public final static String GetSystemApplyDetail = "GetSystemApplyDetail";
        /**
         * 申请加入系统
         */
        public final static String JoinSystemApply = "JoinSystemApply";
        /**
         * 初始化用户
         */
        public final static String InitUserToHX = "InitUserToHX";
        /**
         * 添加值班记录
         */
        public final static String AddOnDutyInfo = "AddOnDutyInfo";
        /**
         * 添加休息记录
         */
        public final static String AddOffDutyInfo = "AddOffDutyInfo";
        /**
         * 获取值班记录详情
         */
        public final static String GetDutyRecordPersonalInfo = "GetDutyRecordPersonalInfo";
        /**
         * 获取所属系统列表
         */
        public static final String GetBelongSystemList = "GetBelongSystemList";
        /**
         * 切换所属系统
         */
        public static final String SwitchBelongSystem = "SwitchBelongSystem";
        /**
         * 获取收藏信息
         */
        public static final String GetAllFavoriteInfo = "GetAllFavoriteInfo";
        /**
         * 添加收藏信息
         */
        public static final String AddFavoriteInfo = "AddFavoriteInfo";
        /**
         * 移除收藏信息
         */
        public static final String RemoveFavoriteInfo = "RemoveFavoriteInfo";
        /**
         * 获取用户个人设置
         */
        public final static String GetSysPersonalSettingInfo = "GetSysPersonalSettingInfo";
        /**
         * 保存用户个人设置
         */
        public final static String SaveSysPersonalSettingInfo = "SaveSysPersonalSettingInfo";
        /**
         * 获取系统页面管理信息
         */
        public final static String GetSysPageManageInfo = "GetSysPageManageInfo";
        /**
         * 获取当前用户选择的权限页面信息
         */
        public final static String GetSelectedPageInfo = "GetSelectedPageInfo";
        /**
         * 获取用户所在系统及权限集分组代码
         */
        public static final String GetSysRightGroupCode = "GetSysRightGroupCode";

        /**
         * 添加极光别名
         */
        public static final String AddJGAliasInfo = "AddJGAliasInfo";


    }

    /**
     * Only two names; GetGroupHomePageInfo is a different string from SystemData.GetHomePageInfo,
     * and the group resource statistics name is kept in SystemData as GeGroupStatisticsInfo.
     */
    public static class Group {
        /**
         * 获取集团首页轮询获取信息
         */
        public final static String GetGroupHomePageInfo = "GetGroupHomePageInfo";
        /**
         * 获取集团系统列表
         */
        public final static String GetGroupSystemManagerList = "GetGroupSystemManagerList";
    }

    /**
     * Paged notice listing, publishing and the unread count; Url.NoticeData holds the same text as
     * this class name.
     */
    public static class NoticeData {
        /**
         * 公告栏模块获取所有公告信息
         */
        public static final String GetAllNoticeListByPage = "GetAllNoticeListByPage";
        /**
         * 发布公告
         */
        public static final String PublishNotice = "PublishNotice";
        /**
         * 获取未读公告数据
         */
        public static final String GetNoticeUnCount = "GetNoticeUnCount";
    }

    /**
     * Congestion names sit in their own group, apart from EventData, and Url has no entry with
     * this class's name.
     */
    public static class JamEvent {
        /**
         * 获取所有拥堵事件
         */
        public static final String GetAllCongestionEvent = "GetAllCongestionEvent";
        /**
         * 获取拥堵事件详情
         */
        public static final String GetCongestionEventDetailInfo = "GetCongestionEventDetailInfo";
        /**
         * 分页获取拥堵事件
         */
        public static final String GetCongestionEventByPage = "GetCongestionEventByPage";
    }

    /**
     * Password reset, registration and the two code-creation names are grouped here; the class
     * name matches the text of Url.NoCode.
     */
    public static class NoCode {
        /**
         * 无需验证码
         * 申请绑定手机号
         */
        public static final String CreateBeforeEntryCode = "CreateBeforeEntryCode";
        /**
         * 重置密码
         */
        public static final String ResetPassword = "ResetPassword";

        /**
         * 注册用户
         */
        public final static String RegisterUser = "RegisterUser";

        /**
         * 无需验证码
         * 获取登录验证码
         */
        public static final String CreateVerificationCode = "CreateVerificationCode";
    }

    /**
     * Tunnel names form their own group with no matching Url entry; light and monitoring devices
     * have separate operations rather than one shared device call.
     */
    public static class Tunnel {
        /**
         * 获取隧道基础信息
         */
        public static final String GetAllTunnelInfo = "GetAllTunnelInfo";
        /**
         * 获取隧道详细信息
         */
        public static final String GetTunnelDetailInfo = "GetTunnelDetailInfo";
        /**
         * 获取隧道照明设备信息
         */
        public static final String GetTunnelLightDeviceInfo = "GetTunnelLightDeviceInfo";
        /**
         * 获取隧道监控设备信息
         */
        public static final String GetTunnelMoniterDeviceInfo = "GetTunnelMoniterDeviceInfo";
    }

    /**
     * Live-stream names, split between starting, restarting and ending a stream and starting or
     * ending watching one; EventData.InitEventLive is kept outside this class.
     */
    public static class LiveInfo {
        /**
         * 开始直播
         */
        public final static String StartLive = "StartLive";
        /**
         * 重新开始直播
         */
        public final static String ReStartLive = "ReStartLive";
        /**
         * 结束直播
         */
        public final static String EndLive = "EndLive";
        /**
         * 获取直播地址
         */
        public final static String GetLivePlayInfo = "GetLivePlayInfo";
        /**
         * 开始观看直播
         */
        public final static String StartWatchLive = "StartWatchLive";
        /**
         * 结束观看直播
         */
        public final static String EndWatchLive = "EndWatchLive";
        /**
         * 获取所有直播
         */
        public static final String GetAllLiveInfo = "GetAllLiveInfo";
        /**
         * 按类型获取直播
         */
        public static final String GetLiveInfoByType = "GetLiveInfoByType";
        /**
         * 按UID获取直播
         */
        public static final String GetLiveInfoByUID = "GetLiveInfoByUID";
    }


}
