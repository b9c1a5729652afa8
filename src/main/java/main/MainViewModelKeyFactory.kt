package main

/** The view-model key set's one entry: MainViewModel's class name. */
object MainViewModelKeyFactory {
    @JvmStatic
    fun provide(): String = "com.android.wopl.ui.main.MainViewModel"
}
