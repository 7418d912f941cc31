package app.adapter.home;

public final class AdBinder implements c.h.b.c.a.y.a.c_2 {
    public final HomeFragment presenter;

    public AdBinder(HomeFragment homeFragment) {
        this.presenter = homeFragment;
    }
}
