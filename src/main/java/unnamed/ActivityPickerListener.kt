package unnamed

import com.dalrelio.boonounou.data.model.CustomActivity

/**
 * Built-in activities go to onActivityPicked; custom activities arrive raw through
 * onCustomActivityPicked.
 */
interface ActivityPickerListener {

    /**
     * Permet la gestion du clic sur une activité.
     *
     * @param activity l'activité selectionnée
     */
    fun onActivityPicked(activity: UserActivity)

    /**
     *
     *
     * Appelée lorsqu'une activité personnalisée est selectionnée.
     *
     * @param customActivity l'activité personnalisée
     */
    fun onCustomActivityPicked(customActivity: CustomActivity)
}
