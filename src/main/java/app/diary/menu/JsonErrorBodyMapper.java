package app.diary.menu;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import o.d0;
import o.n0;

public final class JsonErrorBodyMapper implements l.a.a.e.e {

    public static final JsonErrorBodyMapper INSTANCE = new JsonErrorBodyMapper();

    @Override
    public final Object apply(Object num) {
        Throwable it = (Throwable) num;

        String extension = "";

        d0.a companion = d0.c_4;
        d0 mediaType = d0.a.b("application/json; charset=utf-8");
        Intrinsics.checkNotNullParameter(extension, "$this$toResponseBody");
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Pattern pattern = d0.a_4;
            Charset parsedCharset = mediaType.a((Charset) null);
            if (parsedCharset == null) {
                mediaType = d0.a.b(mediaType + "; charset=utf-8");
            } else {
                charset = parsedCharset;
            }
        }

        p.e buffer = new p.e();
        Intrinsics.checkNotNullParameter(extension, "string");
        Intrinsics.checkNotNullParameter(charset, "charset");
        buffer.F0(extension, 0, extension.length(), charset);
        long size = buffer.p_3;
        Intrinsics.checkNotNullParameter(buffer, "$this$asResponseBody");
        return new n0(buffer, mediaType, size);
    }
}
