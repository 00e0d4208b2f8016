package snapshots

/** The iterator a [StateList]'s listIterator() hands out (the file reads it with hasNext()/next()). */
typealias StateListIterator = MutableListIterator<Any?>
