package app.ui.screens

/** The callback of a resource font load, which resumes the suspended load with the typeface. */
internal typealias Scheduler = app.tasks.FontLoadCallback
