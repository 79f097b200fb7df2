package unnamed

sealed class Event2 {

    data class SingleEvent(
        val id: Long,
        val date: dk3,
        val title: String,
        val shortTitle: String,
        val subTitle: String?,
        val day: Int,
        val startTime: fk3,
        val endTime: fk3,
        val upperText: String?,
        val lowerText: String?,
        val textColor: Int,
        val backgroundColor: Int
    ) : Event2() {
        /**
         * Body property, so it is left out of equals, hashCode and copy parameters, and is
         * recomputed whenever copy changes the times.
         */
        val duration: bk3 = bk3.e(startTime, endTime)

        override fun toString(): String =
            "Single(id=$id, date=$date, title=$title, shortTitle=$shortTitle, subTitle=$subTitle, day=$day, " +
                "startTime=$startTime, endTime=$endTime, upperText=$upperText, lowerText=$lowerText, " +
                "textColor=$textColor, backgroundColor=$backgroundColor)"
    }


}
