package app.inject;

public final class AppComponent implements n4.a_2, n4.e_2, o4.a_2 {
    public final AppComponent self;
    public final RootComponent parent;
    public final p4.b_2 provider;

    public AppComponent(RootComponent rootComponent) {
        this.self = this;
        this.parent = rootComponent;
        HelperProvider helperProvider = new HelperProvider();
        // p4.a_2.c is set on b before helperProvider is set on a; provider only exposes this
        // wrapper.
        p4.a_2 doubleCheck = new p4.a_2();
        doubleCheck.b = p4.a_2.c;
        doubleCheck.a = helperProvider;
        this.provider = doubleCheck;
    }
}
