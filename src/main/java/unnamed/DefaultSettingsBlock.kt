package unnamed

/**
 * Default lambda for settings block
 */
val DefaultSettingsBlock: ConstraintList.() -> Unit = { applyDefaults() }
