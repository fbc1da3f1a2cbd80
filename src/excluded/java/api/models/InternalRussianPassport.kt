/*
 * Holds a customer's contact details and passport fields as a serializable CustomerDocument. Its
 * equality, hash and text form cover all seven properties.
 */
package api.models

import kotlinx.serialization.Serializable

/**
 * Every property except email, phone and issueDate defaults to null. issueDate is nullable but has
 * no default, so every caller must pass it.
 */
@Serializable
class InternalRussianPassport(
   override val email: String,
   override val phone: String,

   override val firstName: String? = null,
   override val lastName: String? = null,

   override val serialNumber: String? = null,
   val middleName: String? = null,
   val issueDate: String?,

   ) : CustomerDocument() {

   /**
    * equals and hashCode read the same seven properties. A property added to one must be added to
    * the other so that equal documents keep equal hashes.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InternalRussianPassport) return false

      if (this.email != other.email) return false
      if (this.phone != other.phone) return false
      if (this.firstName != other.firstName) return false
      if (this.lastName != other.lastName) return false
      if (this.serialNumber != other.serialNumber) return false
      if (this.middleName != other.middleName) return false
      if (this.issueDate != other.issueDate) return false

      return true
   }

   override fun hashCode(): Int {
      var result = email.hashCode()
      result = 31 * result + phone.hashCode()
      // hashCode on a null String? gives 0, so an absent optional field adds nothing before the
      // next multiply by 31.
      result = 31 * result + firstName.hashCode()
      result = 31 * result + lastName.hashCode()
      result = 31 * result + serialNumber.hashCode()
      result = 31 * result + middleName.hashCode()
      result = 31 * result + issueDate.hashCode()

      return result
   }

   override fun toString(): String {
      return "InternalRussianPassport(email=$email, phone=$phone, firstName=$firstName, lastName=$lastName, serialNumber=$serialNumber, middleName=$middleName, issueDate=$issueDate)"
   }
}
