package battery

/**
 * Data source handed to BatteryViewModel; the view model keeps it but calls nothing on it yet.
 */
class BatteryRepository
