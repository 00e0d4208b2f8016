package app.delegates

import app.elvifen.CallbackAction

/** [CallbackAction] under the name the compiled button content constructs: runs [callback]; [kind] is a tag. */
class DelegatingActionLambda(callback: () -> Any?, kind: Int) : () -> Unit by CallbackAction(callback, kind)
