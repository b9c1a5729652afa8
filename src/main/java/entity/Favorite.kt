package entity

import androidx.room.Embedded
import androidx.room.Entity
import com.android.wopl.model.Channel

/** A saved channel; its columns (id is the key) come from the embedded channel. */
@Entity(tableName = "favorite", primaryKeys = ["id"])
data class Favorite(@Embedded val channel: Channel)
