/*
 * Holds optional error resource ids for a unit form's plate, phone and PIN fields.
 */
package eu.seltevex.autopatrol.data.dto

class UnitFormErrorsDTO : Any() {
    var numberPlateErrorResId: Int? = null

    var phoneNumberErrorResId: Int? = null

    var pinErrorResId: Int? = null

    private var allValid: Boolean = true

    fun setAllValid(allValid: Boolean) {
        this.allValid = allValid
    }

    /**
     * True only when all three error ids are null.
     */
    fun isAllValid(): Boolean {
        return numberPlateErrorResId == null &&
                phoneNumberErrorResId == null &&
                pinErrorResId == null
    }
}
