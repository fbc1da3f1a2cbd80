/*
 * Room row for one meal type: an id, a code and a name.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MealDBEntity(
    @PrimaryKey val id: Int,
    val code: String,
    val name: String
)
