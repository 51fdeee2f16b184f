/*
 * Forwards a click on an app row to the click callback with the app captured at bind time, but
 * only while the holder still has an adapter position.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.installer.ads.model.AppInfo

class AppItemClickListener(
        private val holder: AppListAdapter.AppViewHolder,
        private val callback:AppListAdapter.AppClickCallback,
        private val app:AppInfo): View.OnClickListener{
    override fun onClick(v: View?) {
        if(holder.adapterPosition!= RecyclerView.NO_POSITION) {
            callback.onAppClicked(app)
        }
    }
}
