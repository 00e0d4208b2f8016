// One lazy-list interval as compiled code builds it: its key and content-type
// functions of the index, and its composable item content (LazyItemScope, index, composer, changed).
package listbuilders

class ListInterval(val key: ((Int) -> Any)?, val type: (Int) -> Any?, val item: Any)
