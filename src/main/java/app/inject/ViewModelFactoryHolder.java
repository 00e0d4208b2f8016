package app.inject;

/**
 * Holds one factory per screen, numbered 0–10 to match the cases in ViewModelFactory.get. Keep
 * these numbers in step with those cases.
 */
public final class ViewModelFactoryHolder implements m4.e_2, o4.a_2 {
    public final ViewModelFactory batteryFactory = new ViewModelFactory(0);
    public final ViewModelFactory elviFenFactory = new ViewModelFactory(1);
    public final ViewModelFactory duplicatesFactory = new ViewModelFactory(2);
    public final ViewModelFactory imageCompressFactory = new ViewModelFactory(3);
    public final ViewModelFactory junkFactory = new ViewModelFactory(4);
    public final ViewModelFactory mainFactory = new ViewModelFactory(5);
    public final ViewModelFactory notificationCleanerFactory = new ViewModelFactory(6);
    public final ViewModelFactory screenshotsFactory = new ViewModelFactory(7);
    public final ViewModelFactory prinoTixFactory = new ViewModelFactory(8);
    public final ViewModelFactory speedTestFactory = new ViewModelFactory(9);
    public final ViewModelFactory videoCompressFactory = new ViewModelFactory(10);

    public ViewModelFactoryHolder(RootComponent rootComponent, AppComponent appComponent) {
    }
}
