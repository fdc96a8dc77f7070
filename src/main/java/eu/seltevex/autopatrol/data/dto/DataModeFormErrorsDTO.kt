/*
 * Collects per-field error string resource ids for the data-mode form, where a null id means that
 * field passed.
 */
package eu.seltevex.autopatrol.data.dto

class DataModeFormErrorsDTO {
    var apnErrorResId: Int? = null
    var imeiErrorResId: Int? = null
    var serverErrorResId: Int? = null
    var portErrorResId: Int? = null
    private var isAllValid = true

    fun setAllValid(isAllValid: Boolean) {
        this.isAllValid = isAllValid
    }

    /**
     * True only when all four error ids are null.
     */
    fun isAllValid(): Boolean {
        return imeiErrorResId == null &&
                serverErrorResId == null &&
                portErrorResId == null &&
                apnErrorResId == null
    }

}
