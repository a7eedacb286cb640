/*
 * Turns any object into pretty-printed JSON through one shared Gson instance that is built on
 * first use.
 */
package com.obtelio.mobile.volleyws.messages.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonStatic {
	static Gson gson;

	public static String classToString(Object object) {
		return getGson().toJson(object);
	}

	private static Gson getGson() {
		// The builder runs only while the field is null; later calls reuse the same instance.
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			builder.setPrettyPrinting();
			gson = builder.create();
		}
		return gson;
	}
}
