/*
 * Looks up a response's Content-Type header on each invoke and turns it into a MediaType; nothing
 * is cached between calls.
 */
package app.supplier;

import okhttp3.MediaType;
import kotlin.jvm.functions.Function0;

public final class ContentTypeSupplier implements Function0 {
    public final Response2 response;

    public ContentTypeSupplier(Response2 response) {
        this.response = response;
    }

    @Override
    public final Object invoke() {
        String contentType = this.response.headers.c("Content-Type");
        // A missing header yields null without calling MediaType.parse.
        return contentType != null ? MediaType.parse(contentType) : null;
    }
}
