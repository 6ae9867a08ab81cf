/*
 * Checks how CmmnUtil parses a command string into domain objects.
 */
package com.kr.framework.comm.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import com.kr.framework.comm.domain.DataSourceTransportLayerDomain;

import java.util.List;

import org.junit.jupiter.api.Test;

class CmmnUtilTest{

	@Test
	void parsesEachCommandAndSkipsMalformedParts(){
		// bad has no colon or equals sign and is dropped, and the space after each comma does not
		// end up in the ids.
		List<DataSourceTransportLayerDomain> list = CmmnUtil.getDataSourceTransportInfo("a:list=x.y, bad, b:one=z");
		assertThat(list).extracting("dsId", "dsType", "dsCommand")
			.containsExactly(tuple("a", "list", "x.y"), tuple("b", "one", "z"));
	}
}
