// Stand-in for the SimpleValidation library's Validation: only the members this app calls.
// Rules are added through register(); validation() checks them all, shows each failing rule's
// message on its field (EditText.setError) and calls the delegate only when none fails.
package nlab.com.simplevalidation

import android.util.Patterns
import android.widget.EditText

class Validation(private val delegate: ValidationDelegate) {

    private class Rule(val field: EditText, val message: String, val key: String, val passes: (String) -> Boolean)

    private val rules = mutableListOf<Rule>()

    fun register(): Validation = this

    /** The field must not be blank. */
    fun requiredRule(field: EditText?, message: String, key: String): Validation =
            add(field, message, key) { it.isNotBlank() }

    /** The field must hold an email address. */
    fun emailRule(field: EditText?, message: String, key: String): Validation =
            add(field, message, key) { Patterns.EMAIL_ADDRESS.matcher(it.trim()).matches() }

    /** The field must hold the same text as otherField. */
    fun confirmationRule(field: EditText?, otherField: EditText?, message: String, key: String): Validation =
            add(field, message, key) { it == otherField?.text.toString() }

    private fun add(field: EditText?, message: String, key: String, passes: (String) -> Boolean): Validation {
        if (field != null) rules.add(Rule(field, message, key, passes))
        return this
    }

    fun validation() {
        rules.forEach { it.field.error = null }
        val failed = rules.filter { !it.passes(it.field.text.toString()) }
        failed.forEach { it.field.error = it.message }
        if (failed.isEmpty()) {
            val data = HashMap<String, String>()
            rules.forEach { data[it.key] = it.field.text.toString() }
            delegate.validationSuccess(data)
        }
    }
}
