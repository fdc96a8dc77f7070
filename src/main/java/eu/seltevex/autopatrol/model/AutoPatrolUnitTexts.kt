/*
 * Room entity holding six text fields for one AutoPatrolUnit, keyed by that unit's own id. Callers
 * pick a field through the TextType enum and getText, and copy() duplicates the texts without the
 * id.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The foreign key maps id onto the parent's id, so each unit can have at most one texts row.
 */
@Entity(
    tableName = "auto_patrol_unit_texts",
    foreignKeys = [
        ForeignKey(entity = AutoPatrolUnit::class,
            parentColumns = ["id"],
            childColumns = ["id"]
        )
    ])
data class AutoPatrolUnitTexts(
    @PrimaryKey var id: Long? = null
) {
    /**
     * The enum order differs from the column declaration order, so only getText's explicit mapping
     * links a constant to its field.
     */
    enum class TextType {
        G_TEXT,
        P_TEXT,
        I_TEXT_1,
        I_TEXT_2,
        A_TEXT_1,
        A_TEXT_2
    }
    /**
     * These columns are declared in the body, not the constructor, so Room fills them after
     * construction and the data-class equality ignores them.
     */
    @ColumnInfo(name = "p_text") var pText: String = ""
    @ColumnInfo(name = "g_text") var gText: String = ""
    @ColumnInfo(name = "i_text_1") var iText1: String = ""
    @ColumnInfo(name = "i_text_2") var iText2: String = ""
    @ColumnInfo(name = "a_text_1") var aText1: String = ""
    @ColumnInfo(name = "a_text_2") var aText2: String = ""

    fun getText(textType: TextType): String {
        return when (textType) {
            TextType.G_TEXT -> gText
            TextType.P_TEXT -> pText
            TextType.I_TEXT_1 -> iText1
            TextType.I_TEXT_2 -> iText2
            TextType.A_TEXT_1 -> aText1
            TextType.A_TEXT_2 -> aText2
        }
    }

    /**
     * The text fields are body properties, which a generated data-class copy would not carry over,
     * so they are set by hand here; the new instance's id stays null.
     */
    fun copy(): AutoPatrolUnitTexts {
        val instance = AutoPatrolUnitTexts()
        instance.pText = this.pText
        instance.gText = this.gText
        instance.iText1 = this.iText1
        instance.iText2 = this.iText2
        instance.aText1 = this.aText1
        instance.aText2 = this.aText2

        return instance
    }
}
