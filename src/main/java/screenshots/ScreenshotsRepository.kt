package screenshots

/**
 * Repository handed to ScreenshotsViewModel by the view model factory; it holds nothing, the
 * screenshots are read from MediaStore by LoadScreenshotsJob.
 */
class ScreenshotsRepository
