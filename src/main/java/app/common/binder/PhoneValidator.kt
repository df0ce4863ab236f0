/*
 * Checks a phone string against one anchored regex: 13912345678 passes, while 12912345678 and the
 * twelve-digit 139123456789 fail.
 */
package app.common.binder

object PhoneValidator {
    private val mobile = Regex("^1[3-9]\\d{9}$")

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    fun isPhoneValid(phone: String): Boolean = mobile.matches(phone)
}
