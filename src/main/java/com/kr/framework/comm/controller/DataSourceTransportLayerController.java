/*
 * Runs a batch of data-source commands in one request and collects their results in a single map.
 * The commands are read from the model's command string by CmmnUtil. Each command is sent by its
 * type to one of five abstract transport methods, which a subclass must implement. Each result is
 * stored under the command's id, and the status key dstl_msg is set to "success" or "error".
 */
package com.kr.framework.comm.controller;

import com.kr.framework.comm.domain.DataSourceTransportLayerDomain;
import com.kr.framework.comm.util.CmmnUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DataSource Transport Layer
 * <p><b>NOTE:</b> 하나의 명령어로 DB와의 통신을 간소화 시키고, 여러의 데이터 전송을 위하여 생성된 Layer
 ************************************     Model     ***************************************
 * String dataSourceCommand  명령어 (id:type=command 형식, 콤마로 여러개 구분)
 * 
 ************************************    return    ***************************************
 * Map<String, Object>  결과데이터 (dstl_msg : success / error)
 ************************************    explain   ***************************************
 * ex) 1. [category:list=cate_id] or [category:one=cate_id]
 * 		 type 은 list, one, insert, update, delete 중 하나
 *     2. data:one=test2,data2:list=test4
 * 			여러명령어를 전송하여 여러종류의 데이터를 한번의 호출로 같이 전송받을수 있음 
 * 	   3. insert, update, delete 는 model 의 id 값에 List<Map> 파라미터가 있어야 함
 */

abstract class DataSourceTransportLayerController {

	private static final Logger logger = LoggerFactory.getLogger(DataSourceTransportLayerController.class);
	
	/**
	 * The "list" and "one" commands pass the whole request model to the subclass as parameters.
	 * The write methods below receive only the list of maps stored in the model under the
	 * command's id.
	 */
	public abstract List<Object> transportList(String sqlId, Map<String, Object> model);
	
	public abstract Object transportOne(String sqlId, Map<String, Object> model);
	
	public abstract int transportInsert(String sqlId, List<Map<String, Object>> model);

	public abstract int transportUpdate(String sqlId, List<Map<String, Object>> model);

	public abstract int transportDelete(String sqlId, List<Map<String, Object>> model);
	
	public Map<String, Object> dataSourceTransportLayer(Map<String, Object> model, String referer, HttpServletRequest req, HttpServletResponse res){
		
		Map<String, Object> response = new HashMap<String, Object>();
		try{
			
			
			List<Map<String, Object>> list = null;
			
			List<DataSourceTransportLayerDomain> commandList = CmmnUtil.getDataSourceTransportInfo(model);
			
			// Commands run in the order they are written. If an id repeats, the later result
			// overwrites the earlier one in the response.
			for( DataSourceTransportLayerDomain command : commandList){
				if( CmmnUtil.isNull(command.getDsCommand())){
					logger.warn("Not found Command ID");
				}else{
					
					// Types are matched exactly and are case-sensitive. An unknown type is skipped
					// without a log entry and adds nothing to the response.
					if("list".equals(command.getDsType())){
						response.put(command.getDsId(), transportList(command.getDsCommand(), model));
					}else if ("one".equals(command.getDsType())){
						response.put(command.getDsId(), transportOne(command.getDsCommand(), model));
					}else if ("insert".equals(command.getDsType())){
						// This cast is unchecked. A model value that is not a List throws
						// ClassCastException here, and the catch below turns it into the "error"
						// status.
						list = (List<Map<String, Object>>) model.get(command.getDsId());
						// An absent or empty parameter list skips only this command. No response
						// entry is added, and the remaining commands still run.
						if( list == null || list.size() == 0){
							logger.warn(command.getDsId() + " not found parameter");
						}else{
							response.put(command.getDsId(), transportInsert(command.getDsCommand(), list));							
						}
					}else if ("update".equals(command.getDsType())){
						list = (List<Map<String, Object>>) model.get(command.getDsId());
						if( list == null || list.size() == 0){
							logger.warn(command.getDsId() + " not found parameter");
						}else{
							response.put(command.getDsId(), transportUpdate(command.getDsCommand(), list));							
						}
					}else if ("delete".equals(command.getDsType())){
						list = (List<Map<String, Object>>) model.get(command.getDsId());
						if( list == null || list.size() == 0){
							logger.warn(command.getDsId() + " not found parameter");
						}else{
							response.put(command.getDsId(), transportDelete(command.getDsCommand(), list));							
						}
					}
				}
			}
			response.put("dstl_msg", "success");
		}catch(Exception e){
			// The exception stops the loop, but entries already stored stay in the returned map.
			// Writes that already ran are not undone here.
			logger.error("DATASOURCE-TRANSPORT-LAYER", e);
			response.put("dstl_msg", "error");
		}    	
    	return response;
    }

	
}
