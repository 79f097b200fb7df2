package unnamed

import com.dalrelio.boonounou.R

/**
 * The pages of the first-start wizard, in order: each one's title, message and picture.
 */
enum class EnumWizardTypeMessage(val titleRes: Int, val messageRes: Int, val iconRes: Int) {
    CHILDREN(R.string.wizard__children_title, R.string.wizard__children_message, R.drawable.wizard_children),
    EVENTS(R.string.wizard__events_title, R.string.wizard__events_message, R.drawable.wizard_events),
    MESSAGES(R.string.wizard__messages_title, R.string.wizard__messages_message, R.drawable.wizard_messages),
    BILLING(R.string.wizard__billing_title, R.string.wizard__billing_message, R.drawable.wizard_billing)
}
