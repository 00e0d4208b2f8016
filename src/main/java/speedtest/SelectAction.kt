package speedtest

import app.elvifen.CallbackAction

/** The selection dot's click: runs [onSelect]; [kind] only tells the call sites apart. */
fun SelectAction(onSelect: () -> Any?, kind: Int): () -> Unit = CallbackAction({ onSelect() }, kind)
