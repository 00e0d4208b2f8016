// One obfuscated name that several first-commit files call with unrelated static members (the
// build merged them). Each caller's members are companion extensions in a file beside this one.
package com.google.android.gms.internal.measurement

class E1_2 private constructor() {
    companion object
}
