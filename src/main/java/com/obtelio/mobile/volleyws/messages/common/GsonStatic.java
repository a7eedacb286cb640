package com.obtelio.mobile.volleyws.messages.common;

import x2.j_2;
import x2.k_2;

public class GsonStatic {
	static j_2 gson;

	public static String classToString(Object object) {
		return getGson().g(object);
	}

	/**
	 * Builds the instance on first use and reuses it for every later call.
	 */
	private static j_2 getGson() {
		if (gson == null) {
			k_2 builder = new k_2();
			builder.j = true;
			gson = builder.a();
		}
		return gson;
	}
}
