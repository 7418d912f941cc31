package app.ui.main.nav;

import au.com.dortelio.ui.main.MainActivity;

import j.o.d.a0;

import n.o.c.h_2;

public final class ActivityRefreshTask implements a0.m_2 {
    public final MainActivity activity;

    @Override // j.o.d.a0.m_2
    public final void a() {
        MainActivity this$0 = this.activity;
        int flag7 = MainActivity.DEFAULT_FLAG7;
        h_2.e(this$0, "this$0");
        this$0.syncBottomTabWithFragment();
    }

    public ActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }
}
