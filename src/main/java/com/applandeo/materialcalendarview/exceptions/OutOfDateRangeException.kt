/*
 * Exception that carries its message; data-class equality compares messages.
 */
package com.applandeo.materialcalendarview.exceptions

data class OutOfDateRangeException(override val message: String) : Exception(message)
