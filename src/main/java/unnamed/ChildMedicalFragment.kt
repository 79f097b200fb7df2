/*
 * Fills a Groupie adapter from ChildHealthViewModel and sends edits to bottom sheets.
 * onViewCreated gets the view model and registers observers on sections, fetchFailed and
 * deleteSucceeded. It then sets childId from the arguments and calls reloadChildren. Each sections
 * emission clears the adapter and adds one expandable group per section, with an empty-state row
 * when a section has no entries. The archive and delete dialogs show the loader before calling the
 * view model, and the deleteSucceeded observer hides it and shows a toast. The other callbacks
 * open the sickness or allergy sheet on childFragmentManager, empty or seeded with the chosen
 * entry.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.AppAllergiesDisease
import com.dalrelio.boonounou.data.model.Sickness
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/**
 * Shows a child's allergy and sickness sections, opens the bottom sheets that add or edit them and
 * asks for confirmation before an entry is archived or deleted.
 */
class ChildMedicalFragment: BasePermissionFragment(), AllergieFragmentContract, SicknessActions,  AllergyDiseaseCallback {
    /**
     * Receives healthAdapter on every sections emission; onDestroyView detaches it again.
     */
    private lateinit var healthList: RecyclerView
    /**
     * Visible while an archive or delete is pending; any sections or deleteSucceeded emission
     * hides it.
     */
    private lateinit var loader: LottieAnimationView
    /**
     * Belongs to the fragment, not the view, so it outlives a destroyed view; that is why
     * onDestroyView unhooks it from healthList.
     */
    private val healthAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Set by ChildMedicalFragmentInjector.injectViewModelFactory; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), so a view re-created while the
     * fragment stays alive gets the same instance and its last sections.
     */
    private lateinit var careViewModel: ChildHealthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(inflater, group, bundle)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_child_profil_care, group, false)
    }

    override fun onCancel() {
        // Sheets shown on childFragmentManager belong to this fragment and are removed with it.
        ChildProfilDocumentFragment.newInstance().show(childFragmentManager, "SicknessBottomSheetFragment")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Must be set before observeViewModel and the child id assignment below, which both read
        // careViewModel.
        careViewModel = ViewModelProvider(this, viewModelFactory).get(
            ChildHealthViewModel::class.java
        ) as ChildHealthViewModel

        healthList = view.findViewById(R.id.health_list)
        loader = view.findViewById(R.id.child_health_loader)

        // Observers are registered before reloadChildren so that the reload's result is delivered
        // to them.
        observeViewModel()
        // Throws if the fragment was not created through newInstance, which supplies the child id.
        val args = arguments!!
        careViewModel.childId = args.getString(CHILD_ID_KEY)!!
        careViewModel.reloadChildren()
    }

    override fun onClose() {
        // newInstance() sets no arguments, so ChildProfilDetailFragment leaves updateMode false
        // and the sheet adds a new allergy.
        ChildProfilDetailFragment.newInstance().show(childFragmentManager, "AllergieBottomSheetFragment")
    }

    /**
     * Opens the sickness sheet seeded with the tapped entry; onCancel opens the same sheet without
     * one.
     */
    override fun onSicknessSelected(sickness: Sickness) {
        ChildProfilDocumentFragment.newInstanceWithSickness(sickness).show(childFragmentManager, "SicknessBottomSheetFragment")
    }

    override fun onSicknessDeleted(healthId: Long) {
       // activity!! throws if the fragment is detached. Inside the nested run blocks the Builder
       // is the receiver, so getString resolves on the activity.
       activity!!.run {
           AlertDialog.Builder(this).run {
               setTitle(getString(R.string.health_delete_title))
               setMessage(getString(R.string.health_deleteion))
               setPositiveButton(
                   android.R.string.yes,
                   object : DialogInterface.OnClickListener {
                       override fun onClick(di: DialogInterface, i: Int) {
                           // Stays visible until the deleteSucceeded observer hides it.
                           loader.visibility = View.VISIBLE
                           // The positive button dismisses the dialog after this runs, so no
                           // explicit dismiss is needed.
                           careViewModel.archiveEvent(healthId)
                       }
                   }
               )
               // A null listener just dismisses the dialog; the loader stays hidden and nothing is
               // sent.
               setNegativeButton(android.R.string.no, null)
               // Not cancelable, so a back press or an outside tap cannot close it; only the two
               // buttons can.
               setCancelable(false)
               show()
           }
       }
    }

    /**
     * Same confirmation text as archiving, but this removes the event through deleteEvent.
     */
    override fun onDateSelected(healthId: Long) {
        activity!!.run {
            AlertDialog.Builder(this).run {
                setTitle(getString(R.string.health_delete_title))
                setMessage(getString(R.string.health_deleteion))
                setPositiveButton(
                    android.R.string.yes,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            loader.visibility = View.VISIBLE
                            careViewModel.deleteEvent(healthId)
                        }
                    }
                )
                setNegativeButton(android.R.string.no, null)
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * Uses viewLifecycleOwner, so observers are dropped when the view is destroyed and registered
     * anew on each onViewCreated; calling it before a view exists throws.
     */
    private fun observeViewModel() {
        careViewModel.sections
            .observe(viewLifecycleOwner, object : Observer<List<ChildHealthViewModel.ChildSection>> {
                override fun onChanged(healthCareViewModelList: List<ChildHealthViewModel.ChildSection>) {
                    // Every emission rebuilds the whole list: the adapter is cleared and all
                    // sections are added again.
                    loader.visibility = View.GONE
                    healthList.visibility = View.VISIBLE
                    healthAdapter.clear()
                    // The adapter is set only here, so the list has none until the first emission.
                    healthList.adapter = healthAdapter

                    for (section in healthCareViewModelList) {
                        // Any section that is not an allergy section is cast to SicknessSection,
                        // so another section type would throw ClassCastException.
                        if(section.isAllergy) {
                            val allergySection = section as ChildHealthViewModel.AllergySection
                            // context!! throws if detached; observers run only while the view
                            // lifecycle is at least started, when the fragment is attached.
                            val header = HealthGlobalCareItemAdapter(context!!, allergySection, this@ChildMedicalFragment)
                            // An empty section still shows its header, followed by an empty-state
                            // row.
                            if(allergySection.allergies.isEmpty()) {
                                healthAdapter.add(
                                    ExpandableGroup(header).apply {
                                        // The group's only child is the empty row, so expanding
                                        // the header shows just that row.
                                        add(HealthGlobalEmptyDelegate(this@ChildMedicalFragment))
                                    }
                                )
                                continue
                            }

                            healthAdapter.add(
                                ExpandableGroup(header).apply {
                                    // One AllergieHealthItem per allergy, in list order, each
                                    // reporting back to this fragment.
                                    allergySection.allergies.forEach {
                                        add(
                                            AllergieHealthItem(
                                                context, it, this@ChildMedicalFragment
                                            )
                                        )
                                    }
                                }
                            )
                            continue
                        }
                        // Same layout as the allergy branch: header, then either an empty row or
                        // one item per sickness.
                        val sicknessSection = section as ChildHealthViewModel.SicknessSection
                        val header = SicknessItemBinder(
                            context!!, sicknessSection, this@ChildMedicalFragment
                        )
                        if(sicknessSection.sicknesses.isEmpty()) {
                            healthAdapter.add(
                                ExpandableGroup(header).apply {
                                    add(SicknessEmptyDelegate(this@ChildMedicalFragment))
                                }
                            )
                            continue
                        }
                        healthAdapter.add(
                            ExpandableGroup(header).apply {
                                sicknessSection.sicknesses.forEach {
                                    add(
                                        SicknessHealthItem(
                                            context,
                                            it,
                                            this@ChildMedicalFragment
                                        )
                                    )
                                }
                            }
                        )

                    }
                }
            })

        careViewModel.fetchFailed
            .observe(viewLifecycleOwner, object : Observer<Any> {
                override fun onChanged(value: Any) {
                    // A null value would throw here. The flag itself is ignored, so every emission
                    // shows the error toast.
                    handle(value as Boolean)
                }

                fun handle(failed: Boolean) {
                    showToast(R.string.error_occure)
                }
            })
        careViewModel.deleteSucceeded
            .observe(viewLifecycleOwner, object : Observer<Any> {
                override fun onChanged(value: Any) {
                    // A null or non-Boolean value throws before handle runs.
                    handle(value as Boolean)
                }

                fun handle(success: Boolean) {
                    // Hides the loader shown by the confirmation dialogs on both success and
                    // failure.
                    loader.visibility = View.GONE
                    // Example: true shows delete_health_success, and false shows error_occure.
                    if(success) showToast(R.string.delete_health_success)
                    else showToast(R.string.error_occure)
                }
            })
    }

    override fun onDestroyView() {
        // Cleared before super so the RecyclerView drops its link with healthAdapter, which would
        // otherwise keep the destroyed view reachable through the adapter's observer.
        healthList.adapter = null
        super.onDestroyView()
    }

    /**
     * The disease goes into the sheet's arguments under KEY_FOR_UPDATE, which puts
     * ChildProfilDetailFragment in update mode with its fields prefilled.
     */
    override fun onDiseaseSelected(appAllergiesDisease: AppAllergiesDisease) = ChildProfilDetailFragment.newInstance(
        appAllergiesDisease
    ).show(childFragmentManager, "AllergieBottomSheetFragment")

    companion object {
        // Shared by newInstance and onViewCreated, so both must use this same key.
        const val CHILD_ID_KEY = "KEY_FOR_CHILD_ID"
        // The id travels in arguments, which the framework restores when it re-creates the
        // fragment, unlike a constructor parameter.
        fun newInstance(childId: String) = ChildMedicalFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(CHILD_ID_KEY, childId)
                }
            }
    }

}
