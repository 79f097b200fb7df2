package unnamed

/**
 * Kind of a health entry stored in AppAllergiesDisease.type.
 */
enum class HealthItemType(val value: Int) {
    DISEASE(0),
    ALLERGIE(1)
}
