package app.inject;

public final class ViewModelRegistry implements ActivityEntryPoint, m4.a_2, m4.g_2, o4.a_2 {
    public final AppComponent moduleComponent;
    public final RootComponent parentComponent;

    public ViewModelRegistry(RootComponent parentComponent, AppComponent moduleComponent) {
        this.parentComponent = parentComponent;
        this.moduleComponent = moduleComponent;
    }

    /**
     * These fully qualified names do not follow a class rename or move. They are in the same order
     * as ViewModelFactory's indices 0–10, so add or remove entries together with those cases.
     */
    public final R3.f_2 viewModelClassNames() {
        return R3.f_2.k("com.tordato.expressclean.ui.screens.battery.BatteryViewModel", "com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel", "com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel", "com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel", "com.tordato.expressclean.ui.screens.junk.JunkViewModel", "com.tordato.expressclean.ui.screens.main.MainViewModel", "com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel", "com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel", "com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel", "com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel", "com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel");
    }
}
