// Stand-in for Firebase instance id (not served here with its Firebase/Play services graph): the
// instance id of this installation and its push token.
package com.google.firebase.iid

interface InstanceIdResult {
    val id: String
    val token: String
}
