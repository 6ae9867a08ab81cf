/*
 * Runs MyBatis mapped statements by id through the injected SqlSession, one parameter map per
 * call. It returns the session's raw result: a list of rows, a single row, or an affected-row
 * count.
 */
package com.kr.framework.comm.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class DataSourceTransportLayerDaoImpl extends DataSourceTransportLayerDao{

	private final SqlSession sqlSession;

	public DataSourceTransportLayerDaoImpl(SqlSession sqlSession){
		this.sqlSession = sqlSession;
	}

	@Override
	public List<Object> selectListTransportImpl(String sqlId, Map<String, Object> model){
		return sqlSession.selectList(sqlId, model);
	}

	/**
	 * SqlSession.selectOne gives null when no row matches and throws when the statement returns
	 * more than one.
	 */
	@Override
	public Map<String, Object> selectOneTransportImpl(String sqlId, Map<String, Object> model){
		return sqlSession.selectOne(sqlId, model);
	}

	@Override
	public int insertTransportImpl(String sqlId, Map<String, Object> model){
		return sqlSession.insert(sqlId, model);
	}

	@Override
	public int updateTransportImpl(String sqlId, Map<String, Object> model){
		return sqlSession.update(sqlId, model);
	}

	@Override
	public int deleteTransportImpl(String sqlId, Map<String, Object> model){
		return sqlSession.delete(sqlId, model);
	}
}
