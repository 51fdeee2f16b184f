/*
 * Handles a failed apps request by printing the stack trace and logging under the fragment's tag,
 * showing nothing to the user.
 */
package app.splash

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

class AppsErrorListener(val fragment:RecommendedAppsFragment) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
        Log.e(fragment.logTag, "some error")
    }
}
