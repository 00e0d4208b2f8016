package mainscreen

/**
 * MainViewModel's data source. No caller reads a member of it yet.
 */
class MainRepository
