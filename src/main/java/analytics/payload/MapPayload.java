/*
 * Collects key-value pairs into a HashMap and renders the map as JSON text. Null values are
 * skipped with a log line, and so are empty strings passed to addString. computeHash feeds that
 * JSON text to PayloadHasher, so the hash follows whatever the map holds at call time.
 */
package analytics.payload;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import hashing.PayloadHasher;

import converters.date.FileUtils;

public final class MapPayload implements Payload {
	public final String TAG = MapPayload.class.getSimpleName();
	/**
	 * This map is public and getData returns it directly, so callers that change it skip the null
	 * checks in the add methods.
	 */
	public final HashMap<String, Object> data = new HashMap();

	@Override
	public long computeHash() {
		return PayloadHasher.hash(toString());
	}

	@Override
	public void addString(String key, String data) {
		if (data == null || data.isEmpty()) {
			FileUtils.info(this.TAG, "The keys value is empty, returning without adding key: ".concat(key), new Object[0]);
			return;
		}
		this.data.put(key, data);
	}

	public void addValue(String key, Serializable data) {
		if (data == null) {
			FileUtils.info(this.TAG, "The keys value is empty, returning without adding key: ".concat(key), new Object[0]);
			return;
		}
		this.data.put(key, data);
	}

	public void addAll(Map<String, Object> map) {
		if (map == null) {
			FileUtils.info(this.TAG, "Map passed in is null, returning without adding map.", new Object[0]);
			return;
		}
		this.data.putAll(map);
	}

	@Override
	public HashMap getData() {
		return this.data;
	}

	@Override
	public String toString() {
		return new JSONObject(this.data).toString();
	}
}
