/*
 * Holds one attendance record: the name, id, time and signature string for signing in and for
 * signing out, each nullable so either half may be absent.
 */
package au.com.dortelio.entity

data class AttendanceEntity(val signInPerson: String?,
                            val signInPersonId: String?,
                            val signInTime: BaseEntity.DateEntity?,
                            val signatureIn: String?,
                            val signOutPerson: String?,
                            val signOutPersonId: String?,
                            val signOutTime: BaseEntity.DateEntity?,
                            val signatureOut: String?) : BaseEntity()
