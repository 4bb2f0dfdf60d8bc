/*
 * Two static helpers, one building a status response and one extending a string builder, plus a
 * transform that casts its input and hands it to a library call.
 */
package app.di;

import app.event.Event;

import app.http.StatusResponse;

import java.util.Collections;
import java.util.HashMap;

public final class MessageTransformer implements com.netease.nimlib.x.e_2.a_2 {

    public static StatusResponse wrapHeaders(HashMap hashMap, int code) {
        // Copying a null map throws NullPointerException; the result carries only the code.
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new StatusResponse(code);
    }

    public static String appendToBuilder(StringBuilder sb2, Event event, String str) {
        sb2.append(event);
        sb2.append(str);
        return sb2.toString();
    }

    @Override
    public Object transform(Object obj) {
        return com.netease.nimlib.e.c.i.k_2.e((com.netease.nimlib.push.packet.b.c_2) obj);
    }

}
