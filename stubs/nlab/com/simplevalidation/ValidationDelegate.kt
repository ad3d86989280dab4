// Stand-in for the SimpleValidation library's ValidationDelegate: told when every rule passes.
package nlab.com.simplevalidation

interface ValidationDelegate {
    /** Called only when all rules pass, with each rule's key mapped to its field's text. */
    fun validationSuccess(data: HashMap<String, String>)
}
