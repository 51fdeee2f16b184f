package app.splash

import androidx.recyclerview.widget.RecyclerView
import app.list.AppListAdapter
import app.installer.ads.model.AppInfo
import com.android.volley.Response
import com.app.infinitymodinstaller.R
import com.google.gson.Gson

internal class AppsResponseListener(val fragment:RecommendedAppsFragment) : Response.Listener<String> {

    /**
     * The body is expected to be a JSON array of AppInfo. A response that arrives after the
     * fragment's view is destroyed is dropped.
     */
    override fun onResponse(response: String?) {
        val gson = Gson()
        val lstType = AppListTypeToken().type
        val appInfos =
            gson.fromJson<ArrayList<AppInfo>>(response, lstType)
        val listener = AppClickListener(this)
        val adapter: AppListAdapter = AppListAdapter(appInfos, listener)
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
