package com.android.wopl.model

import java.io.Serializable

/** A catalog channel. [quality] is a JSON array of stream links; [type] is "t", "r" or "v". */
data class Channel(
    val id: Long,
    val title: String,
    val type: String,
    val quality: String,
    val catId: Long,
    val couId: Long,
    val status: String,
    val catTitle: String?,
    val couTitle: String?,
    val description: String
) : Serializable
