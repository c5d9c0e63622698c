/*
 * Stores one day's forecast as strings: an index and nine letter-coded pairs, each a name field
 * faName to fiName and a matching value field fa to fi. The class only stores and returns them; it
 * does not link a name to its value or check either. It is Serializable with a fixed version id.
 */
package com.dorsara.system.activity.wode.entity;

import java.io.Serializable;

/**
 * @ClassName: WeatherForecastInfo
 * @Description: 天气预报服务信息
 */
public class WeatherForecastInfo implements Serializable {
	/**
	 * Kept fixed so the runtime does not derive an id from the class shape; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * index is a string, so any day arithmetic needs parsing first.
	 */
	private String index; // 天数

	private String faName; // 天气
	private String fbName; // 温度
	/**
	 * Only some of the nine name fields carry comments; the rest hold text the same way, with no
	 * meaning fixed by this class.
	 */
	private String fcName;
	private String fdName;
	private String feName;
	private String ffName; // 风向
	private String fgName; // 风力
	private String fhName;
	private String fiName;
	
	/**
	 * Each value field shares its letter with a name field above, for example fb with fbName;
	 * keeping each pair consistent is up to the code that fills them.
	 */
	private String fa;
	private String fb;
	private String fc;
	private String fd;
	private String fe;
	private String ff;
	private String fg;
	private String fh;
	private String fi;

	
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getFa() {
		return fa;
	}

	public void setFa(String fa) {
		this.fa = fa;
	}

	public String getFaName() {
		return faName;
	}

	public void setFaName(String faName) {
		this.faName = faName;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getFbName() {
		return fbName;
	}

	public void setFbName(String fbName) {
		this.fbName = fbName;
	}

	public String getFc() {
		return fc;
	}

	public void setFc(String fc) {
		this.fc = fc;
	}

	public String getFcName() {
		return fcName;
	}

	public void setFcName(String fcName) {
		this.fcName = fcName;
	}

	public String getFd() {
		return fd;
	}

	public void setFd(String fd) {
		this.fd = fd;
	}

	public String getFdName() {
		return fdName;
	}

	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	public String getFe() {
		return fe;
	}

	public void setFe(String fe) {
		this.fe = fe;
	}

	public String getFeName() {
		return feName;
	}

	public void setFeName(String feName) {
		this.feName = feName;
	}

	public String getFf() {
		return ff;
	}

	public void setFf(String ff) {
		this.ff = ff;
	}

	public String getFfName() {
		return ffName;
	}

	public void setFfName(String ffName) {
		this.ffName = ffName;
	}

	public String getFg() {
		return fg;
	}

	public void setFg(String fg) {
		this.fg = fg;
	}

	public String getFgName() {
		return fgName;
	}

	public void setFgName(String fgName) {
		this.fgName = fgName;
	}

	public String getFh() {
		return fh;
	}

	public void setFh(String fh) {
		this.fh = fh;
	}

	public String getFhName() {
		return fhName;
	}

	public void setFhName(String fhName) {
		this.fhName = fhName;
	}

	public String getFi() {
		return fi;
	}

	public void setFi(String fi) {
		this.fi = fi;
	}

	public String getFiName() {
		return fiName;
	}

	public void setFiName(String fiName) {
		this.fiName = fiName;
	}

	
}
