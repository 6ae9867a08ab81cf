/*
 * Drives the transport endpoint through MockMvc against a seeded category table and checks both
 * the JSON answers and the rows left behind. Each dataSourceCommand holds comma-separated
 * id:type=statement commands, and each result appears under its id beside dstl_msg. Writes take
 * their rows from the list stored under the command's id, while reads take parameters from the
 * body's other keys.
 */
package com.kr.framework.comm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.kr.framework.comm.service.DataSourceTransportLayerService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/** Each test runs in a transaction that is rolled back, starting from the rows 1 books and 2 music. */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@ExtendWith(OutputCaptureExtension.class)
class DataSourceTransportLayerTest{

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private DataSourceTransportLayerService dataSourceTransportLayerService;

	@BeforeEach
	void seed(){
		// The list, one, update and delete tests all target these two ids, and the duplicate
		// insert test reuses id 1.
		jdbcTemplate.update("insert into category (cate_id, cate_nm) values (1, 'books'), (2, 'music')");
	}

	private ResultActions send(String body) throws Exception{
		return mockMvc.perform(post("/dataSourceTransportLayer").contentType(MediaType.APPLICATION_JSON).content(body));
	}

	private String name(int cateId){
		List<String> names = jdbcTemplate.queryForList("select cate_nm from category where cate_id = ?", String.class, cateId);
		// queryForList gives an empty list for a missing row, so a deleted id reads as null
		// instead of raising an exception.
		return names.isEmpty() ? null : names.get(0);
	}

	@Test
	void listAnswersEveryRow() throws Exception{
		// The true flag makes the JSON match strict, so no key besides cats and dstl_msg may
		// appear.
		send("{\"dataSourceCommand\":\"cats:list=category.list\"}")
			.andExpect(content().json("{\"cats\":[{\"cate_id\":1,\"cate_nm\":\"books\"},{\"cate_id\":2,\"cate_nm\":\"music\"}],\"dstl_msg\":\"success\"}", true));
	}

	@Test
	void oneAnswersTheRowOfCateId() throws Exception{
		// cate_id sits at the top level of the body, beside the command, and serves as the
		// statement's parameter.
		send("{\"dataSourceCommand\":\"cat:one=category.one\",\"cate_id\":2}")
			.andExpect(content().json("{\"cat\":{\"cate_id\":2,\"cate_nm\":\"music\"},\"dstl_msg\":\"success\"}", true));
	}

	@Test
	void insertStoresEveryRowAndCountsThem() throws Exception{
		// Empties the seeded table so inserting ids 1 and 2 does not clash with existing rows.
		jdbcTemplate.update("delete from category");
		send("{\"dataSourceCommand\":\"cats:insert=category.insert\",\"cats\":[{\"cate_id\":1,\"cate_nm\":\"books\"},{\"cate_id\":2,\"cate_nm\":\"music\"}]}")
			.andExpect(content().json("{\"cats\":2,\"dstl_msg\":\"success\"}", true));
		assertThat(name(1)).isEqualTo("books");
		assertThat(name(2)).isEqualTo("music");
	}

	@Test
	void updateChangesTheRow() throws Exception{
		// A write answers its affected-row count, here 1 for the one row listed under up.
		send("{\"dataSourceCommand\":\"up:update=category.update\",\"up\":[{\"cate_id\":1,\"cate_nm\":\"films\"}]}")
			.andExpect(content().json("{\"up\":1,\"dstl_msg\":\"success\"}", true));
		assertThat(name(1)).isEqualTo("films");
	}

	@Test
	void deleteRemovesTheRow() throws Exception{
		send("{\"dataSourceCommand\":\"del:delete=category.delete\",\"del\":[{\"cate_id\":2}]}")
			.andExpect(content().json("{\"del\":1,\"dstl_msg\":\"success\"}", true));
		assertThat(name(2)).isNull();
		assertThat(name(1)).isEqualTo("books");
	}

	@Test
	void severalCommandsAnswerInOneMap() throws Exception{
		// Both commands share the body's single cate_id, so the one command picks row 1.
		send("{\"dataSourceCommand\":\"all:list=category.list, one:one=category.one\",\"cate_id\":1}")
			.andExpect(jsonPath("$.all.length()").value(2))
			.andExpect(jsonPath("$.one.cate_nm").value("books"))
			.andExpect(jsonPath("$.dstl_msg").value("success"));
	}

	@Test
	void failingStatementAnswersError(CapturedOutput output) throws Exception{
		send("{\"dataSourceCommand\":\"x:list=category.unknown\"}")
			.andExpect(content().json("{\"dstl_msg\":\"error\"}", true));
		// Id 1 already exists from the seed, so this insert is expected to fail and answer error,
		// just like the unknown statement.
		send("{\"dataSourceCommand\":\"dup:insert=category.insert\",\"dup\":[{\"cate_id\":1,\"cate_nm\":\"again\"}]}")
			.andExpect(content().json("{\"dstl_msg\":\"error\"}", true));
		assertThat(output).contains("DATASOURCE-TRANSPORT-LAYER");
	}

	@Test
	void writeWithoutRowsIsSkippedAndOthersRun(CapturedOutput output) throws Exception{
		// ins and del have no key in the body and up is an empty list. Each is skipped with a log
		// line, and the list command still runs.
		send("{\"dataSourceCommand\":\"ins:insert=category.insert, up:update=category.update, del:delete=category.delete, all:list=category.list\",\"up\":[]}")
			.andExpect(jsonPath("$.all.length()").value(2))
			.andExpect(jsonPath("$.ins").doesNotExist())
			.andExpect(jsonPath("$.up").doesNotExist())
			.andExpect(jsonPath("$.del").doesNotExist())
			.andExpect(jsonPath("$.dstl_msg").value("success"));
		assertThat(output).contains("ins not found parameter", "up not found parameter", "del not found parameter");
	}

	@Test
	void noCommandRunsNothing() throws Exception{
		// A missing and an empty dataSourceCommand both run nothing and still answer success.
		send("{}").andExpect(content().json("{\"dstl_msg\":\"success\"}", true));
		send("{\"dataSourceCommand\":\"\"}").andExpect(content().json("{\"dstl_msg\":\"success\"}", true));
	}

	@Test
	void serviceAnswersTheSameMapAndThrowsOnFailure() throws Exception{
		Map<String, Object> answer = dataSourceTransportLayerService.dataSourceTransportLayer(Map.of("dataSourceCommand", "cats:list=category.list"));
		assertThat((List<?>) answer.get("cats")).hasSize(2);
		assertThat(answer.get("dstl_msg")).isEqualTo("success");
		// Unlike the endpoint, which answers error, the service lets the failure escape as an
		// exception.
		assertThrows(Exception.class, () -> dataSourceTransportLayerService.dataSourceTransportLayer(Map.of("dataSourceCommand", "x:list=category.unknown")));
	}
}
