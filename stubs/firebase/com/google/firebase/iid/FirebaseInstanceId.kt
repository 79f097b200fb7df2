// Stand-in for Firebase instance id (firebase-iid; Firebase's push service is not rebuilt here):
// it gives this installation one instance id and one push token, made here once per process, and
// hands them out through a completed Task (Play services Tasks) as the real API does.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private val result = object : InstanceIdResult {
        override val id: String = UUID.randomUUID().toString()
        override val token: String = "$id:" + UUID.randomUUID().toString().replace("-", "")
    }

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(result)

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
