/*
 * Lists a child's parents passed in the arguments bundle and lets each row dial a number or write
 * an email. newInstance stores a copied ArrayList under PARENT_ARGUMENT_KEY. onCreateView reads it
 * back, so the fragment must be made through newInstance. onViewCreated then passes the list to
 * ParentListAdapter with this fragment as its InputListener.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

class ChildProfilContactFragment : BasePermissionFragment(), InputListener {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var parentEntities: ArrayList<ParentData> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_child_profil_parents, container, false)

        val args = this.arguments!!

        parentEntities = args.getParcelableArrayList<ParentData>(PARENT_ARGUMENT_KEY)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    /**
     * Gets a phone number from the adapter. ACTION_VIEW on a tel: URI opens the dialer prefilled
     * with it, without placing the call.
     */
    override fun onInputChanged(number: String) {
        val action = Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:$number"))
        startActivity(action)
    }

    /**
     * Gets an email address from the adapter. EXTRA_EMAIL takes an array of recipients, and the
     * chooser lets the user pick the mail app.
     */
    override fun onInputError(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("plain/text")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        context!!.startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    fun setupRecyclerView() {
        val adapter = ParentListAdapter(context!!, parentEntities, this)

        this.requireView().findViewById<RecyclerView>(ViewIdResources.parent_list).adapter = adapter
    }

    companion object {
        private val TAG: String = ChildProfilContactFragment::class.java.simpleName
        /**
         * For example, this gives "ChildProfilContactFragmentKEY_FOR_PARENT".
         */
        private val PARENT_ARGUMENT_KEY = TAG + "KEY_FOR_PARENT"

        fun newInstance(parentEntity: List<ParentData>): ChildProfilContactFragment {
            val fragment = ChildProfilContactFragment()
            val args = Bundle().apply {
                // The list is copied because putParcelableArrayList only accepts an ArrayList.
                putParcelableArrayList(PARENT_ARGUMENT_KEY, ArrayList(parentEntity))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
