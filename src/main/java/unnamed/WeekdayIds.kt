package unnamed

import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Утилитарный класс для создания из идентификаторов дней недели, скопированных из java.util.Calendar.SUNDAY = 1
 * Может отдавать дни недели, начиная с указанного или с того, который является первым согласно [firstDayOfWeek].
 */
object WeekdayIds {
	val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek

	/**
	 * Wraps past 7, e.g. startFromDay 2 gives 2, 3, 4, 5, 6, 7, 1.
	 */
	fun getWeekdayIds(startFromDay: Int = firstDayOfWeek): List<Int> {
		val ids = ArrayList<Int>(7)

		val symbols = DateFormatSymbols()
		val weekdays = symbols.weekdays

	@Suppress("LoopToCallChain")
		for (i in startFromDay..startFromDay + 6) {
			// Чтобы когда дошли до 7, дальше начать снова с 1, если понадобиться
			val id = ((i - 1) % 7) + 1

			// DateFormatSymbols.weekdays is indexed from 1 like Calendar, so a blank name means
			// the id is out of range.
			if (weekdays[id].isBlank()) {
				throw IllegalStateException("Invalid day id: $id")
			}

			ids += id
		}

		return ids
	}
}
