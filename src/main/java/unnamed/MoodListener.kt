package unnamed

/**
 * Told by MoodAdapter when the user picks a mood, or taps the picked one again to drop it.
 */
interface MoodListener {
    fun onMoodSelected(enumMoodTypeFoView: Mood)
    fun clearSelectedMood()
}
