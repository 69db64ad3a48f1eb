/*
 * Models a response made of a status code, a message and a data block with seven school lists
 * under the keys au, uk, us, ca, hot, nz and jp. Each list has its own nested entity type, yet all
 * seven types carry the same eight string fields, so entries cannot be passed between groups even
 * though their contents match. The class has no parceling or logic, only public fields.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class SearchHotSchoolResult {

	public int code;
	public DataEntity data;
	public String message;

	public static class DataEntity {

		public List<AuEntity> au;
		public List<UkEntity> uk;
		public List<UsEntity> us;
		public List<CaEntity> ca;
		public List<HotEntity> hot;
		public List<NzEntity> nz;
		public List<JpEntity> jp;

		/**
		 * Names, country, city and two ids, all as strings; the six classes below repeat these
		 * fields verbatim, so a change to the record shape must be made in all seven.
		 */
		public static class AuEntity {
			public String school_zh;
			/**
			 * x and y are kept as strings, so callers must parse them before doing any numeric
			 * use.
			 */
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class UkEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class UsEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class CaEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class HotEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class NzEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}

		public static class JpEntity {
			public String school_zh;
			public String x;
			public String school_en;
			public String country;
			public String uhouzz_school_id;
			public String city_zh;
			public String school_id;
			public String y;
		}
	}
}
