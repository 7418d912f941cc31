package app.diary.menu;

import java.nio.charset.Charset;

import o.d0;
import o.n0;

// Replaces a failed request with an empty JSON response body.
public final class EmptyJsonBodyMapper implements l.a.a.e.e {
    public static final EmptyJsonBodyMapper INSTANCE = new EmptyJsonBodyMapper();

    @Override
    public Object apply(Object obj) {
        d0.a companion = d0.c_4;
        d0 mediaType = companion.b("application/json; charset=utf-8");
        Charset charset = n.s.a.a;
        if (mediaType != null) {
            Charset mediaCharset = mediaType.a(null);
            if (mediaCharset == null) {
                mediaType = companion.b(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        p.e buffer = new p.e();
        buffer.F0("", 0, 0, charset);
        long size = buffer.p_3;
        return new n0(buffer, mediaType, size);
    }
}
