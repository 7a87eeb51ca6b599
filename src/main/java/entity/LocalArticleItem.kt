package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One cached article of the content centre (LocalArticleItemDatabase's table); tags as a JSON array. */
@Entity(tableName = "article_item_table")
data class LocalArticleItem(
    val aId: String?,
    val aTitle: String?,
    val aCover: String?,
    val adDetailPageUrl: String?,
    val aTagNameListString: String,
) {
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
