package app.ui.list

/** The receiver of a lazy grid's item content (the video grid's VideoItemContent). */
typealias ItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
