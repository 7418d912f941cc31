package g.a.a.a.ads;

import android.content.Context;

import au.com.dortelio.kindalin.R;

import c.h.b.c.a.e;
import c.h.b.c.a.i_2;
import c.h.b.c.a.w.b;

import n.o.c.h_2;

public final class InterstitialAdLoader {
    public c.h.b.c.a.w.a interstitialAd;

    public InterstitialAdLoader(Context context) {
        h_2.e(context, "context");
        e.a builder = new e.a();
        e request = new e(builder);
        c.h.b.c.a.w.a.a(context, context.getString(R.string.ads_full_screen_ads_id), request, new b() {
            @Override
            public void a(i_2 adError) {
                h_2.e(adError, "adError");
                InterstitialAdLoader.this.interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                c.h.b.c.a.w.a ad = (c.h.b.c.a.w.a) obj;
                h_2.e(ad, "interstitialAd");
                InterstitialAdLoader.this.interstitialAd = ad;
            }
        });
    }
}
