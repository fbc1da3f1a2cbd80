/*
 * Wraps a BaseResult error as a RegistrationResult; equality and hashCode both rest on the error
 * alone, so they stay consistent.
 */
package app.auth.flow

import app.request.BaseResult

public class ErrorResult(public val error: BaseResult) : RegistrationResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=" + error + ")"
    }
}
