/*
 * Singleton comparator; a null title compares as an empty string, so it sorts before any non-empty
 * title.
 */
package app.document.list

import au.com.dortelio.entity.SettingEntity

/** Orders documents by title, case-insensitive. */
object TitleComparator : Comparator<SettingEntity> {
    override fun compare(first: SettingEntity, second: SettingEntity): Int =
        first.title.orEmpty().compareTo(second.title.orEmpty(), true)
}
