/*
 * Null-safe string helpers plus the parser that turns a comma-separated "id:type=command" string
 * into DataSourceTransportLayerDomain entries.
 */
package com.kr.framework.comm.util;

import com.kr.framework.comm.domain.DataSourceTransportLayerDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmmnUtil{
	
	
	/**
	 * Returns true only for null or "". A whitespace-only string counts as non-empty.
	 */
	public static boolean isNull(String str){
		if("".equals(fixNull(str))){
			return true;
		}else{
			return false;
		}
	}
	public static String fixNull(String str){
		if(str == null || "".equals(str)){
			return "";
		}else{
			return str;
		}
	}
	public static List<DataSourceTransportLayerDomain> getDataSourceTransportInfo(Map<String, Object> model){
		// The value under "dataSourceCommand" must be a String or null. Any other type throws
		// ClassCastException.
		return getDataSourceTransportInfo(fixNull((String) model.get("dataSourceCommand")));
	}
	
	public static List<DataSourceTransportLayerDomain> getDataSourceTransportInfo(String command){
		List<DataSourceTransportLayerDomain> list = new ArrayList<DataSourceTransportLayerDomain>();
		
		if(!isNull(command)){
			
			// id:type=command
			Pattern pattern = Pattern.compile("([0-9a-zA-Z]+):([0-9a-zA-Z]+)=([0-9a-zA-Z_#@./-]+)"); 
			
			 
			for( String ds : command.trim().split(",") ){
					
				// Each comma-separated segment is trimmed and searched with find, so surrounding
				// text such as the brackets in "[category:list=cate_id]" is ignored. For example,
				// "data:one=test2,data2:list=test4" yields two entries. A segment that does not
				// match is dropped.
				Matcher match = pattern.matcher(fixNull(ds).trim());
				if( match.find() ){
					
					DataSourceTransportLayerDomain dstd = new DataSourceTransportLayerDomain();
				
					dstd.setDsId(fixNull(match.group(1)));
					dstd.setDsType(fixNull(match.group(2)));
					dstd.setDsCommand(fixNull(match.group(3)));
					
					if( !isNull(dstd.getDsCommand()) ){
						dstd.setDsId(isNull(dstd.getDsId())?"data":dstd.getDsId());
						dstd.setDsType(isNull(dstd.getDsType())?"list":dstd.getDsType());
						
						list.add(dstd);
					}
				}
			}
			return list;
		}else{
			return list;
		}
	}
	
}
