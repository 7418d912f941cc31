/*
 * Immutable record of an account's id, names, email and password.
 */
package au.com.dortelio.entity

data class DbAccountEntity(
    val id: String,
    val firstName: String,
    val surName: String,
    val email: String,
    val password: String
)
