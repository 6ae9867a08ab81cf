/*
 * Holds one parsed transport command: from a:list=x.y the parser gives dsId a, dsType list and
 * dsCommand x.y, the mapped statement id.
 */
package com.kr.framework.comm.domain;

public class DataSourceTransportLayerDomain{

	private String dsId;
	private String dsType;
	private String dsCommand;

	public String getDsId(){
		return dsId;
	}
	public void setDsId(String dsId){
		this.dsId = dsId;
	}
	public String getDsType(){
		return dsType;
	}
	public void setDsType(String dsType){
		this.dsType = dsType;
	}
	public String getDsCommand(){
		return dsCommand;
	}
	public void setDsCommand(String dsCommand){
		this.dsCommand = dsCommand;
	}
}
