/*
 * Sits between the controller and DataSourceTransportLayerDaoImpl, passing each statement id and
 * its parameters straight to the DAO and returning the result unchanged. Reads hand over the
 * request map. Writes hand over the whole list of row maps and get back one count for it. The
 * inherited dataSourceTransportLayer, which the tests call directly, answers the same result map
 * as the endpoint but throws when a statement fails.
 */
package com.kr.framework.comm.service;

import com.kr.framework.comm.dao.DataSourceTransportLayerDaoImpl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DataSourceTransportLayerService extends DataSourceTransportLayerServiceImpl{

	private final DataSourceTransportLayerDaoImpl dataSourceTransportLayerDao;

	public DataSourceTransportLayerService(DataSourceTransportLayerDaoImpl dataSourceTransportLayerDao){
		this.dataSourceTransportLayerDao = dataSourceTransportLayerDao;
	}

	@Override
	public List<Object> selectListTransportImpl(String sqlId, Map<String, Object> model){
		return dataSourceTransportLayerDao.selectListTransport(sqlId, model);
	}

	@Override
	public Object selectOneTransportImpl(String sqlId, Map<String, Object> model){
		return dataSourceTransportLayerDao.selectOneTransport(sqlId, model);
	}

	@Override
	public int insertTransportImpl(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerDao.insertTransport(sqlId, model);
	}

	@Override
	public int updateTransportImpl(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerDao.updateTransport(sqlId, model);
	}

	@Override
	public int deleteTransportImpl(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerDao.deleteTransport(sqlId, model);
	}
}
