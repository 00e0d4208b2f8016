package callbacks

/** The speed gauge's restart (ComposeLambdaWrapper kind 6 re-invokes speedTestResult). */
typealias GaugeRestarter = app.duplicates.ComposeLambdaWrapper
