/*
 * Holds the latest readings from one weather station. It has the device UID, system UID, pile
 * number and an image number, followed by wind, temperature, dew point, humidity, pressure,
 * rainfall, precipitation, visibility and road-surface values, plus the last update time as text.
 * Some readings are floats and others ints, and every numeric field defaults to 0 when unset, so a
 * missing reading cannot be told apart from a real zero. The class only stores values; it does no
 * conversion or range checking.
 */
package com.bravivo.zhanglu.model_new;

public class DMWeatherStationCurrentDataInfo {

	/**
	 * 气象监测基站设备ID
	 */
	private String deviceUID;
	/**
	 * 系统UID
	 */
	private String systemUID;
	/**
	 * 桩号
	 */
	private String pileNo;
	/**
	 * 图片编号
	 */
	private int mapNo;
	/**
	 * 风速
	 */
	private float windSpeed;
	/**
	 * 风向
	 */
	private int windDir;
	/**
	 * 风角
	 */
	private float windAngle;
	/**
	 * 气温
	 */
	private float temperature;
	/**
	 * 露点
	 */
	private float dewPoint;
	/**
	 * 相对湿度
	 */
	private float oppositeHumidity;
	/**
	 * 绝对湿度
	 */
	private int absoluteHumidity;
	/**
	 * 相对气压
	 */
	private int oppositePressure;
	/**
	 * 绝对压力
	 */
	private int absolutePressure;
	/**
	 * 降雨量
	 */
	private float rainLevel;
	/**
	 * 降雨强度
	 */
	private int rainfallintensity;
	/**
	 * 降水形态
	 */
	private int precipitationPatterns;
	/**
	 * 能见度
	 */
	private int visibility;
	/**
	 * 路面温度
	 */
	private float conSurfaceTemp;
	/**
	 * 路面状态
	 */
	private int conSurfaceState;
	/**
	 * 最后更新时间
	 */
	private String lastUpdateTime;

	public String getDeviceUID() {
		return deviceUID;
	}

	public void setDeviceUID(String deviceUID) {
		this.deviceUID = deviceUID;
	}

	public String getSystemUID() {
		return systemUID;
	}

	public void setSystemUID(String systemUID) {
		this.systemUID = systemUID;
	}

	public String getPileNo() {
		return pileNo;
	}

	public void setPileNo(String pileNo) {
		this.pileNo = pileNo;
	}

	public int getMapNo() {
		return mapNo;
	}

	public void setMapNo(int mapNo) {
		this.mapNo = mapNo;
	}

	public float getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
	}

	/**
	 * The wind direction is an int while the wind angle below is a float, so the two hold
	 * different kinds of value and are not converted into each other here.
	 */
	public int getWindDir() {
		return windDir;
	}

	public void setWindDir(int windDir) {
		this.windDir = windDir;
	}

	public float getWindAngle() {
		return windAngle;
	}

	public void setWindAngle(float windAngle) {
		this.windAngle = windAngle;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public float getDewPoint() {
		return dewPoint;
	}

	public void setDewPoint(float dewPoint) {
		this.dewPoint = dewPoint;
	}

	public float getOppositeHumidity() {
		return oppositeHumidity;
	}

	public void setOppositeHumidity(float oppositeHumidity) {
		this.oppositeHumidity = oppositeHumidity;
	}

	/**
	 * Absolute humidity and both pressure fields take ints; a caller holding a fractional value
	 * must round or truncate it before calling the setter.
	 */
	public int getAbsoluteHumidity() {
		return absoluteHumidity;
	}

	public void setAbsoluteHumidity(int absoluteHumidity) {
		this.absoluteHumidity = absoluteHumidity;
	}

	public int getOppositePressure() {
		return oppositePressure;
	}

	public void setOppositePressure(int oppositePressure) {
		this.oppositePressure = oppositePressure;
	}

	public int getAbsolutePressure() {
		return absolutePressure;
	}

	public void setAbsolutePressure(int absolutePressure) {
		this.absolutePressure = absolutePressure;
	}

	public float getRainLevel() {
		return rainLevel;
	}

	public void setRainLevel(float rainLevel) {
		this.rainLevel = rainLevel;
	}

	/**
	 * Rainfall intensity and precipitation pattern are integer codes, while the rainfall level
	 * above is a float measurement.
	 */
	public int getRainfallintensity() {
		return rainfallintensity;
	}

	public void setRainfallintensity(int rainfallintensity) {
		this.rainfallintensity = rainfallintensity;
	}

	public int getPrecipitationPatterns() {
		return precipitationPatterns;
	}

	public void setPrecipitationPatterns(int precipitationPatterns) {
		this.precipitationPatterns = precipitationPatterns;
	}

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	/**
	 * Road-surface temperature is a float and road-surface state an int; both read 0 when never
	 * set.
	 */
	public float getConSurfaceTemp() {
		return conSurfaceTemp;
	}

	public void setConSurfaceTemp(float conSurfaceTemp) {
		this.conSurfaceTemp = conSurfaceTemp;
	}

	public int getConSurfaceState() {
		return conSurfaceState;
	}

	public void setConSurfaceState(int conSurfaceState) {
		this.conSurfaceState = conSurfaceState;
	}

	/**
	 * Kept as text exactly as supplied, with no parsing, so any freshness check against the
	 * current time belongs to the caller.
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
