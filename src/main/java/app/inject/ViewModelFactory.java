/*
 * Builds view models for the Hilt view-model map; each instance makes one kind, chosen by the
 * index given at construction. Every get() call makes a new view model and a new data source for
 * it, except index 2, which passes the shared INSTANCE object. ViewModelFactoryHolder creates one
 * factory per index from 0 to 10, in the same order as ViewModelRegistry's class-name list.
 */
package app.inject;

import com.tordato.expressclean.ui.screens.battery.BatteryViewModel;
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel;
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel;
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel;
import com.tordato.expressclean.ui.screens.junk.JunkViewModel;
import com.tordato.expressclean.ui.screens.main.MainViewModel;
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel;
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel;
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel;
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestViewModel;
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel;

import java.util.ArrayList;

public final class ViewModelFactory implements javax.inject.Provider {
    /**
     * Fixed at construction. Valid values are 0 to 10; any other value makes get() throw
     * AssertionError.
     */
    public final int switchingField;

    public ViewModelFactory(int switchingField) {
        this.switchingField = switchingField;
    }

    // Each index builds one view model together with its data source.
    @Override // javax.inject.Provider
    public final Object get() {
        // For example, a factory built with 5 returns a new MainViewModel over a new
        // MainRepository on each call.
        switch (this.switchingField) {
            case 0:
                return new BatteryViewModel(new battery.BatteryRepository());
            case 1: {
                app.elvifen.HeadersBuilder headersBuilder = new app.elvifen.HeadersBuilder();
                // The builder gets an empty, mutable item list before it is handed to
                // ElviFenViewModel.
                headersBuilder.entries = new ArrayList<>();
                return new ElviFenViewModel(headersBuilder);
            }
            case 2:
                // The only case that hands over an existing object rather than a new one, so every
                // DuplicatesViewModel gets the same one.
                return new DuplicatesViewModel(app.duplicates.DuplicateUtils.INSTANCE);
            case 3:
                return new ImageCompressViewModel(new app.imagecompress.ImageCompressor());
            case 4:
                return new JunkViewModel(new app.junk.FolderSizeCalculator());
            case 5:
                return new MainViewModel(new mainscreen.MainRepository());
            case 6:
                return new NotificationCleanerViewModel(new notifications.NotificationRepository());
            case 7:
                return new ScreenshotsViewModel(new screenshots.ScreenshotsRepository());
            case 8:
                return new PrinoTixViewModel(new prinotix.PrinoTixRepository());
            case 9:
                return new SpeedTestViewModel(new speedtest.SpeedTestRepository());
            case 10:
                return new VideoCompressViewModel(new videocompress.VideoCompressRepository());
            default:
                // The error carries the bad index, for example 11.
                throw new AssertionError(this.switchingField);
        }
    }
}
