/*
 * Wraps a schema string and optional data in a map under the keys "sa" and "dt", renders the map
 * as JSON, and hashes that JSON text through PayloadHasher. The string-adding method required by
 * Payload only logs.
 */
package analytics.payload;

import java.util.HashMap;

import org.json.JSONObject;

import hashing.PayloadHasher;

import converters.date.FileUtils;

public final class SchemaPayload implements Payload {
	public final String TAG = SchemaPayload.class.getSimpleName();

	public final HashMap<String, Object> data = new HashMap();

	public SchemaPayload(String schema, Object payloadData) {
		// A null schema fails here with NullPointerException and an empty one is rejected, so "sa"
		// is always present once construction succeeds.
		if (schema.isEmpty()) {
			throw new IllegalArgumentException("schema cannot be empty.");
		}
		this.data.put("sa", schema);
		if (payloadData != null) {
			this.data.put("dt", payloadData);
		}
	}

	@Override
	public long computeHash() {
		return PayloadHasher.hash(toString());
	}

	@Override
	public HashMap getData() {
		return this.data;
	}

	@Override
	public String toString() {
		return new JSONObject(this.data).toString();
	}

	@Override
	@Deprecated
	public void addString(String key, String data) {
		FileUtils.info(this.TAG, "Payload: add(String, String) method called - Doing nothing.", new Object[0]);
	}
}
