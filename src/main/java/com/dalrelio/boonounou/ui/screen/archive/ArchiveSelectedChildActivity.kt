/*
 * Shows an archived child's profile (picture or initials, full name, sharing identifier and parent
 * list) with actions to share or copy the identifier, open the archive search and billing screens,
 * and delete the child. Dagger injects the view model factory before super.onCreate, then the
 * activity takes the selected child from ArchiveViewModel and binds it once. Deletion runs in two
 * steps: the confirmation dialog swaps the delete text for a loader and asks the view model to
 * delete, then the getDeleteResult observer restores the controls and either finishes with a toast
 * or shows a snackbar. Opening and closing use a slide-up and slide-down transition pair.
 */
package com.dalrelio.boonounou.ui.screen.archive

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.ui.screen.BaseActivity
import java.util.Locale
import javax.inject.Inject
import unnamed.ArchiveViewModel
import unnamed.InfoDismissability
import unnamed.NoOpClickListener
import unnamed.ParentAdapter
import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import unnamed.firstCharacter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DataSource
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import dagger.android.AndroidInjection
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ArchiveSelectedChildActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ArchiveViewModel

    private lateinit var parentList: RecyclerView
    private lateinit var parentAdapter: ParentAdapter
    private lateinit var toolbar: Toolbar
    /**
     * Center-crops, then rounds the corners with radius 100; with the 200x200 override in
     * bindChild the radius is half the side, so the picture shows as a circle.
     */
    private val requestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(100))
    private lateinit var initialView: TextView
    private lateinit var picturePath: ImageView
    private lateinit var childName: TextView
    private lateinit var sharingKey: TextView
    private lateinit var shareButton: ImageView
    private lateinit var copyButton: ImageView
    private lateinit var actionSearch: LinearLayout
    private lateinit var actionBilling: LinearLayout
    private lateinit var deleteChild: TextView
    private lateinit var deleteChildLoader: ProgressBar
    private lateinit var coordLayout: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the view
        // model is requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ArchiveViewModel::class.java)

        setContentView(R.layout.activity_selected_child_archive)
        // The toolbar becomes the action bar, and its title is then cleared so no text title
        // appears.
        toolbar = findViewById<Toolbar>(R.id.selected_archived_child_toolbar)                .apply { setSupportActionBar(this) }
        toolbar.title = ""
        // Slides this screen up while the previous one holds still; onBackPressed plays the
        // reverse pair.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        coordLayout = findViewById(R.id.archive_selected_child_coordinatorlayout)
        parentList = findViewById(R.id.parent_list)
        initialView = findViewById(R.id.child_archive_initial)
        picturePath = findViewById(R.id.child_archive_picture)
        childName = findViewById(R.id.child_archive_name)
        sharingKey = findViewById(R.id.child_archive_identifier)
        deleteChild = findViewById(R.id.delete_child)

        shareButton = findViewById(R.id.share)
        copyButton = findViewById(R.id.copy)
        deleteChildLoader = findViewById(R.id.delete_child_loader)
        actionSearch = findViewById(R.id.action_search)
        actionBilling = findViewById(R.id.action_billing)

        actionSearch.setOnClickListener {
            startActivity(Intent(this, ArchiveSearchActivity::class.java))
        }

        actionBilling.setOnClickListener {
            startActivity(Intent(this, ArchiveBillActivity::class.java))
        }

        deleteChild.setOnClickListener {
            showDeleteConfirmation()
        }

        // Requires the view model to already hold a selected child; a null here throws and the
        // screen cannot open.
        viewModel.getSelectedChild()!!.let { bindChild(it) }
        // Each result first swaps the loader shown by the confirmation dialog back to the delete
        // text, so after a failure the action can be tried again.
        viewModel.getDeleteResult()
                .observe(this, Observer<Boolean> { deleted ->
                    deleteChildLoader.visibility = View.INVISIBLE
                    deleteChild.visibility = View.VISIBLE
                    if (deleted) {
                        Toast.makeText(this, R.string.delete_archive_child_success_message, Toast.LENGTH_LONG).show()
                        finish()
                    } else {
                        // On failure the user stays on this screen and sees an undismissable
                        // snackbar whose action does nothing.
                        createActionSnackbar(
                                coordLayout,
                                R.string.delete_archive_child_error_message,
                                Snackbar.LENGTH_LONG,
                                InfoDismissability.INFO_UNDISMISSABLE,
                                NoOpClickListener()
                        ).show()
                    }
                })
    }

    /**
     * Joins the uppercased firstCharacter results of the first name and then the last name, using
     * the default locale.
     */
    private fun buildInitials(child: Child) =
            firstCharacter(child.childFirstname).uppercase(Locale.getDefault()) +
                    firstCharacter(child.childName).uppercase(Locale.getDefault())

    private fun showDeleteConfirmation() {
        val dialog = AlertDialog.Builder(this).create().apply {
            setTitle(R.string.delete_archive_child_title)
            setMessage(getString(R.string.delete_archive_child_message))
            // Not cancelable, so the back key and outside taps do not close it; only the two
            // buttons do.
            setCancelable(false)
            setButton(
                    AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                    CancelDialogListener(this)
            )
            setButton(
                    AlertDialog.BUTTON_POSITIVE, getString(R.string.delete),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, which: Int) {
                            // The loader replaces the delete text until the getDeleteResult
                            // observer in onCreate swaps them back.
                            deleteChildLoader.visibility = View.VISIBLE
                            deleteChild.visibility = View.INVISIBLE
                            viewModel.deleteSelectedChild()
                        }

                    }
            )
        }
        dialog.show()
    }

    private fun bindChild(child: Child) {
        // A null or empty path shows initials instead of the image; otherwise Glide loads the
        // picture and falls back to initials if the load fails.
        if (child.picturePath.isNullOrEmpty()) {
            initialView.visibility = View.VISIBLE
            picturePath.visibility = View.GONE
            initialView.text = buildInitials(child)
        } else {
            initialView.visibility = View.GONE
            picturePath.visibility = View.VISIBLE
            Glide.with(this)
                    .load(child.picturePath)
                    .apply(requestOptions)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Shows the initials when the image cannot load; returning false lets
                            // Glide go on with its normal failure handling for the target.
                            initialView.visibility = View.VISIBLE
                            initialView.text = buildInitials(child)
                            return false
                        }

                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the loaded drawable on picturePath as
                            // usual.
                            return false
                        }

                    })
                    .into(picturePath)
        }
        childName.text = child.childFirstname + " " + child.childName
        sharingKey.text = child.childIdentifier
        parentAdapter = ParentAdapter(child.childParent)
        parentList.adapter = parentAdapter

        // The share text is built from the child's first name and identifier through a formatted
        // string resource, and the chooser uses the same subject as its title.
        shareButton.setOnClickListener {
            val subject = getString(R.string.intent_titlee)
            val extra = getString(R.string.profil_activity__intent_message,
                    child.childFirstname, child.childIdentifier)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            shareIntent.putExtra(Intent.EXTRA_TEXT, extra)
            startActivity(Intent.createChooser(shareIntent, subject))
        }
        copyButton.setOnClickListener {
            // A NullPointerException in these steps shows the error toast instead of crashing; the
            // clip label is the fixed message and the clip text is the identifier.
            try {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager;
                val message = "Votre identifiant a bien été copié";
                val clip = ClipData.newPlainText(message, child.childIdentifier);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(this, R.string.copy_success, Toast.LENGTH_LONG).show();
            } catch (npe: NullPointerException) {
                Toast.makeText(this, R.string.copy_error, Toast.LENGTH_LONG).show();
            }
        }
        parentList.adapter = ParentAdapter(child.childParent)
    }

    /**
     * Keeps the dialog it belongs to and dismisses it on any click, whichever button was pressed.
     */
    class CancelDialogListener(private val dialog: AlertDialog) :
            DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId) {
            // The toolbar up arrow acts like back, so it also plays the slide-down exit.
            android.R.id.home -> { onBackPressed() }
        }
        return super.onOptionsItemSelected(menuItem)
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so the closing transition holds the previous screen still while this one
        // slides down.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }
}
