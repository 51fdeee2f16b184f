/*
 * Forwards a tapped app entry to the hosting MainActivity, which receives the entry's url through
 * showAd.
 */
package app.splash

import app.list.AppListAdapter
import app.installer.ads.model.AppInfo
import com.app.infinitymodinstaller.MainActivity

class AppClickListener internal constructor(private val listener: AppsResponseListener) : AppListAdapter.AppClickCallback {
    override fun onAppClicked(item: AppInfo) {
        (listener.fragment.activity as MainActivity).showAd(item.url)
    }
}
