package com.android.wopl.model

/** A catalog country. */
data class Country(val id: Long, val title: String, val flag: String = "") {

    /** Spinners show the title. */
    override fun toString() = title
}
