package app.activity

/** The activity whose back invoker is registered: androidx.activity's ComponentActivity. */
typealias Activity2 = androidx.activity.ComponentActivity
