package data

/** A row of a tab's list. type: 1 channels, 2 categories, 3 country section, 4 notice. */
data class MainItem<T>(val type: Int, val id: Long = 0, val title: String = "", val data: List<T> = emptyList())
