/*
 * Sets up the process at startup and keeps app-wide state in static fields. onCreate runs its
 * setup in a fixed order: the lifecycle injector, ThreeTen time-zone data, notification channels,
 * a VM StrictMode policy, then the Cloudinary MediaManager. The companion object holds the mode
 * flags, the current user and the selected child, so any code can read them without a Context. The
 * selected child is kept twice, as an object and as its identifier, so the object can be found
 * again from the identifier once a user is known.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.StrictMode
import androidx.multidex.MultiDexApplication
import com.cloudinary.android.MediaManager
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.User
import dagger.android.DispatchingAndroidInjector
import unnamed.AppLifecycleInjector
import dagger.android.HasActivityInjector
import com.jakewharton.threetenabp.AndroidThreeTen

class BooNounouApplication : MultiDexApplication(), HasActivityInjector {

    /**
     * Must be assigned before activityInjector is called, because reading a lateinit property
     * earlier throws UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return  activityDispatchingAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()
        initLibraries()
        // Loads the time-zone rules that ThreeTenABP needs, which must happen before any
        // org.threeten.bp zone lookup in the app.
        AndroidThreeTen.init(this)
        createNotificationChannels()
        // Installs a VmPolicy built with no detections enabled, replacing any VM policy already in
        // effect for the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val config = HashMap<String,String>()
        config.put("cloud_name","YOUR_CLOUD_NAME")
        // Uploads go to the app's server (a setting, as in AppModule: the stub server on this machine)
        config.put("upload_prefix", System.getProperty("boonounou.baseUrl", "http://127.0.0.1:8080/").trimEnd('/'))
        // upload_prefix has its trailing slashes trimmed, so a base ending in ":8080/" is passed
        // ending in ":8080".
        MediaManager.init(this, config)


    }

    private fun initLibraries(){
        AppLifecycleInjector.initialize(this)
    }

    private fun createNotificationChannels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
            notificationManager != null){

            // Each channel is created only when the system has none with that id, so later
            // launches keep any settings the user changed. The first channel's name is a literal
            // string, while the other three get their names from string resources through
            // getString. Apart from that, the four blocks differ only in id, name and description.
            if (notificationManager.getNotificationChannel(boonounouChannelId) == null) {
                val boonounouChannel = NotificationChannel(boonounouChannelId, boonounouChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                boonounouChannel.description = boonounouChannelDescription
                boonounouChannel.enableLights(true)
                boonounouChannel.enableVibration(true)
                notificationManager.createNotificationChannel(boonounouChannel)
            }
            if (notificationManager.getNotificationChannel(messageChannelId) == null) {
                val messageChannel = NotificationChannel(messageChannelId, getString(messageChannelName), NotificationManager.IMPORTANCE_DEFAULT)
                messageChannel.description = messageChannelDescription
                messageChannel.enableLights(true)
                messageChannel.enableVibration(true)
                notificationManager.createNotificationChannel(messageChannel)
            }
            if (notificationManager.getNotificationChannel(searchChannelId) == null) {
                val messageChannel = NotificationChannel(searchChannelId, getString(searchChannelName), NotificationManager.IMPORTANCE_DEFAULT)
                messageChannel.description = searchChannelDescription
                messageChannel.enableLights(true)
                messageChannel.enableVibration(true)
                notificationManager.createNotificationChannel(messageChannel)
            }
            if (notificationManager.getNotificationChannel(transmissionChannelId) == null) {
                val messageChannel = NotificationChannel(transmissionChannelId, getString(transmissionChannelName), NotificationManager.IMPORTANCE_DEFAULT)
                messageChannel.description = transmissionChannelDescription
                messageChannel.enableLights(true)
                messageChannel.enableVibration(true)
                notificationManager.createNotificationChannel(messageChannel)
            }
        }
    }

    companion object {

        /**
         * Channel ids are private and read through the getters below. Changing an id creates a new
         * channel on the next start, and the old one stays registered on the device.
         */
        private val boonounouChannelId = "notify_0010"
        private val boonounouChannelName = "Boo nounou"
        val boonounouChannelDescription = "boo parent notification receive"

        private val messageChannelId = "notify_0013"
        private val messageChannelName = R.string.parent_message
        val messageChannelDescription = "Réception d'un nouveau message"


        private val transmissionChannelId = "notify_0014"
        private val transmissionChannelName = R.string.receive_transmission
        val transmissionChannelDescription = "Réception d'un nouveau message"

        private val searchChannelId = "notify_0015"
        private val searchChannelName = R.string.recherche_de_nounou
        val searchChannelDescription = "Réception d'un nouveau message"


        /**
         * The three mode flags are separate booleans, and setting one never clears another, so
         * more than one can be true at once. Only parentAppMode has a public setter; the other two
         * change only through their enable and disable methods.
         */
        private var parentAppMode = false

        fun isParentAppMode(): Boolean{
            return parentAppMode
        }

        fun getBoonounouChannelId(): String {
            return boonounouChannelId
        }

        fun getMessageChannelId(): String {
            return messageChannelId
        }

        fun getSearchChannelId(): String {
            return searchChannelId
        }

        private var selectedChild: Child? = null

        fun getSelectedChild(): Child? {
            return selectedChild
        }

        fun getTransmissionChannelId(): String {
            return transmissionChannelId
        }

        private var currentUser : User? = null

        fun getCurrentUser(): User? {
            return currentUser
        }

        //Mode nounou
        private var nounouAppMode = false
        fun disableNounouAppMode(){
            setNounouAppMode(false)
        }
        fun enableNounouAppMode(){
            setNounouAppMode(true)
        }
        fun isNounouAppMode(): Boolean{
            return nounouAppMode
        }

        //Mode enfant
        private var childAppMode = false
        fun disableChildAppMode(){
            setChildAppMode(false)
        }

        fun enableChildAppMode(){
            setChildAppMode(true)
        }

        fun isChildAppMode(): Boolean{
            return childAppMode
        }

        fun setParentAppMode(working: Boolean){
            this.parentAppMode = working
        }

        private fun setNounouAppMode(working: Boolean){
            this.nounouAppMode = working
        }

        private fun setChildAppMode(working: Boolean){
            this.childAppMode = working
        }

        /**
         * The identifier is stored before the object. A null childIdentifier throws
         * NullPointerException before either field changes.
         */
        fun selectChild(child: Child){
            setChildIdentifier(child.childIdentifier!!)
            setSelectedChild(child)
        }


        /**
         * The identifier is always stored. The selected child changes only when a user is set,
         * becoming the first childList entry with that identifier, or null if none matches. With
         * no user, the previous selected child stays even if it no longer matches the identifier.
         */
        fun selectChildByIdentifier(childIdentifier: String){
            setChildIdentifier(childIdentifier)
            if (getCurrentUser() != null) {
                setSelectedChild(getCurrentUser()!!.childList.filter { x -> x.childIdentifier == BooNounouApplication.getChildIdentifier() }.firstOrNull())
            }
        }


        fun setCurrentUser(user: User?){
            this.currentUser = user
        }


        /**
         * Finds the selected child again from the stored identifier, so it belongs after
         * setCurrentUser. With no current user the !! throws NullPointerException; with no
         * matching child the selection becomes null.
         */
        fun restoreSelectedChild(){
            val child = getCurrentUser()!!.childList.filter { x -> x.childIdentifier == BooNounouApplication.getChildIdentifier() }.firstOrNull()
            setSelectedChild(child)
        }

        /**
         * Set only by selectChild and selectChildByIdentifier. setSelectedChild leaves it
         * unchanged, so the two can disagree after a direct set.
         */
        private var childIdentifier = ""

        // Whether the availability screen is on show (onResume to onPause of its fragment).
        private var disponibilityScreenShown = false

        fun onDisponibilityScreenShown() {
            disponibilityScreenShown = true
        }

        fun onDisponibilityScreenHidden() {
            disponibilityScreenShown = false
        }

        fun getChildIdentifier(): String {
            return childIdentifier
        }

        private fun setChildIdentifier(identifier: String) {
            childIdentifier = identifier
        }

        fun setSelectedChild(child :Child?){
            this.selectedChild = child
        }
    }
}
