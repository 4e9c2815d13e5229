/*
 * Unchecked exception carrying its message; data-class equality compares messages only.
 */
package com.applandeo.materialcalendarview.exceptions

data class UnsupportedMethodsException(override val message: String) : RuntimeException(message)
