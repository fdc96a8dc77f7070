/*
 * Room query result that pairs a row id with the phone_number column.
 */
package eu.seltevex.autopatrol.data.dto

import androidx.room.ColumnInfo

data class AuthorizedPhoneIdNumberDTO(
    val id: Long,
    @ColumnInfo(name = "phone_number")
    val number: String
)
