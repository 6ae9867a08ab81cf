/*
 * Exposes the data-source transport layer as one JSON POST endpoint. The endpoint hands the whole
 * request to the inherited handler. The five transport methods each pass a mapped statement id and
 * its parameters unchanged to DataSourceTransportLayerService, so every query and write goes
 * through the service and then the DAO.
 */
package com.kr.framework.comm.controller;

import com.kr.framework.comm.service.DataSourceTransportLayerService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DataSourceTransportLayerRestController extends DataSourceTransportLayerController{

	private final DataSourceTransportLayerService dataSourceTransportLayerService;

	public DataSourceTransportLayerRestController(DataSourceTransportLayerService dataSourceTransportLayerService){
		this.dataSourceTransportLayerService = dataSourceTransportLayerService;
	}

	/**
	 * Overridden only to add the POST mapping and request binding. The body is read as a JSON
	 * object into a map, and a missing Referer header leaves referer null instead of rejecting the
	 * request.
	 */
	@Override
	@PostMapping("/dataSourceTransportLayer")
	public Map<String, Object> dataSourceTransportLayer(@RequestBody Map<String, Object> model, @RequestHeader(value = "Referer", required = false) String referer, HttpServletRequest req, HttpServletResponse res){
		return super.dataSourceTransportLayer(model, referer, req, res);
	}

	/**
	 * Reads take the request map itself as parameters, while the writes below take a list of row
	 * maps.
	 */
	@Override
	public List<Object> transportList(String sqlId, Map<String, Object> model){
		return dataSourceTransportLayerService.selectListTransportImpl(sqlId, model);
	}

	@Override
	public Object transportOne(String sqlId, Map<String, Object> model){
		return dataSourceTransportLayerService.selectOneTransportImpl(sqlId, model);
	}

	/**
	 * Returns the single count the service reports for the whole list, for example 2 for two
	 * inserted rows.
	 */
	@Override
	public int transportInsert(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerService.insertTransportImpl(sqlId, model);
	}

	@Override
	public int transportUpdate(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerService.updateTransportImpl(sqlId, model);
	}

	@Override
	public int transportDelete(String sqlId, List<Map<String, Object>> model){
		return dataSourceTransportLayerService.deleteTransportImpl(sqlId, model);
	}
}
