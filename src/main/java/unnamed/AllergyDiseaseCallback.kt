/*
 * Callback that reports a chosen allergy disease, a picked date as a Long, or a close.
 */
package unnamed

import com.dalrelio.boonounou.data.model.AppAllergiesDisease

interface AllergyDiseaseCallback {

    fun onDiseaseSelected(disease: AppAllergiesDisease)

    fun onClose()

    fun onDateSelected(date: Long)
}
