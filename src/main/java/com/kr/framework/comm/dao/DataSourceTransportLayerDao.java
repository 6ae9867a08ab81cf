/*
 * Wraps the subclass's single-row database calls with argument guards. Reads are passed through
 * once with the whole model. Insert, update and delete loop over a list of row maps, call the
 * matching single-row method once per map, and return the summed affected-row count.
 */
package com.kr.framework.comm.dao;

import com.kr.framework.comm.util.CmmnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class DataSourceTransportLayerDao{

	private final Log logger = LogFactory.getLog(this.getClass());

	public abstract List<Object> selectListTransportImpl(String sqlId, Map<String, Object> model);

	public abstract Map<String, Object> selectOneTransportImpl(String sqlId, Map<String, Object> model);
	
	public abstract int insertTransportImpl(String sqlId, Map<String, Object> model);

	public abstract int updateTransportImpl(String sqlId, Map<String, Object> model);

	public abstract int deleteTransportImpl(String sqlId, Map<String, Object> model);
	
	public List<Object> selectListTransport(String sqlId, Map<String, Object> model){
		// A null or empty sqlId, or a null model, returns a new empty list without calling the
		// subclass.
		if( CmmnUtil.isNull(sqlId)||model == null ){
			return new ArrayList<Object>();
		}
		return selectListTransportImpl(sqlId, model);
	}
	
	public Map<String, Object> selectOneTransport(String sqlId, Map<String, Object> model){
		if( CmmnUtil.isNull(sqlId)||model == null ){
			return new HashMap<String, Object>();
		}
		return selectOneTransportImpl(sqlId, model);
	}
	
	public int insertTransport(String sqlId, List<Map<String, Object>> model){
		int affectedRow = 0;
		if( CmmnUtil.isNull(sqlId)|| model == null ){
			return affectedRow;
		}
		// For example, three maps that each affect one row return 3. An empty list makes no calls
		// and returns 0.
		for(Map<String, Object> m : model){
			affectedRow += insertTransportImpl(sqlId, m);
		}
		return affectedRow;
	}
	
	public int updateTransport(String sqlId, List<Map<String, Object>> model){
		int affectedRow = 0;
		if( CmmnUtil.isNull(sqlId)|| model == null ){
			return affectedRow;
		}
		
		for(Map<String, Object> m : model){
			affectedRow += updateTransportImpl(sqlId, m);
		}
		return affectedRow;
	}
	
	public int deleteTransport(String sqlId, List<Map<String, Object>> model){
		int affectedRow = 0;
		if( CmmnUtil.isNull(sqlId)|| model == null ){
			return affectedRow;
		}
		
		for(Map<String, Object> m : model){
			affectedRow += deleteTransportImpl(sqlId, m);
		}
		return affectedRow;
	}
}
