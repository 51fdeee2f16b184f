/*
 * Shows a list of apps in a RecyclerView. Each row is inflated from item_app and filled with the
 * app's title, its rating text and an image that Picasso loads. Each bind gives the card a click
 * listener that holds the holder, the callback and the app bound at that moment, so a click
 * reports that app through AppClickCallback. The list is read only by index and size, so any
 * change to it has to be followed by the adapter's notify calls before the rows update.
 */
package app.list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.installer.ads.model.AppInfo
import com.app.infinitymodinstaller.R
import com.squareup.picasso.Picasso

class AppListAdapter(
        private val apps:ArrayList<AppInfo>,
        private val callback: AppClickCallback)
    : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    /**
     * Looks up the row's views once for each created holder, so every later bind reuses them.
     */
    class AppViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView:TextView = itemView.findViewById(R.id.tvTitle)
        val ratingView:TextView = itemView.findViewById(R.id.tvRating)
        val imageView:ImageView = itemView.findViewById(R.id.appImage)
        val cardView:CardView = itemView.findViewById(R.id.cardView)
    }

    interface AppClickCallback {
        fun onAppClicked(app: AppInfo)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app=apps[position]

        Log.e("appadapter","$position")

        holder.titleView.text = app.title
        holder.ratingView.text = app.rating

        // Load the app image into the holder's image view. A null path still builds a request, and a
        // blank path such as "  " throws IllegalArgumentException during binding.
        Picasso.get().load(app.imagePath).into(holder.imageView)

        // Each bind replaces the card's previous listener, so a recycled card reports the app it
        // shows now and not the one it showed before.
        holder.cardView.setOnClickListener(AppItemClickListener(holder,callback,app))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app,parent,false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return apps.size
    }
}
